package ctrip.android.imlib.sdk.utils;

import android.os.Looper;

/**
 * Where the IM SDK runs its work: the UI thread, or the SDK's own queues (ThreadUtil).
 */
public class ThreadUtils {

    /**
     * Compares the current thread's Looper. A thread without a Looper always gives false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * These methods only forward to ThreadUtil and ThreadPoolUtil, so SDK code chooses its thread
     * in one place.
     */
    public static void runOnUiThread(Runnable task) {
        ThreadUtil.runOnUiThread(task);
    }

    public static void runOnUiThread(Runnable task, long delayMillis) {
        ThreadUtil.runOnUiThread(task, delayMillis);
    }

    /** Connection work, in order on the TCP thread. */
    public static void tcpWork(Runnable task) {
        ThreadUtil.tcpWork(task);
    }

    public static void sendMsgWork(Runnable task) {
        ThreadUtil.sendMsgWork(task);
    }

    public static void getCovWork(Runnable task) {
        ThreadUtil.getCovWork(task);
    }

    public static void threadWork(Runnable task) {
        ThreadUtil.threadWork(task);
    }

    /** Network work, on the shared pool. */
    public static void runOnNetwork(Runnable task) {
        ThreadPoolUtil.execute(task);
    }
}
