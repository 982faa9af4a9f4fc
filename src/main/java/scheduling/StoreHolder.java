package scheduling;

/** Clears the dropped counts of its store. */
public class StoreHolder {
    public final Object store;

    public StoreHolder(Object store) {
        this.store = store;
    }
}
