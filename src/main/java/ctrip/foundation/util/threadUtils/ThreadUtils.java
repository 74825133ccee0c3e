package ctrip.foundation.util.threadUtils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work on the main thread (through one main-looper Handler), on a shared background pool,
 * on an IO pool, or on a single timer thread.
 */
public class ThreadUtils {

    /**
     * Each handler is created on first use. Volatile lets the double-checked locking in the
     * getters hand other threads a fully built Handler.
     */
    private static volatile Handler mainHandler;
    private static volatile Handler timerHandler;
    private static volatile Handler backgroundDelayHandler;

    /**
     * A cached pool reuses idle threads and adds a new thread whenever none is free. Its threads
     * are daemons, so they never keep the JVM alive.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool(namedFactory("ct-background"));
    /**
     * At most four IO tasks run at once; the rest wait in the pool's queue.
     */
    private static final ExecutorService ioExecutor = Executors.newFixedThreadPool(4, namedFactory("ct-io"));

    private static ThreadFactory namedFactory(final String prefix) {
        return new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered per pool from 1, e.g. ct-io-1, ct-io-2.
                Thread thread = new Thread(r, prefix + "-" + count.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    private static Handler getTimerHandler() {
        if (timerHandler == null) {
            synchronized (ThreadUtils.class) {
                if (timerHandler == null) {
                    // This code starts the timer thread once and never quits it.
                    HandlerThread thread = new HandlerThread("ct-timer");
                    thread.start();
                    timerHandler = new Handler(thread.getLooper());
                }
            }
        }
        return timerHandler;
    }

    private static Handler getBackgroundDelayHandler() {
        if (backgroundDelayHandler == null) {
            synchronized (ThreadUtils.class) {
                if (backgroundDelayHandler == null) {
                    HandlerThread thread = new HandlerThread("ct-background-delay");
                    thread.start();
                    // Delayed background work runs on this looper thread itself, not on the
                    // background pool. A long task here holds up every later delayed task.
                    backgroundDelayHandler = new Handler(thread.getLooper());
                }
            }
        }
        return backgroundDelayHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs at once, inside the caller. It therefore runs ahead
        // of anything already queued, unlike post().
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        // A zero or negative delay falls back to the immediate path, which runs at once when
        // called on the main thread.
        if (delay <= 0) {
            runOnUiThread(runnable);
        } else {
            getMainHandler().postDelayed(runnable, delay);
        }
    }

    /**
     * Always queues, even when called on the main thread, so the runnable runs after the current
     * message is done.
     */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            getMainHandler().post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        if (runnable != null) {
            getMainHandler().postDelayed(runnable, delay);
        }
    }

    /** Removes a runnable posted to the main thread, the timer thread or the delayed background queue. */
    public static void removeCallback(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // The main handler is created here if needed, but the other two are only checked: one
        // never created holds nothing to remove. Work already handed to the background or IO pool
        // cannot be removed.
        getMainHandler().removeCallbacks(runnable);
        if (timerHandler != null) {
            timerHandler.removeCallbacks(runnable);
        }
        if (backgroundDelayHandler != null) {
            backgroundDelayHandler.removeCallbacks(runnable);
        }
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        if (runnable != null) {
            backgroundExecutor.execute(runnable);
        }
    }

    public static void runOnBackgroundThread(final Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        // A zero or negative delay goes to the pool; only a positive delay uses the delay thread.
        if (delay <= 0) {
            runOnBackgroundThread(runnable);
        } else {
            getBackgroundDelayHandler().postDelayed(runnable, delay);
        }
    }

    public static void runOnIOThread(Runnable runnable) {
        if (runnable != null) {
            ioExecutor.execute(runnable);
        }
    }

    public static void runOnTimerThread(Runnable runnable) {
        if (runnable != null) {
            getTimerHandler().post(runnable);
        }
    }

    public static void runOnTimerThread(Runnable runnable, long delay) {
        if (runnable != null) {
            getTimerHandler().postDelayed(runnable, delay);
        }
    }

    public static String getStackTraceString(StackTraceElement[] stackTrace) {
        if (stackTrace == null) {
            // A null array gives an empty string. Every element, the last included, ends with a
            // newline.
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            builder.append(element.toString()).append('\n');
        }
        return builder.toString();
    }
}
