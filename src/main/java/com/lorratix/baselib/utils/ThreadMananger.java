/*
 * Lazily creates one fixed-size thread pool and shares it process-wide. Its wrapper exposes only
 * execute, submit and queue removal.
 */
package com.lorratix.baselib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds the one thread pool that runs the requests.
 */
public class ThreadMananger {

    private static ThreadProxyPool sPool;

    /**
     * The method is synchronized so two threads calling it first cannot create two pools.
     */
    public static synchronized ThreadProxyPool getThreadProxyPool() {
        if (sPool == null) {
            // The pool gets twice the core count plus one threads; for example, 4 cores give 9
            // threads.
            sPool = new ThreadProxyPool(Runtime.getRuntime().availableProcessors() * 2 + 1);
        }
        return sPool;
    }

    public static class ThreadProxyPool {

        private final ThreadPoolExecutor executor;

        private ThreadProxyPool(int size) {
            executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(size);
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }

        public Future submit(Runnable runnable) {
            return executor.submit(runnable);
        }

        /**
         * Takes a task that has not started yet off the queue.
         */
        public void cancel(Runnable runnable) {
            // This only removes the runnable if it is still waiting in the queue. A task that is
            // already running is not stopped.
            executor.remove(runnable);
        }
    }
}
