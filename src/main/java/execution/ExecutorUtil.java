/*
 * Exposes Glide's direct executor as a single shared static field.
 */
package execution;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

public final class ExecutorUtil {
    public static final Executor direct = Executors.directExecutor();
}
