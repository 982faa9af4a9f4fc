package E;

import java.util.ArrayList;

/** Surfaces of a session: the output surfaces (e) and those of its capture settings (b.f). */
public class BaseSessionSurfaceBuilder {
    /**
     * Both lists start empty and are never replaced; callers add to them.
     */
    public final Capture b = new Capture();
    public final ArrayList e = new ArrayList();

    public static final class Capture {
        public final ArrayList f = new ArrayList();
    }
}
