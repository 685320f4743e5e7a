/*
 * Runs submitted Runnables on one static fixed-size pool, built when the class is first loaded.
 * Tasks beyond the busy threads wait in an unbounded first-in, first-out queue.
 */
package com.zalravia.customer.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared background pool for short tasks such as uploads.
 */
public class ThreadPoolUtil {

    /**
     * Between 2 and 4 threads: 8 processors give 4, 1 processor gives 2.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));

    private static final ExecutorService EXECUTOR;

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are named with a counter that starts at 1.
                Thread thread = new Thread(r, "ThreadPoolUtil-" + count.getAndIncrement());
                // Daemon threads do not keep the JVM alive.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Idle threads end after 30 s, so the pool holds no threads while unused.
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
