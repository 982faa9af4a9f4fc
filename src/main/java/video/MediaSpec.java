package video;

import android.util.Range;

import aead.ValueSet;

/** The video and audio specs of a recorder. */
public final class MediaSpec {
    public final VideoSpec videoSpec;
    public final AudioSpec audioSpec;

    public MediaSpec(VideoSpec videoSpec, AudioSpec audioSpec) {
        this.videoSpec = videoSpec;
        this.audioSpec = audioSpec;
    }

    /** A builder holding the default specs: any frame rate and bitrate, automatic aspect ratio and channels. */
    public static ValueSet builder() {
        // All four values start null; the two specs are set just below.
        ValueSet builder = new ValueSet(null, null, null, null);
        // Frame rates from 0 and bitrates from 1, both up to Integer.MAX_VALUE, accept any value;
        // -1 is the automatic aspect ratio.
        builder.spec = new VideoSpec(new QualitySelector(), new Range<>(0, Integer.MAX_VALUE), new Range<>(1, Integer.MAX_VALUE), -1);
        builder.audioSpec = new AudioSpec(-1);
        return builder;
    }
}
