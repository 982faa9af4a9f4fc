package app.di;

import provider.ValueProvider;

/**
 * A {@link ValueProvider} decorator that uses double-check locking to cache an instance so that
 * {@link ValueProvider#get()} only ever returns a single instance.
 */
public final class ScopedProvider implements ValueProvider {
  /**
   * Sentinel that no delegate result can equal, so even a null result is cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile ProviderSource delegate;
  public volatile Object value;

  /**
   * An already scoped delegate is returned unchanged so it is never wrapped twice.
   */
  public static ValueProvider of(ProviderSource delegate) {
    if ((Object) delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider provider = new ScopedProvider();
    provider.value = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  /**
   * Returns the cached value, or first computes and caches the value.
   *
   * <p>If {@link #get()} is invoked recursively by the delegate provider and that call stored a
   * different result, {@link #get()} will throw an {@link IllegalStateException}.
   */
  @Override
  public final Object get() {
    // One volatile read on the fast path; the lock is taken only while the value is unset.
    Object currentInstance = value;
    if (currentInstance == UNINITIALIZED) {
      synchronized (this) {
        currentInstance = value;
        if (currentInstance == UNINITIALIZED) {
          currentInstance = delegate.get();
          // Re-read because delegate.get() may re-enter get() on this thread, and synchronized is
          // reentrant.
          Object currentValue = value;

          // A recursive call already stored a different value: fail.
          if (currentValue != UNINITIALIZED && currentValue != currentInstance) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentValue
                    + " & "
                    + currentInstance
                    + ". This is likely due to a circular dependency.");
          }

          value = currentInstance;

          // The delegate is no longer needed; drop it so it can be garbage collected.
          delegate = null;
        }
      }
    }

    return currentInstance;
  }

}
