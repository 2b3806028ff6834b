/*
 * Hands out ExecutorService instances through a static factory that can be replaced, starting with
 * DefaultExecutorFactory. The default builds thread pools of a fixed size whose idle threads time
 * out, and newExecutor asks it for a single-thread pool.
 */
package app.executor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {
    public static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();

    /**
     * volatile so that a factory swapped on one thread is seen by later getFactory calls on other
     * threads.
     */
    public static volatile ExecutorFactory factory = defaultFactory;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    public static class DefaultExecutorFactory implements ExecutorFactory {

        @SuppressLint({"ThreadPoolCreation"})
        @NonNull
        public ExecutorService createPool(int threads, ThreadFactory threadFactory, ExecutorConfig config) {
            // Core and maximum size are both threads and the queue is unbounded, so extra tasks
            // wait instead of adding threads or being rejected; with core timeout allowed, threads
            // exit after 60 idle seconds.
            ExecutorService sdk = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
            ((ThreadPoolExecutor) sdk).allowCoreThreadTimeOut(true);
            // The wrapper keeps callers from casting back to ThreadPoolExecutor to change the
            // pool.
            return Executors.unconfigurableExecutorService(sdk);
        }

        @Override
        @NonNull
        public ExecutorService newExecutor(ThreadFactory threadFactory, ExecutorConfig config) {
            // One thread runs tasks one at a time in submission order.
            return createPool(1, threadFactory, config);
        }
    }
}
