/*
 * Runs Runnables on a shared ScheduledThreadPoolExecutor, either at once with post or after a
 * delay in milliseconds with postDelayed. removeCallbacks cancels runs that are still pending.
 * postDelayed records each scheduled run's Future in delayedTasks, keyed by the caller's Runnable.
 * The wrapper drops its own Future just before running, and removeCallbacks takes the key's whole
 * list and cancels each Future in it. Every access to delayedTasks holds the map's lock.
 */
package ctrip.android.httpv2.sse;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SSETimerHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static SSETimerHandler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder only on the first getInstance call and does so once even
     * under concurrent calls, so the handler is created lazily and only one exists.
     */
    public static class InstanceHolder {
        public static final SSETimerHandler instance = new SSETimerHandler();

        private InstanceHolder() {
        }
    }

    ScheduledThreadPoolExecutor timeExecutor;

    // Futures of pending delayed tasks, keyed by the Runnable the caller passed in.
    private final Map<Runnable, List<Future<?>>> delayedTasks = new HashMap<>();

    private SSETimerHandler() {
        // With a core size of 0, idle threads may end; the keep-alive below lets one wait 60
        // seconds for new work first.
        timeExecutor = new ScheduledThreadPoolExecutor(0, new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Thread newThread(@NonNull Runnable r) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this,
                        changeQuickRedirect, false, 18005, new Class[]{Runnable.class});
                if (result.isSupported) {
                    return (Thread) result.result;
                }
                // The thread name includes this handler's toString, which marks the thread as
                // belonging to this executor.
                return new Thread(r, "SSETimerHandler:" + SSETimerHandler.this);
            }
        });
        timeExecutor.setMaximumPoolSize(1);
        // A cancelled delayed task is taken off the queue at once instead of waiting there until
        // its delay runs out.
        timeExecutor.setRemoveOnCancelPolicy(true);
        timeExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
    }


    public void post(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this,
                changeQuickRedirect, false, 18002, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        // Not recorded in delayedTasks, and the Future returned by submit is discarded.
        timeExecutor.submit(r);
    }

    public void postDelayed(Runnable r, long delay) {
        if (PatchProxy.proxy(new Object[]{r, delay}, this, changeQuickRedirect,
                false, 18003, new Class[]{Runnable.class, long.class}).isSupported) {
            return;
        }
        // A one-element array lets the wrapper refer to its own Future, which exists only after
        // schedule returns.
        final Future<?>[] self = new Future<?>[1];
        // Scheduling and recording happen under one lock. With a zero delay the wrapper may start
        // at once, but it then blocks in forget until its Future is in the list, and so still
        // finds and removes it.
        synchronized (delayedTasks) {
            self[0] = timeExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    forget(r, self);
                    r.run();
                }
            }, delay, TimeUnit.MILLISECONDS);
            // The same Runnable posted twice gets two entries. Posting r with delays of 100 and
            // 200 ms leaves two Futures under r, and removeCallbacks(r) cancels both.
            List<Future<?>> futures = delayedTasks.get(r);
            if (futures == null) {
                futures = new ArrayList<>();
                delayedTasks.put(r, futures);
            }
            futures.add(self[0]);
        }
    }

    /**
     * Removes the key once its list is empty, so the map holds only Runnables that still have a
     * pending run.
     */
    private void forget(Runnable r, Future<?>[] self) {
        synchronized (delayedTasks) {
            List<Future<?>> futures = delayedTasks.get(r);
            if (futures != null && futures.remove(self[0]) && futures.isEmpty()) {
                delayedTasks.remove(r);
            }
        }
    }

    public void removeCallbacks(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect,
                false, 18004, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        // remove only finds the exact object that was queued. schedule and submit wrap their
        // tasks, so delayed tasks are cancelled through the futures recorded for them; the
        // remove-on-cancel policy then takes them off the queue.
        timeExecutor.remove(r);
        List<Future<?>> futures;
        synchronized (delayedTasks) {
            futures = delayedTasks.remove(r);
        }
        if (futures != null) {
            for (Future<?> f : futures) {
                // Passing false means a run already in progress is not interrupted; only runs that
                // haven't started are stopped.
                f.cancel(false);
            }
        }
    }


}
