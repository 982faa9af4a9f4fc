package a6;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** A Firebase app: its name, options, data collection default and the components it holds. */
public class FirebaseAppBase {
    public final String b;
    public final FirebaseOptions c;
    public final Map<Class<?>, Object> d = new ConcurrentHashMap<>();
    /**
     * Starts false; c and k check it through a() first.
     */
    private final AtomicBoolean deleted = new AtomicBoolean();
    private final Boolean dataCollectionDefault;

    public FirebaseAppBase(String name, FirebaseOptions options, Boolean dataCollectionDefault) {
        b = name;
        c = options;
        this.dataCollectionDefault = dataCollectionDefault;
    }

    /** The default app. */
    public static FirebaseAppBase e() {
        return FirebaseApp.getInstance();
    }

    /** Throws once the app was deleted. */
    public void a() {
        if (deleted.get()) throw new IllegalStateException("FirebaseApp was deleted");
    }

    /** The component of the given type. */
    public <T> T c(Class<T> type) {
        // Checked first, so a deleted app throws even when the component exists.
        a();
        // Null for a type never added; a value of another type makes the cast throw
        // ClassCastException.
        return type.cast(d.get(type));
    }

    /** Whether data collection is on by default. */
    public Boolean k() {
        a();
        // May be null, and is then returned as null.
        return dataCollectionDefault;
    }
}
