/*
 * An ExifInterface opened from a file path; it adds nothing beyond its constructor.
 */
package exifio;

import android.media.ExifInterface;
import java.io.IOException;

public class ExifFile extends ExifInterface {
    public ExifFile(String path) throws IOException {
        super(path);
    }
}
