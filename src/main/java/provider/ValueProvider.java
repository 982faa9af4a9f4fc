package provider;

/** Supplies a value each time {@link #get()} is called. */
public interface ValueProvider {
    Object get();
}
