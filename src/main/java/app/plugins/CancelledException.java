package app.plugins;

public class CancelledException extends java.util.concurrent.CancellationException {
    public CancelledException(String message) {
        super(message);
    }
}
