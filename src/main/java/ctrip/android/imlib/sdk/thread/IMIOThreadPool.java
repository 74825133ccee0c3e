/*
 * Runs background tasks on one lazily built, process-wide ThreadPoolExecutor, and lets callers
 * remove, look up, drain or force-stop them. Each public method is static synchronized, so the
 * shared executor field is read and replaced under the class lock. execute rebuilds the pool
 * whenever it is missing or shut down, while the other methods act only when isThreadPoolAlive
 * reports the pool usable.
 */
package ctrip.android.imlib.sdk.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IMIOThreadPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The core pool size
     */
    private static final int CORE_POOL_SIZE = 0;
    /**
     * The maximum pool size
     */
    private static final int MAXIMUM_POOL_SIZE = Integer.MAX_VALUE;
    /**
     * Keep-alive time of idle threads, in seconds
     */
    private static final int KEEP_ALIVE = 30;
    /**
     * Public and mutable: execute replaces it after a shutdown, so a reference copied elsewhere
     * can point at a finished pool.
     */
    public static ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    /**
     * The FACTORY
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // The factory is static, so this counter carries on across rebuilt pools; for example, the
        // third thread ever created is named "IMIOThreadPool #3".
        private final AtomicInteger mCount = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            // When PatchProxy reports the call as supported, its result is returned instead and
            // the normal body is skipped; every method below opens with the same guard.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 24228, new Class[]{Runnable.class}, Thread.class);
            if (proxyResult.isSupported) {
                return (Thread) proxyResult.result;
            }
            return new Thread(r, "IMIOThreadPool #" + mCount.getAndIncrement());
        }
    };
    /**
     * Buffers nothing: with a core size of 0 and no practical maximum, a task that finds no idle
     * thread gets a new thread, and idle threads exit after 30 seconds. Every rebuilt pool reuses
     * this same queue instance.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new SynchronousQueue<Runnable>();

    /**
     * Cancel a runnable
     */
    public static synchronized void cancel(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, null, changeQuickRedirect, true, 24223, new Class[]{Runnable.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (isThreadPoolAlive()) {
            THREAD_POOL_EXECUTOR.remove(r);
        }
    }

    /**
     * Is the runnable contained
     */
    public static synchronized boolean contains(Runnable r) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{r}, null, changeQuickRedirect, true, 24224, new Class[]{Runnable.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean contains = false;
        if (isThreadPoolAlive()) {
            contains = THREAD_POOL_EXECUTOR.getQueue().contains(r);
        }
        return contains;
    }

    /**
     * Execute the runnable
     */
    public static synchronized void execute(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, null, changeQuickRedirect, true, 24222, new Class[]{Runnable.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A null task is ignored rather than handed to the executor, which would throw
        // NullPointerException.
        if (r == null) {
            return;
        }
        // A pool ended by shutdown or stop is replaced rather than reused, so execute still runs
        // tasks after either call.
        if ((THREAD_POOL_EXECUTOR == null) || THREAD_POOL_EXECUTOR.isShutdown()) {
            THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                    KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        }
        THREAD_POOL_EXECUTOR.execute(r);

    }

    private static boolean isThreadPoolAlive() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 24227, new Class[]{},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (THREAD_POOL_EXECUTOR != null) {
            // A shut-down pool still counts as alive while it is terminating, for example after
            // shutdown while a task is still running, so stop can still interrupt it. The result
            // is false once the field is null or the pool has fully terminated.
            if (!THREAD_POOL_EXECUTOR.isShutdown() || THREAD_POOL_EXECUTOR.isTerminating()) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void shutdown() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 24226, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        if (isThreadPoolAlive()) {
            // Running tasks finish, but no new ones are accepted; the next execute builds a fresh
            // pool.
            THREAD_POOL_EXECUTOR.shutdown();
        }
    }

    public static synchronized void stop() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 24225, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        if (isThreadPoolAlive()) {
            // Interrupts the running workers; a task that ignores interruption keeps running.
            THREAD_POOL_EXECUTOR.shutdownNow();
        }
    }
}
