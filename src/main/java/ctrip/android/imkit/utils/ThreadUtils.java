/*
 * Dispatches work to the main thread, to a single named IO thread, to a ten-thread network pool,
 * and to a separate worker thread fed by a queue. The main handler and both executors are created
 * lazily on first use and kept in static fields, with the two executors created under one shared
 * lock. runOnIO runs a task inline when it is already on the IO thread, so that task runs at once
 * instead of after the tasks already queued. testPost starts the worker thread on demand and feeds
 * it through an unbounded blocking queue, which the worker drains without end.
 */
package ctrip.android.imkit.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class ThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String IO_THREAD_NAME = "imkit_io_thread";

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private static Handler mainHandler;
    /**
     * Guards lazy creation of both executors; mainHandler and thread are created without it.
     */
    private static Object lock = new Object();

    private static Executor networkExecutor;
    private static Executor ioExecutor;

    private static Thread thread;

    /**
     * Unbounded queue feeding the worker thread; put never waits for space, and tasks run one at a
     * time in insertion order.
     */
    private static LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    public static Handler getMainHandler() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19042, new Class[0]);
        if (proxyResult.isSupported) {
            return (Handler) proxyResult.result;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void internalRunOnUiThread(Runnable runnable, long delay) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, null, changeQuickRedirect, true, 19043, new Class[]{Runnable.class, Long.TYPE}).isSupported) {
            return;
        }

        // Called for its side effect of creating mainHandler, which the next line reads directly.
        getMainHandler();
        // A delay of 0 still posts to the back of the main queue, so the runnable never runs
        // synchronously, even when called on the UI thread.
        mainHandler.postDelayed(runnable, delay);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 19039, new Class[]{Runnable.class}).isSupported) {
            return;
        }

        internalRunOnUiThread(runnable, 0);
    }

    public static void runOnUiThread(Runnable runnable, long delay) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, null, changeQuickRedirect, true, 19040, new Class[]{Runnable.class, Long.TYPE}).isSupported) {
            return;
        }

        internalRunOnUiThread(runnable, delay);
    }

    /**
     * Posts ahead of all pending main-thread messages, so it runs before any earlier runOnUiThread
     * posts that have not yet run.
     */
    public static void runOnUiThreadAtFront(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 19041, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        getMainHandler();
        mainHandler.postAtFrontOfQueue(runnable);
    }

    private static Executor getNetworkExecutor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19047, new Class[0]);
        if (proxyResult.isSupported) {
            return (Executor) proxyResult.result;
        }
        synchronized (lock) {
            if (networkExecutor == null) {
                // Ten threads are shared by all network tasks; further tasks wait in the pool's
                // queue rather than creating more threads.
                networkExecutor = Executors.newFixedThreadPool(10);
            }
            return networkExecutor;
        }
    }

    private static Executor getIOExecutor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19046, new Class[0]);
        if (proxyResult.isSupported) {
            return (Executor) proxyResult.result;
        }
        synchronized (lock) {
            if (ioExecutor == null) {
                // A single thread runs IO tasks one at a time in submission order. The factory
                // names it IO_THREAD_NAME, which runOnIO uses to tell that it is already on this
                // thread.
                ioExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Thread newThread(Runnable r) {
                        PatchProxyResult threadResult = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 19050, new Class[]{Runnable.class});
                        if (threadResult.isSupported) {
                            return (Thread) threadResult.result;
                        }

                        return new Thread(r, ThreadUtils.IO_THREAD_NAME);
                    }
                });
            }
            return ioExecutor;
        }
    }

    /**
     * On the inline path the runnable has finished by the time this returns; otherwise it has only
     * been queued.
     */
    public static void runOnIO(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 19044, new Class[]{Runnable.class}).isSupported) {
            return;
        }

        // Already on the IO thread: run inline instead of queueing behind ourselves
        if (TextUtils.equals(Thread.currentThread().getName(), IO_THREAD_NAME)) {
            runnable.run();
        } else {
            getIOExecutor().execute(runnable);
        }
    }

    public static void runOnNetwork(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 19045, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        getNetworkExecutor().execute(runnable);
    }

    /**
     * Creates and starts the worker thread on the first call; later calls return the same thread.
     */
    private static Thread startWorkThread() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19049, new Class[0]);
        if (proxyResult.isSupported) {
            return (Thread) proxyResult.result;
        }
        if (thread == null) {
            thread = new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19051, new Class[0]).isSupported) {
                        return;
                    }

                    // The loop never exits: an interrupt during take is printed, and the thread
                    // goes back to waiting for the next task.
                    while (true) {
                        try {
                            queue.take().run();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            thread.start();
        }
        return thread;
    }

    /**
     * Makes sure the worker exists before enqueueing, so that thread picks up the runnable. The
     * put does not block, because the queue is unbounded.
     */
    public static void testPost(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, null, changeQuickRedirect, true, 19048, new Class[]{Runnable.class}).isSupported) {
            return;
        }

        startWorkThread();
        try {
            queue.put(r);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


}
