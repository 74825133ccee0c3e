/*
 * Runs at most one process-wide polling job on a single shared scheduler thread. startPolling
 * schedules the caller's task at a fixed delay, plus a one-shot timeout that calls
 * stopPolling(true); stopPolling cancels both futures. The AtomicBoolean isPolling is the gate: a
 * start proceeds only on a false-to-true swap and a stop only on a true-to-false swap, so a
 * repeated call of either does nothing. releaseAll stops polling and shuts the pool down for good,
 * and because the pool field is final, every later startPolling logs an error and returns. Each
 * method first asks the Robust PatchProxy hook, and when the hook reports isSupported, the method
 * skips or replaces its own body.
 */
package ctrip.android.evaluation.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CTSinglePollingManager {
    private static final String TAG = "CTSinglePollingManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final AtomicBoolean isPolling = new AtomicBoolean(false);

    /**
     * One thread serves both the poll task and the timeout task, so the timeout runs only between
     * poll runs, and a slow poll delays the automatic stop.
     */
    private static final ScheduledExecutorService POLLING_POOL = Executors.newSingleThreadScheduledExecutor();

    private static volatile Future<?> pollingFuture;
    private static volatile Future<?> timeoutFuture;

    private CTSinglePollingManager() {}


    public static boolean isPolling() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17264, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isPolling.get();
    }


    public static boolean isPoolActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17265, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return POLLING_POOL != null
                && !POLLING_POOL.isShutdown()
                && !POLLING_POOL.isTerminated();
    }

    /**
     * 释放所有资源（停止轮询并关闭线程池）
     */
    public static synchronized void releaseAll() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17263, new Class[0]).isSupported) {
            return;
        }
        // stopPolling(false) cancels the futures before shutdownNow; it does nothing when no job
        // is active.
        stopPolling(false);

        if (POLLING_POOL != null
                && !POLLING_POOL.isShutdown()
                && !POLLING_POOL.isTerminated()) {
            POLLING_POOL.shutdownNow();
        }
    }


    public static synchronized void startPolling(
            long pollIntervalMs,
            long timeoutMs,
            long initialDelayMs,
            Runnable pollTask) {
        if (PatchProxy.proxy(new Object[]{pollIntervalMs, timeoutMs, initialDelayMs, pollTask}, null,
                changeQuickRedirect, true, 17261,
                new Class[]{long.class, long.class, long.class, Runnable.class}).isSupported) {
            return;
        }

        // A second start while a job is active returns here, leaving the current interval and task
        // unchanged.
        if (!isPolling.compareAndSet(false, true)) {
            return;
        }

        if (POLLING_POOL.isShutdown() || POLLING_POOL.isTerminated()) {
            // The swap above already set the flag, so it is reset here; isPolling then reports
            // false and a later start is not turned away.
            isPolling.set(false);
            Log.e(TAG, "startPolling failed: POLLING_POOL is shutdown/terminated");
            return;
        }

        // scheduleWithFixedDelay rejects a non-positive delay, so 0 or a negative interval becomes
        // 1000 ms; the initial delay is passed through unchanged.
        long realInterval = pollIntervalMs <= 0 ? 1000L : pollIntervalMs;
        try {
            // 按“固定延迟”调度轮询任务
            pollingFuture = POLLING_POOL.scheduleWithFixedDelay(
                    () -> {
                        if (PatchProxy.proxy(new Object[]{pollTask}, null, changeQuickRedirect, true, 17267,
                                new Class[]{Runnable.class}).isSupported) {
                            return;
                        }
                        if (pollTask != null) {
                            // Exceptions are caught because the executor never runs a periodic
                            // task again after a run throws; an Error still ends the schedule.
                            try {
                                pollTask.run();
                            } catch (Exception e) {
                                Log.e(TAG, "startPolling, pollTask catch error: " + e);
                            }
                        }
                    },
                    initialDelayMs,
                    realInterval,
                    TimeUnit.MILLISECONDS
            );
        } catch (Exception e) {
            isPolling.set(false);
            Log.e(TAG, "startPolling failed to schedule polling task: " + e);
            return;
        }

        // Example: timeoutMs of 0 or -5 gives a 10000 ms limit, and 3000 gives 3000 ms, counted
        // from this call rather than from the first poll.
        long realTimeout = timeoutMs <= 0 ? 10_000L : timeoutMs;
        try {
            // 超时后自动停止轮询
            timeoutFuture = POLLING_POOL.schedule(
                    () -> {
                        if (PatchProxy.proxy(new Object[]{realTimeout}, null, changeQuickRedirect, true, 17266,
                                new Class[]{long.class}).isSupported) {
                            return;
                        }
                        new StringBuilder().append("Will Auto stop polling, Timeout: ").append(realTimeout);
                        stopPolling(true);
                    },
                    realTimeout,
                    TimeUnit.MILLISECONDS
            );
        } catch (Exception e) {
            // Without a timeout future, polling keeps running until stopPolling or releaseAll is
            // called.
            timeoutFuture = null;
            Log.e(TAG, "startPolling failed to schedule timeout task:" + e);
        }
    }

    /**
     * 停止轮询，取消轮询任务与超时任务
     */
    public static synchronized void stopPolling(boolean isTimeout) {
        if (PatchProxy.proxy(new Object[]{isTimeout ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 17262,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        // Only the caller that flips true to false does the teardown, so a timeout racing a manual
        // stop cancels once.
        if (!isPolling.compareAndSet(true, false)) {
            return;
        }

        if (pollingFuture != null && !pollingFuture.isCancelled() && !pollingFuture.isDone()) {
            // cancel(true) interrupts the pool thread if the task is mid-run.
            pollingFuture.cancel(true);
        }
        pollingFuture = null;

        if (timeoutFuture != null && !timeoutFuture.isCancelled() && !timeoutFuture.isDone()) {
            timeoutFuture.cancel(true);
        }
        timeoutFuture = null;

        CTEvaluationUtils.showDebugToast("", isTimeout ? "超时自动停止" : "");
    }
}
