/*
 * Runs work off the main thread. executeTask hands a Task to one cached pool, which getExecutor
 * and getIoExecutor also return, and calls doInBackground there. It then posts to the main looper
 * either onSuccess with the result or onFail with what was thrown.
 */
package com.frame.compiler.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work: a shared pool, and tasks whose doInBackground runs on it and whose result
 * (or failure) is handed back on the main thread.
 */
public class ThreadUtils {
    /**
     * Reuses idle threads and creates new ones when all are busy, so tasks do not wait in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Created once when the class loads; Runnables posted here run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getIoExecutor() {
        return EXECUTOR;
    }

    public static <T> void executeTask(final Task<T> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The result is held in a final local so the posted Runnable can hand it to
                    // onSuccess. A null result is passed on as it is.
                    final T result = task.doInBackground();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onSuccess(result);
                        }
                    });
                } catch (final Throwable t) {
                    // Catching Throwable sends Errors as well as exceptions to onFail on the main
                    // thread, instead of letting them end the pool thread's task.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFail(t);
                        }
                    });
                }
            }
        });
    }

    public static <T> void executeAsync(Task<T> task) {
        executeTask(task);
    }

    public static <T> void runOnBackground(Task<T> task) {
        executeTask(task);
    }

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        /** A failure of doInBackground; by default it is logged. */
        public void onFail(Throwable t) {
            LogUtils.logError(String.valueOf(t));
        }
    }

    /**
     * Adds nothing to Task, so subclasses still implement doInBackground and onSuccess.
     */
    public abstract static class SimpleTask<T> extends Task<T> {
    }
}
