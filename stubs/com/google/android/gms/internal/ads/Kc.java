// Stand-in for a Play services ads holder used in several roles, chosen by kind (kind 4: a builder with fields b to e; kind 8: a video spec builder; kind 9: a work initializer provider).
package com.google.android.gms.internal.ads;

public final class Kc {
    public final int a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public Kc(int kind, boolean unused) {
        this.a = kind;
    }

    /** Kind 8: the video spec from quality selector b, frame rate c, bitrate d and aspect ratio e. */
    public Object i() {
        String missing = "";
        if (b == null) missing = missing.concat(" qualitySelector");
        if (c == null) missing = missing.concat(" frameRate");
        if (d == null) missing = missing.concat(" bitrate");
        if (e == null) missing = missing.concat(" aspectRatio");
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new video.VideoSpec((video.QualitySelector) b, (android.util.Range) c, (android.util.Range) d, (Integer) e);
    }

    /** Kind 9: a work initializer running on the executor that provider b gives. */
    public Object get() {
        return new uploading.WorkInitializer((java.util.concurrent.Executor) ((provider.ValueProvider) b).get());
    }
}
