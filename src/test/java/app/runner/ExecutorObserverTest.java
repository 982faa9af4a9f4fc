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
        List<Runnable> posted = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        E.p0_2 listener = new E.p0_2() {
            @Override public void a(Object value) { seen.add(value); }
            @Override public void b(Throwable error) { seen.add(error.getMessage()); }
        };
        ExecutorObserver observer = new ExecutorObserver(new H.f_2(posted::add), listener);
        observer.onChanged(new E.k0_2("open", null));
        observer.onChanged(new E.k0_2(null, new IllegalStateException("closed")));
        assertTrue(seen.isEmpty());
        posted.remove(0).run();
        assertEquals(List.of("open", "closed"), seen);
    }

    @Test
    public void streamSpecValueSemanticsAndBuilder() {
        u.a_2 options = new u.a_2();
        options.a.put("k", 1);
        StreamSpec spec = new StreamSpec(new Size(640, 480), new C.z_2(1, 8), new Range(15, 30), options, true);
        StreamSpec same = new StreamSpec(new Size(640, 480), new C.z_2(1, 8), new Range(15, 30), options, true);
        StreamSpec other = new StreamSpec(new Size(640, 480), new C.z_2(1, 8), new Range(15, 30), null, true);
        assertEquals(spec, same);
        assertEquals(spec.hashCode(), same.hashCode());
        assertNotEquals(spec, other);
        assertNotEquals(other, spec);
        assertTrue(spec.toString().startsWith("StreamSpec{resolution=640x480, dynamicRange="));
        b4.n_2 builder = spec.toBuilder();
        assertEquals(new Size(640, 480), builder.b);
        assertSame(options, builder.e);
        assertEquals(Boolean.TRUE, builder.f_3);
    }
}
