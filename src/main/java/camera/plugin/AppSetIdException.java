package camera.plugin;

/** The app set id could not be read or stored. */
public final class AppSetIdException extends Exception {
    /**
     * Carries only a message; no cause is attached.
     */
    public AppSetIdException(String message) {
        super(message);
    }
}
