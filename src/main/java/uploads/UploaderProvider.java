/*
 * Builds a new Uploader on every get call, taking its Context from the wrapped provider; nothing
 * is cached, so each call yields a distinct uploader.
 */
package uploads;

import android.content.Context;

import provider.ValueProvider;
import uploading.Uploader;

/** Provides an uploader for the context its provider gives. */
public final class UploaderProvider implements ValueProvider {
    private final ValueProvider contextProvider;

    public UploaderProvider(ValueProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new Uploader((Context) contextProvider.get());
    }
}
