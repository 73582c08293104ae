package app.ad.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads of the ad SDK: one pool for short tasks, one for file and network work.
 * Every task runs off the calling thread; a task that throws is logged and does not kill its
 * worker.
 */
public final class TaskExecutor {

    private static final ExecutorService TASKS = Executors.newFixedThreadPool(4, new NamedFactory("adsdk-task"));
    private static final ExecutorService IO = Executors.newCachedThreadPool(new NamedFactory("adsdk-io"));

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        TASKS.execute(guard(runnable));
    }

    public static void runTask(Runnable runnable) {
        TASKS.execute(guard(runnable));
    }

    public static Future<?> submit(Runnable runnable) {
        return TASKS.submit(guard(runnable));
    }

    public static void runIoTask(Runnable runnable) {
        IO.execute(guard(runnable));
    }

    public static void runRequestTask(Runnable runnable) {
        IO.execute(guard(runnable));
    }

    private static Runnable guard(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    Logger2.error("TaskExecutor", t);
                }
            }
        };
    }

    private static class NamedFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
