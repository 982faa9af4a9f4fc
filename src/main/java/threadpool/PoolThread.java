/*
 * Supplies the image loader's threads, each running its runnable inside a TaskRunnable with this
 * factory, under sequentially numbered names.
 */
package threadpool;

import app.tasks.TaskRunnable;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ThreadFactory;

/** Makes the image pool's threads; each runs its task through TaskRunnable kind 25. */
public final class PoolThread implements ThreadFactory {
    public final String name;
    public final boolean preventNetwork;
    public final GlideExecutor.UncaughtThrowableStrategy uncaughtHandler;
    /**
     * Guarded by the synchronized newThread, so concurrent calls never reuse a number.
     */
    private int threadNum;

    public PoolThread(String name, boolean preventNetwork, GlideExecutor.UncaughtThrowableStrategy uncaughtHandler) {
        this.name = name;
        this.preventNetwork = preventNetwork;
        this.uncaughtHandler = uncaughtHandler;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        // Names count up from zero per factory: with name "source" they are
        // "glide-source-thread-0", then "glide-source-thread-1".
        return new Thread(new TaskRunnable(25, this, runnable, false), "glide-" + name + "-thread-" + threadNum++);
    }
}
