/*
 * Posts runnables either to the Android main thread, through a shared Handler on the main looper,
 * or to a lazily created three-thread scheduled pool. Both can run a task at once or after a delay
 * given in milliseconds.
 */
package com.ctrip.lib.speechrecognizer.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    
    private static Handler mainHandler;

    private static Object lock = new Object();

    private static ScheduledExecutorService executor;
    
    /**
     * Synchronized so that concurrent first calls build only one pool, which is then reused for
     * every background task.
     */
    private static synchronized ScheduledExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(3);
        }
        return executor;
    }
    
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return ThreadUtils.mainHandler;
    }
    
    private static void internalRunOnUiThread(Runnable r, long l) {
        // Makes sure mainHandler exists before the next line uses the field directly.
        getMainHandler();
        // Even with a zero delay the runnable is queued on the main looper rather than run inline,
        // including when called from the main thread.
        mainHandler.postDelayed(r, l);
    }
    
    public static boolean isInMainThread() {
        // True only on the thread that owns the main looper. A thread without a looper gets null
        // from myLooper, so the result is false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
    
    public static void runOnBackgroundThread(Runnable run) {
        getExecutor().execute(run);
    }
    
    public static void runOnUiThread(Runnable r) {
        internalRunOnUiThread(r, 0L);
    }
    
    public static void runOnBackgroundThread(Runnable run, long delay) {
        getExecutor().schedule(run, delay, TimeUnit.MILLISECONDS);
    }
    
    public static void runOnUiThread(Runnable r, long l) {
        internalRunOnUiThread(r, l);
    }
    
}
