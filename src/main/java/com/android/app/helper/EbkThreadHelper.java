/*
 * Routes Runnables onto background executors or onto the main thread. getWork and threadWork each
 * use their own lazily created pool of three threads. runOnIOThread uses a single-thread executor
 * whose one thread carries ioThreadName. The runOnUiThread variants post through one Handler bound
 * to the main Looper. The three executor getters share one lock, so each executor is built at most
 * once and then reused.
 */
package com.android.app.helper;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class EbkThreadHelper {
    /**
     * Drained by runTaskLoop; take() blocks until a task is present, so the loop thread sleeps
     * while the queue is empty.
     */
    private static LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Shared monitor for the lazy creation in getIoExecutor, getThreadPool and getWorkPool.
     */
    private static final Object lock = new Object();

    private static Executor ioExecutor;
    private static Executor threadPool;
    private static Executor workPool;
    private static Handler mainHandler;
    private static Thread ioThread;
    /**
     * runOnIOThread compares the current thread's name with this value to detect that it is
     * already on the IO executor's thread.
     */
    private static final String ioThreadName = "EbkIOThread";

    public static Handler getMainHandler() {
        // Built on the first call and reused afterwards; because it is bound to the main Looper,
        // everything posted through it runs on the UI thread.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());

        return mainHandler;
    }

    private static Executor getIoExecutor() {
        synchronized (lock) {
            if (ioExecutor == null) {
                // The factory names the single worker thread ioThreadName; with one thread, IO
                // tasks run one at a time in submission order.
                ioExecutor = Executors.newSingleThreadExecutor(EbkThreadHelper::newIoThread);
            }
        }
        return ioExecutor;
    }

    private static Executor getThreadPool() {
        synchronized (lock) {
            if (threadPool == null) {
                // Three threads at most; further tasks wait in the pool's unbounded queue until a
                // thread frees up.
                threadPool = Executors.newFixedThreadPool(3);
            }
        }
        return threadPool;
    }

    private static Executor getWorkPool() {
        synchronized (lock) {
            if (workPool == null) {
                // Separate from threadPool, so work sent through getWork never waits behind
                // threadWork tasks.
                workPool = Executors.newFixedThreadPool(3);
            }
        }
        return workPool;
    }

    private static Thread newIoThread(Runnable runnable) {
        return new Thread(runnable, ioThreadName);
    }

    /**
     * 在后台线程执行一段工作
     */
    public static void getWork(Runnable runnable) {
        getWorkPool().execute(runnable);
    }

    /**
     * 在线程池中执行一段工作
     */
    public static void threadWork(Runnable runnable) {
        getThreadPool().execute(runnable);
    }

    /**
     * 在io线程中执行一段工作
     */
    public static void runOnIOThread(final Runnable runnable) {
        String currentThreadName = Thread.currentThread().getName();
        // On the IO thread the task runs immediately and synchronously, instead of queuing behind
        // the task that is currently running.
        if (ioThreadName.equals(currentThreadName)) {
            runnable.run();
        } else {
            getIoExecutor().execute(runnable);
        }
    }

    /**
     * 在主线程执行一段工作
     */
    public static void runOnUiThread(final Runnable runnable) {
        // Even when called on the main thread, a zero delay still posts the Runnable to the end of
        // the queue rather than running it inline.
        postUiDelayed(runnable, 0);
    }

    /**
     * 在主线程执行一段工作,插入到消息队列的最前面
     */
    public static void runOnUiThreadAtFront(Runnable runnable) {
        // Called only to make sure mainHandler is initialised before it is used on the next line.
        getMainHandler();
        mainHandler.postAtFrontOfQueue(runnable);
    }

    /**
     * 延迟在主线程执行一段工作
     */
    public static void runOnUiThread(final Runnable runnable, long delayMillis) {
        postUiDelayed(runnable, delayMillis);
    }

    private static void postUiDelayed(Runnable r, long delayMillis) {
        getMainHandler();
        mainHandler.postDelayed(r, delayMillis);
    }

    private static Thread startIoThread() {
        if (ioThread == null) {
            // Created and started only while ioThread is null, so later calls return the same
            // running thread.
            ioThread = new Thread(EbkThreadHelper::runTaskLoop);
            ioThread.start();
        }
        return ioThread;
    }

    private static void runTaskLoop() {
        while (true) {
            try {
                Runnable task = taskQueue.take();
                task.run();
            } catch (InterruptedException e) {
                // An interrupt is logged and the loop goes back to take(); the loop has no exit.
                Logger.d(e);
            }
        }
    }
}
