/*
 * Copies a fixed list of Exif tags from one file to another and then saves the target once. Tags
 * that the source lacks keep whatever values the target already has.
 */
package exif;

import exifio.ExifFile;
import java.io.IOException;

/** Copies the Exif attributes of a picture to its scaled copy. */
public final class ExifCopier {
    private static final String[] TAGS = {
        "FNumber", "ExposureTime", "ISOSpeedRatings", "GPSAltitude", "GPSAltitudeRef", "FocalLength",
        "GPSDateStamp", "WhiteBalance", "GPSProcessingMethod", "GPSTimeStamp", "DateTime", "Flash",
        "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "Make", "Model", "Orientation"
    };

    public static void copyExif(ExifFile source, ExifFile target) throws IOException {
        for (String tag : TAGS) {
            String value = source.getAttribute(tag);
            if (value != null) {
                target.setAttribute(tag, value);
            }
        }
        // setAttribute only changes attributes in memory, so nothing reaches the target file until
        // this single save after the loop.
        target.saveAttributes();
    }
}
