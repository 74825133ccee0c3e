/*
 * Runs immediate and delayed jobs for the push code on one shared scheduled executor. postDelayed
 * records each returned future under its runnable, so removeCallbacks can cancel pending runs of
 * that runnable later. The map has its own lock because callers may be on any thread. The
 * singleton is created lazily through a holder class.
 */
package ctrip.android.serverpush;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 *  定时任务
 */
public class PushTimerHandler {
    ScheduledThreadPoolExecutor timeExecutor;

    /**
     * Futures of delayed tasks, keyed by the runnable that was posted, so they can be cancelled.
     */
    private final Map<Runnable, List<Future<?>>> pendingTasks = new HashMap<Runnable, List<Future<?>>>();

    /**
     * The instance is created when getInstance first loads this class, and class initialisation
     * makes that happen once.
     */
    public static class InstanceHolder {
        public static final PushTimerHandler instance = new PushTimerHandler();

        private InstanceHolder() {
        }
    }

    public static PushTimerHandler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * post Runnable
     */
    public void post(Runnable runnable) {
        AppMethodBeat.i(8945);
        // The future from submit is not recorded, so removeCallbacks cannot cancel a runnable once
        // it has been queued here.
        timeExecutor.submit(runnable);
        AppMethodBeat.o(8945);
    }

    /**
     * post DelayRunnable
     */
    public void postDelayed(Runnable runnable, long delay) {
        AppMethodBeat.i(8946);
        // The task is scheduled before the lock is taken, and its future is registered right
        // after.
        Future<?> future = timeExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        synchronized (pendingTasks) {
            List<Future<?>> futures = pendingTasks.get(runnable);
            if (futures == null) {
                futures = new ArrayList<Future<?>>();
                pendingTasks.put(runnable, futures);
            }
            // Finished futures are pruned first, so a runnable that reposts itself on each run,
            // like the service's check, keeps a short list.
            for (Iterator<Future<?>> it = futures.iterator(); it.hasNext(); ) {
                if (it.next().isDone()) {
                    it.remove();
                }
            }
            futures.add(future);
        }
        AppMethodBeat.o(8946);
    }

    /**
     * remove Runnable
     */
    public void removeCallbacks(Runnable runnable) {
        AppMethodBeat.i(8947);
        // remove only matches the exact task object that was submitted. This does not match for
        // submit and schedule, which wrap the runnable, so delayed tasks are cancelled through
        // their futures.
        timeExecutor.remove(runnable);
        synchronized (pendingTasks) {
            List<Future<?>> futures = pendingTasks.remove(runnable);
            if (futures != null) {
                for (Future<?> future : futures) {
                    // cancel(false) lets a run already in progress finish, and the
                    // remove-on-cancel policy takes the cancelled task out of the queue at once.
                    future.cancel(false);
                }
            }
        }
        AppMethodBeat.o(8947);
    }

    private PushTimerHandler() {
        AppMethodBeat.i(8944);
        // With a core size of 0, no thread is kept while idle. The factory names each thread after
        // this handler's toString.
        timeExecutor = new ScheduledThreadPoolExecutor(0, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                AppMethodBeat.i(8941);
                Thread returnThread = new Thread(runnable, "PushTimerHandler:" + PushTimerHandler.this);
                AppMethodBeat.o(8941);
                return returnThread;
            }
        });
        timeExecutor.setMaximumPoolSize(1);
        timeExecutor.setRemoveOnCancelPolicy(true);
        timeExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
        AppMethodBeat.o(8944);
    }
}
