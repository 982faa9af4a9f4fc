package persistence;

/** A store old events are cleaned from. */
public interface StoreContext {
}
