/*
 * Runs polling tasks of one PollingTaskType, with at most maxConcurrent tasks in the RUNNING state
 * at once; extras go to a FIFO wait queue unless the task opts out of queueing. startPolling
 * registers a task by pollingId and starts or queues it. A running task gets a fixed-delay poll
 * future and a one-shot timeout future on a lazily built shared pool. Ending a task by timeout,
 * stopPolling, stopAll or release sets an ENDED_* state; a timeout or a stop of a running task
 * also frees its slot and drains the queue. Mutations happen under lock, and results come back as
 * int codes: positive for handled cases, negative for rejections.
 */
package ctrip.android.evaluation.utils.polling;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CTPollingManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards waitQueue, runningCount updates and task state changes; every public mutator and
     * completeRunningTask take it.
     */
    private final Object lock;
    private final PollingTaskType taskType;
    private final String tag;
    private final int maxConcurrent;
    private final Map<String, PollingTask> tasksById;
    /**
     * Counts RUNNING tasks: incremented when a task starts, decremented on timeout or on a stop of
     * a running task, and reset to 0 by stopAll and release.
     */
    private final AtomicInteger runningCount;
    /**
     * FIFO of QUEUED tasks. stopPolling removes a queued task directly, and drainQueueLocked skips
     * entries that are no longer queued.
     */
    private final Deque<PollingTask> waitQueue;
    private volatile ScheduledThreadPoolExecutor pool;
    /**
     * Once set, nothing resets it, so a released manager rejects new work for good.
     */
    private volatile boolean released;

    public CTPollingManager(@NonNull PollingTaskType taskType) {
        this(taskType, taskType.getDefaultMaxConcurrent());
    }

    public CTPollingManager(@NonNull PollingTaskType taskType, int maxConcurrent) {
        super();
        this.lock = new Object();
        this.tasksById = new ConcurrentHashMap<>();
        this.runningCount = new AtomicInteger(0);
        this.waitQueue = new ArrayDeque<>();
        // At least one slot means a task is queued only while some task is running, and that task
        // will later free the slot.
        if (maxConcurrent < 1) {
            throw new IllegalArgumentException("maxConcurrent must be >= 1");
        } else {
            this.taskType = taskType;
            this.maxConcurrent = maxConcurrent;
            this.tag = "CTPollingManager-" + taskType.name();
            new StringBuilder().append("created with maxConcurrent=").append(maxConcurrent);
        }
    }

    /**
     * Static accessor the pool's thread factory uses to name threads after the type.
     */
    static PollingTaskType getTaskType(CTPollingManager manager) {
        return manager.taskType;
    }

    /**
     * Runs from a task's timeout future on a pool thread.
     */
    private final void completeRunningTask(PollingTask task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 17285, new Class[]{PollingTask.class});
        if (!result.isSupported) {
            synchronized(this.lock) {
                // A task already dropped by removeEndedTask or release is absent from the map, so
                // a late timeout does nothing.
                if (this.tasksById.containsKey(task.getPollingId())) {
                    // If stopPolling or stopAll ended the task first, returning here keeps
                    // runningCount from being decremented twice.
                    if (task.getState().isEnded()) {
                        return;
                    } else {
                        task.cancelScheduledFutures();
                        task.setState(PollingTaskState.ENDED_TIMEOUT);
                        if (task.getTimeoutTask() != null) {
                            try {
                                // The timeout callback runs with lock held, so other threads
                                // calling into this manager wait until it returns; its exceptions
                                // are only logged and do not stop the slot release below.
                                task.getTimeoutTask().run();
                            } catch (Exception e) {
                                Log.e(this.tag, "timeoutTask error pollingId=" + task.getPollingId(), e);
                            }
                        }

                        this.runningCount.decrementAndGet();
                        this.drainQueueLocked();
                    }
                }
            }
        }
    }

    private final void drainQueueLocked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17286, new Class[0]);
        if (!result.isSupported) {
            // Example: maxConcurrent 2, one task running and queue [A, B]. A starts and the count
            // reaches 2, so the loop ends with B still waiting.
            while (this.runningCount.get() < this.maxConcurrent) {
                PollingTask next = this.waitQueue.poll();
                if (next == null) {
                    return;
                }

                // An entry whose task left the map or is no longer QUEUED is dropped without
                // taking a slot.
                if (this.tasksById.containsKey(next.getPollingId())) {
                    if (next.getState() == PollingTaskState.QUEUED) {
                        this.runningCount.incrementAndGet();
                        next.setState(PollingTaskState.RUNNING);
                        this.schedulePollingLocked(next);
                    }
                }
            }
        }
    }

    private final int computePoolSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17294, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            // At most 3 threads: maxConcurrent 5 gives 3 and 2 gives 2. Running tasks beyond the
            // thread count share threads, so one long poll run can delay others.
            return Math.min(Math.max(1, this.maxConcurrent), 3);
        }
    }

    @Nullable
    private final ScheduledThreadPoolExecutor ensurePoolUnlocked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17295, new Class[0]);
        if (result.isSupported) {
            return (ScheduledThreadPoolExecutor)result.result;
        } else if (this.released) {
            return null;
        } else {
            ScheduledThreadPoolExecutor pool = this.pool;
            // A pool that was shut down while not released is replaced by a fresh one on the next
            // start.
            if (pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                return this.pool;
            } else {
                final int size = this.computePoolSize();
                ThreadFactory tf = new ThreadFactory() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private final AtomicInteger idx = new AtomicInteger(0);

                    @Override
                    public Thread newThread(Runnable r) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 17298, new Class[]{Runnable.class});
                        if (result.isSupported) {
                            return (Thread)result.result;
                        } else {
                            Thread t = new Thread(r, "CTPolling-" + CTPollingManager.getTaskType(CTPollingManager.this).name() + "-" + this.idx.incrementAndGet());
                            // Daemon threads do not keep the JVM alive on their own.
                            t.setDaemon(true);
                            return t;
                        }
                    }
                };
                this.pool = new ScheduledThreadPoolExecutor(size, tf);
                return this.pool;
            }
        }
    }

    private final int schedulePollingLocked(PollingTask task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 17284, new Class[]{PollingTask.class});
        if (result.isSupported) {
            return (Integer)result.result;
        }
        ScheduledThreadPoolExecutor threadPool = this.pool;
        if (threadPool == null) {
            return -302;
        } else if (!threadPool.isShutdown() && !threadPool.isTerminated()) {
            // A non-positive interval or timeout falls back to the PollingConstant default. The
            // initial delay is raised to at least DEFAULT_INITIAL_DELAY, so 0 or a negative value
            // waits that long.
            long realInterval = task.getPollIntervalMs() <= 0L ? PollingConstant.DEFAULT_POLL_INTERVAL : task.getPollIntervalMs();
            long realTimeout = task.getMaxPollTimeoutMs() <= 0L ? PollingConstant.DEFAULT_POLL_TIMEOUT : task.getMaxPollTimeoutMs();
            long realInitialDelay = Math.max(PollingConstant.DEFAULT_INITIAL_DELAY, task.getInitialDelayMs());
            task.startedAtMs = System.currentTimeMillis();
            task.pollFuture = threadPool.scheduleWithFixedDelay(() -> {
                PatchProxyResult pollResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 17297, new Class[]{PollingTask.class});
                if (!pollResult.isSupported) {
                    try {
                        // pollCount is bumped before the task runs, so it counts every attempt,
                        // including ones that throw.
                        task.pollCount.getAndIncrement();
                        Runnable pollTask = task.getPollTask();
                        if (pollTask != null) {
                            pollTask.run();
                        }
                    } catch (Exception e) {
                        Log.e(this.tag, "pollTask error pollingId=" + task.getPollingId(), e);
                    }

                }
            }, realInitialDelay, realInterval, TimeUnit.MILLISECONDS);
            // The timeout counts from scheduling, not from the first poll, and hands off to
            // completeRunningTask.
            task.timeoutFuture = threadPool.schedule(() -> {
                PatchProxyResult timeoutResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 17296, new Class[]{PollingTask.class});
                if (!timeoutResult.isSupported) {
                    this.completeRunningTask(task);
                }
            }, realTimeout, TimeUnit.MILLISECONDS);
            return 1;
        } else {
            return -303;
        }
    }

    private final int tryStartOrEnqueueLocked(PollingTask task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 17283, new Class[]{PollingTask.class});
        if (result.isSupported) {
            return (Integer)result.result;
        } else if (task == null) {
            return -100;
        } else if (this.runningCount.get() < this.maxConcurrent) {
            this.runningCount.incrementAndGet();
            task.setState(PollingTaskState.RUNNING);
            // The slot is counted before scheduling, and the schedule result (1, -302 or -303) is
            // passed back unchanged.
            return this.schedulePollingLocked(task);
        } else if (task.isDisableAITaskQueue()) {
            task.setState(PollingTaskState.ENDED_QUEUE_DISABLED);
            return -200;
        } else {
            task.setState(PollingTaskState.QUEUED);
            this.waitQueue.offer(task);
            return 2;
        }
    }

    public final int startPolling(@Nullable PollingTask task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 17282, new Class[]{PollingTask.class});
        if (result.isSupported) {
            return (Integer)result.result;
        } else if (task == null) {
            return -100;
        } else if (task.getType() != this.taskType) {
            new StringBuilder().append("startPolling reject wrong type, expect=").append(this.taskType)
                    .append(" actual=").append(task.getType());
            return -101;
        } else {
            synchronized(this.lock) {
                if (this.released) {
                    return -301;
                } else {
                    // The pool is created on the first start, so isPoolActive is false until then.
                    ExecutorService threadPool = this.ensurePoolUnlocked();
                    if (threadPool == null) {
                        return -302;
                    } else if (!threadPool.isShutdown() && !threadPool.isTerminated()) {
                        PollingTask existed = this.tasksById.get(task.getPollingId());
                        // An id held by a running or queued task is refused with -400; an ended
                        // task with the same id is overwritten by the put below.
                        if (existed != null && !existed.getState().isEnded()) {
                            new StringBuilder().append("startPolling reject duplicate pollingId=")
                                    .append(task.getPollingId());
                            return -400;
                        } else {
                            // The task is registered before it starts or is enqueued, so even one
                            // ended as ENDED_QUEUE_DISABLED stays in the map until
                            // removeEndedTask.
                            this.tasksById.put(task.getPollingId(), task);
                            return this.tryStartOrEnqueueLocked(task);
                        }
                    } else {
                        return -303;
                    }
                }
            }
        }
    }

    public final int stopPolling(String pollingId, boolean satisfied) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pollingId, satisfied ? (byte)1 : 0}, this, changeQuickRedirect, false, 17287, new Class[]{String.class, Boolean.TYPE});
        if (result.isSupported) {
            return (Integer)result.result;
        } else if (pollingId == null) {
            return -100;
        } else {
            synchronized(this.lock) {
                if (this.released) {
                    new StringBuilder().append("stopPolling ignored: manager already released (\u5df2\u9500\u6bc1), pollingId=")
                            .append(pollingId);
                    return -103;
                } else {
                    PollingTask task = this.tasksById.get(pollingId);
                    if (task == null) {
                        return -102;
                    } else {
                        PollingTaskState state = task.getState();

                        // Codes: 4 already ended, 2 removed from the queue, 1 stopped while
                        // running, -104 any other state. In every case the task stays in the map.
                        if (state.isEnded()) {
                            return 4;
                        }  else if (state == PollingTaskState.QUEUED) {
                            this.waitQueue.remove(task);
                            // A queued task ends as ENDED_MANUAL whatever satisfied says, and
                            // frees no slot because it never held one.
                            task.setState(PollingTaskState.ENDED_MANUAL);
                            return 2;
                        } else if (state == PollingTaskState.RUNNING) {
                            task.cancelScheduledFutures();
                            // satisfied picks ENDED_SATISFY over ENDED_MANUAL, and the freed slot
                            // goes to the next queued task.
                            PollingTaskState endState = satisfied ? PollingTaskState.ENDED_SATISFY: PollingTaskState.ENDED_MANUAL;
                            task.setState(endState);
                            this.runningCount.decrementAndGet();
                            this.drainQueueLocked();
                            return 1;
                        }  else {
                            return -104;
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends every live task with ENDED_STOP_ALL but keeps the pool and the map entries and leaves
     * released false, so the manager can take new tasks afterwards.
     */
    public final void stopAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17288, new Class[0]);
        if (!result.isSupported) {
            synchronized(this.lock) {
                if (this.released) {
                    return;
                }

                this.waitQueue.clear();
                Iterator<PollingTask> it = new ArrayList<>(this.tasksById.values()).iterator();

                while(it.hasNext()) {
                    PollingTask task = it.next();
                    if (!task.getState().isEnded()) {
                        task.cancelScheduledFutures();
                        task.setState(PollingTaskState.ENDED_STOP_ALL);
                    }
                }

                // Zeroing matches the map, where no task is left RUNNING.
                this.runningCount.set(0);
            }
        }
    }

    /**
     * Drops an id only when its task has ended; running or queued tasks are left in place.
     */
    public final void removeEndedTask(@Nullable String pollingId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pollingId}, this, changeQuickRedirect, false, 17289, new Class[]{String.class});
        if (!result.isSupported) {
            if (pollingId == null) {
                return;
            }

            synchronized(this.lock) {
                PollingTask task = this.tasksById.get(pollingId);
                if (task == null) {
                    return;
                }

                if (task.getState().isEnded()) {
                    this.tasksById.remove(pollingId);
                }
            }
        }
    }

    @Nullable
    public final PollingTask getTask(@Nullable String pollingId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pollingId}, this, changeQuickRedirect, false, 17290, new Class[]{String.class});
        if (result.isSupported) {
            return (PollingTask)result.result;
        } else {
            // Reads the map without taking lock; a null id gives null.
            return pollingId == null ? null : this.tasksById.get(pollingId);
        }
    }

    @Nullable
    public final PollingTaskState getTaskState(@Nullable String pollingId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pollingId}, this, changeQuickRedirect, false, 17291, new Class[]{String.class});
        if (result.isSupported) {
            return (PollingTaskState)result.result;
        } else {
            PollingTask task = this.getTask(pollingId);
            return task != null ? task.getState() : null;
        }
    }

    public final boolean isPoolActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17293, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            synchronized(this.lock) {
                return this.pool != null && !this.pool.isShutdown() && !this.pool.isTerminated();
            }
        }
    }

    /**
     * Permanent shutdown: afterwards startPolling returns -301, stopPolling returns -103, and
     * stopAll does nothing.
     */
    public final void release() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17292, new Class[0]);
        if (!result.isSupported) {
            synchronized(this.lock) {
                // The snapshot is taken before the map is cleared, so every task can still be
                // cancelled and marked ENDED_GLOBAL_RELEASE.
                List<PollingTask> snapshot = new ArrayList<>(this.tasksById.values());
                this.waitQueue.clear();
                this.runningCount.set(0);
                this.tasksById.clear();
                this.released = true;
                Iterator<PollingTask> it = snapshot.iterator();

                while(it.hasNext()) {
                    PollingTask task = it.next();
                    task.cancelScheduledFutures();
                    task.setState(PollingTaskState.ENDED_GLOBAL_RELEASE);
                }

                if (this.pool != null && !this.pool.isShutdown()) {
                    // shutdownNow also tries to interrupt poll runs in progress.
                    this.pool.shutdownNow();
                }

                this.pool = null;
            }
        }
    }
}
