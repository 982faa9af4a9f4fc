/*
 * Holds the settings for one camera stream in final fields: resolution, dynamic range, expected
 * frame-rate range, optional implementation options and the zslDisabled flag. equals and hashCode
 * use all five fields, so equal specs hash alike, and toBuilder copies them into a builder for
 * making changed copies.
 */
package app.runner;

import android.util.Range;
import android.util.Size;

public final class StreamSpec {
    /**
     * Both bounds box to Integer, so this range equals only ranges whose bounds are Integer zeros,
     * not Long ones.
     */
    public static final Range UNSPECIFIED_FRAME_RATE_RANGE = new Range(0, 0);

    public final Size resolution;
    public final C.DynamicRange dynamicRange;
    public final Range expectedFrameRateRange;
    public final u.ImplementationOptions implementationOptions;
    public final boolean zslDisabled;

    public StreamSpec(Size resolution, C.DynamicRange dynamicRange, Range expectedFrameRateRange,
            u.ImplementationOptions implementationOptions, boolean zslDisabled) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRateRange = expectedFrameRateRange;
        this.implementationOptions = implementationOptions;
        this.zslDisabled = zslDisabled;
    }

    /**
     * Returns a builder filled with this spec's values.
     */
    public final b4.StreamSpecBuilder toBuilder() {
        b4.StreamSpecBuilder builder = new b4.StreamSpecBuilder(4);
        builder.b = resolution;
        builder.c = dynamicRange;
        builder.d = expectedFrameRateRange;
        builder.e = implementationOptions;
        builder.f_3 = zslDisabled;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StreamSpec) {
            StreamSpec other = (StreamSpec) o;
            // resolution, dynamicRange and expectedFrameRateRange must be non-null, or this throws
            // NullPointerException; only implementationOptions is compared null-safely.
            return resolution.equals(other.resolution)
                    && dynamicRange.equals(other.dynamicRange)
                    && expectedFrameRateRange.equals(other.expectedFrameRateRange)
                    && (implementationOptions == null
                            ? other.implementationOptions == null
                            : implementationOptions.equals(other.implementationOptions))
                    && zslDisabled == other.zslDisabled;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 1000003 (0xf4243) XOR the resolution hash, then repeatedly multiplies by
        // 1000003 and XORs in the next field; null options add 0, and the flag adds 1231 for true
        // or 1237 for false, as Boolean.hashCode does.
        int h = (((resolution.hashCode() ^ 0xf4243) * 1000003 ^ dynamicRange.hashCode()) * 1000003
                ^ expectedFrameRateRange.hashCode()) * 1000003;
        return (h ^ (implementationOptions == null ? 0 : implementationOptions.hashCode())) * 1000003
                ^ (zslDisabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "StreamSpec{resolution=" + resolution + ", dynamicRange=" + dynamicRange
                + ", expectedFrameRateRange=" + expectedFrameRateRange
                + ", implementationOptions=" + implementationOptions + ", zslDisabled=" + zslDisabled + "}";
    }
}
