/*
 * Checks two parts of app.runner: an ExecutorObserver that hands each state change to an executor
 * before its listener sees it, and the value semantics and builder of StreamSpec. The first test
 * collects posted runnables in a list, so delivery happens only when the test runs one itself.
 */
package app.runner;

import static org.junit.Assert.*;

import android.util.Range;
import android.util.Size;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorObserverTest {
    @Test
    public void stateChangeIsPostedToTheExecutorAndReachesTheListener() {
        // posted::add only collects what it is given, so nothing reaches the listener until the
        // test runs an entry.
        List<Runnable> posted = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        E.ObservableStateListener listener = new E.ObservableStateListener() {
            @Override public void a(Object value) { seen.add(value); }
            @Override public void b(Throwable error) { seen.add(error.getMessage()); }
        };
        ExecutorObserver observer = new ExecutorObserver(new H.SerialExecutor(posted::add), listener);
        observer.onChanged(new E.ObservableState("open", null));
        observer.onChanged(new E.ObservableState(null, new IllegalStateException("closed")));
        assertTrue(seen.isEmpty());
        // Running just the first posted entry delivers both changes in call order: the value
        // first, then the error's message.
        posted.remove(0).run();
        assertEquals(List.of("open", "closed"), seen);
    }

    @Test
    public void streamSpecValueSemanticsAndBuilder() {
        u.ImplementationOptions options = new u.ImplementationOptions();
        options.a.put("k", 1);
        StreamSpec spec = new StreamSpec(new Size(640, 480), new C.DynamicRange(1, 8), new Range(15, 30), options, true);
        StreamSpec same = new StreamSpec(new Size(640, 480), new C.DynamicRange(1, 8), new Range(15, 30), options, true);
        // Differs only in a null options map, which must break equality in both directions.
        StreamSpec other = new StreamSpec(new Size(640, 480), new C.DynamicRange(1, 8), new Range(15, 30), null, true);
        assertEquals(spec, same);
        assertEquals(spec.hashCode(), same.hashCode());
        assertNotEquals(spec, other);
        assertNotEquals(other, spec);
        assertTrue(spec.toString().startsWith("StreamSpec{resolution=640x480, dynamicRange="));
        // toBuilder carries over the size, the same options instance and the TRUE flag.
        b4.StreamSpecBuilder builder = spec.toBuilder();
        assertEquals(new Size(640, 480), builder.b);
        assertSame(options, builder.e);
        assertEquals(Boolean.TRUE, builder.f_3);
    }
}
