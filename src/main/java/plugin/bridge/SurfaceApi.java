package plugin.bridge;

/** Creates the surface resolutions Dart asks for in surfaces. */
public class SurfaceApi {
    /**
     * The registry where created resolutions are stored.
     */
    public final Holder surfaces;

    public SurfaceApi(Holder surfaces) {
        this.surfaces = surfaces;
    }
}
