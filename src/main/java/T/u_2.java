package T;

import java.util.concurrent.Executor;

/** Makes video encoders. */
public interface u_2 {
    Object a(Executor executor, C.B0_2 request, E.O0_2 timebase, e_2 mediaSpec, V.a_2 profiles);
}
