package scheduling;

/** Sends the stored events of store through sender. */
public class UploadTask {
    public final Object store;
    public final EventSender sender;

    public UploadTask(Object store, EventSender sender) {
        this.store = store;
        this.sender = sender;
    }
}
