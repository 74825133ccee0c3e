/*
 * Funnels background and UI work into lazily created executors, each built on first use inside one
 * shared lock so concurrent first callers get a single instance. Four fixed pools of five threads
 * serve conversation, message-loading, message-sending and general work, while login and TCP work
 * each run on one named thread in submission order. UI work is posted to a Handler bound to the
 * main Looper, either delayed or at the front of its queue. A separate worker thread takes tasks
 * from a static blocking queue forever.
 */
package ctrip.android.imlib.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class ThreadUtil {
    private static final String LOGIN_THREAD_NAME = "imlib_login_thread";
    private static final String TCP_THREAD_NAME = "imlib_tcp_thread";
    /**
     * Each executor field stays null until its getter first runs, and is then reused for the life
     * of the process.
     */
    private static Executor covExecutor = null;
    private static Executor loadMsgExecutor = null;
    private static Executor loginExecutor = null;
    private static Handler mainHandler = null;
    private static Executor msgExecutor = null;
    private static Executor tcpExecutor = null;
    private static Thread thread = null;
    private static Executor threadExecutor = null;
    /**
     * Guards creation of every executor field; the main handler and the worker thread are created
     * without it.
     */
    private static Object lock = new Object();
    /**
     * Unbounded queue of tasks that the thread from startWorkThread takes and runs one at a time.
     */
    private static LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue();

    private static Executor getCovExecutor() {
        synchronized (lock) {
            if (covExecutor == null) {
                // Executors.newFixedThreadPool keeps five threads and queues further tasks without
                // limit, so a sixth concurrent task waits instead of failing.
                covExecutor = Executors.newFixedThreadPool(5);
            }
        }
        return covExecutor;
    }

    public static void getCovWork(Runnable task) {
        getCovExecutor().execute(task);
    }

    private static Executor getLoadMsgExecutor() {
        synchronized (lock) {
            if (loadMsgExecutor == null) {
                loadMsgExecutor = Executors.newFixedThreadPool(5);
            }
        }
        return loadMsgExecutor;
    }

    public static void getLoadMsgWork(Runnable task) {
        getLoadMsgExecutor().execute(task);
    }

    private static Executor getLoginExecutor() {
        synchronized (lock) {
            if (loginExecutor == null) {
                // One thread named for login runs tasks strictly in submission order, so login
                // steps never overlap.
                loginExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, ThreadUtil.LOGIN_THREAD_NAME);
                    }
                });
            }
        }
        return loginExecutor;
    }

    public static Handler getMainHandler() {
        // Creation here happens outside the lock; binding to Looper.getMainLooper makes every
        // posted task run on the main thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static Executor getMsgExecutor() {
        synchronized (lock) {
            if (msgExecutor == null) {
                msgExecutor = Executors.newFixedThreadPool(5);
            }
        }
        return msgExecutor;
    }

    private static Executor getTCPExecutor() {
        synchronized (lock) {
            if (tcpExecutor == null) {
                tcpExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r,ThreadUtil.TCP_THREAD_NAME);
                    }
                });
            }
        }
        return tcpExecutor;
    }

    private static Executor getThreadExecutor() {
        synchronized (lock) {
            if (threadExecutor == null) {
                threadExecutor = Executors.newFixedThreadPool(5);
            }
        }
        return threadExecutor;
    }

    private static void internalRunOnUiThread(Runnable task, long delayTime) {
        // Called for its side effect of creating mainHandler, because the next line reads the
        // field directly.
        getMainHandler();
        // delayTime is in milliseconds; 0 queues the task behind messages already pending on the
        // main thread.
        mainHandler.postDelayed(task, delayTime);
    }

    public static void loginWork(Runnable task) {
        getLoginExecutor().execute(task);
    }

    public static void runOnUiThread(Runnable task) {
        internalRunOnUiThread(task, 0);
    }

    public static void runOnUiThread(Runnable task, long delayTime) {
        internalRunOnUiThread(task, delayTime);
    }

    public static void runOnUiThreadAtFront(Runnable task) {
        getMainHandler();
        // Puts the task ahead of every pending main-thread message instead of at the back.
        mainHandler.postAtFrontOfQueue(task);
    }

    public static void sendMsgWork(Runnable task) {
        getMsgExecutor().execute(task);
    }

    private static Thread startWorkThread() {
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // take blocks until a task arrives, so tasks run one after another on
                            // this single thread.
                            Runnable runnable = (Runnable) ThreadUtil.queue.take();
                            runnable.run();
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

    public static void tcpWork(Runnable task) {
        // A task submitted from the TCP thread itself runs inline, so nested TCP calls finish at
        // once instead of queuing behind the task that submitted them; the check goes by thread
        // name alone.
        if (TextUtils.equals(Thread.currentThread().getName(), TCP_THREAD_NAME)) {
            task.run();
        } else {
            getTCPExecutor().execute(task);
        }
    }

    public static void threadWork(Runnable task) {
        getThreadExecutor().execute(task);
    }
}
