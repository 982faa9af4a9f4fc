/*
 * Tests ScopedProvider.of. The wrapped source is called once, and its result is cached even when
 * it is null. A source that calls back into the provider during get, and gets a different value,
 * makes get throw IllegalStateException.
 */
package app.di;

import static org.junit.Assert.*;

import org.junit.Test;
import provider.ValueProvider;

public class ScopedProviderTest {
    static final class Counting implements ProviderSource {
        int calls;
        Object next;
        ValueProvider reentrant;

        @Override
        public Object get() {
            calls++;
            if (reentrant != null) {
                ValueProvider inner = reentrant;
                // Cleared before the inner call, so the reentrant call happens only once and
                // doesn't recurse.
                reentrant = null;
                inner.get();
            }
            // The call count makes each result differ: the outer call yields "v#1" and the inner
            // call "v#2", which triggers the failure.
            return next == null ? null : next + "#" + calls;
        }
    }

    @Test
    public void computesOnceAndCachesEvenNull() {
        Counting source = new Counting();
        ValueProvider provider = ScopedProvider.of(source);
        assertNull(provider.get());
        assertNull(provider.get());
        assertEquals(1, source.calls);
        // The delegate is dropped once the value is cached.
        assertNull(((ScopedProvider) provider).delegate);
    }

    @Test(expected = IllegalStateException.class)
    public void recursiveCallWithDifferentResultFails() {
        Counting source = new Counting();
        source.next = "v";
        ValueProvider provider = ScopedProvider.of(source);
        source.reentrant = provider;
        provider.get();
    }
}
