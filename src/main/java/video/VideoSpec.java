package video;

import android.util.Range;

/** The video of a recording: quality, frame rate and bitrate ranges, aspect ratio (-1 for auto). */
public final class VideoSpec {
    public final QualitySelector qualitySelector;
    /**
     * Raw Range types; the builder fills them with Integer ranges, frame rate from 0 and bitrate
     * from 1.
     */
    public final Range frameRate;
    public final Range bitrate;
    public final int aspectRatio;

    public VideoSpec(QualitySelector qualitySelector, Range frameRate, Range bitrate, int aspectRatio) {
        this.qualitySelector = qualitySelector;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.aspectRatio = aspectRatio;
    }
}
