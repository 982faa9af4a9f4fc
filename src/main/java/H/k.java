package H;

import java.util.concurrent.Executor;

/** The sequential executor as the camera-video classes name it. */
public final class k extends f_2 {
    public k(Executor delegate) {
        super(delegate);
    }
}
