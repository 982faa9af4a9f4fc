package aead;

import keyregistry.MonitoringAnnotations;
import keyregistry.PrimitiveEntry;
import video.AudioSpec;
import video.MediaSpec;
import video.VideoSpec;

import java.util.HashMap;

/**
 * A built primitive set: the entries by output prefix, the primary, annotations and primitive
 * class. From MediaSpec.builder() it is instead a media spec builder (spec, audioSpec).
 */
public final class ValueSet {
    public final HashMap primitives;
    public final PrimitiveEntry primary;
    public final MonitoringAnnotations annotations;
    public final Class primitiveClass;
    /**
     * Untyped; build() casts it to VideoSpec.
     */
    public Object spec;
    public AudioSpec audioSpec;

    public ValueSet(HashMap primitives, PrimitiveEntry primary, MonitoringAnnotations annotations, Class primitiveClass) {
        this.primitives = primitives;
        this.primary = primary;
        this.annotations = annotations;
        this.primitiveClass = primitiveClass;
    }

    /**
     * spec must be a VideoSpec or null, or the cast throws; audioSpec may stay null.
     */
    public MediaSpec build() {
        return new MediaSpec((VideoSpec) spec, audioSpec);
    }
}
