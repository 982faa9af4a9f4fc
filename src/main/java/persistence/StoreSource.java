package persistence;

/** A store the dropped-event counts are read from. */
public interface StoreSource {
}
