package app.di;

import provider.ValueProvider;

/**
 * A {@link ValueProvider} that can be wrapped by {@link ScopedProvider}.
 */
public interface ProviderSource extends ValueProvider {}
