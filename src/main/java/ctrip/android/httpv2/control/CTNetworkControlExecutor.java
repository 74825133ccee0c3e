/*
 * Runs network request wrappers under a cap on how many may run at once, as a single shared
 * Executor. execute drops any command that is not a CTNetworkControlWrapper and runs blacklisted
 * URLs at once on the caller's thread. Every other wrapper gets its priority adjusted, a finish
 * callback and a place in a priority queue, and then triggers a health check and scheduleNext.
 * scheduleNext runs on a dedicated handler thread and moves queue heads into a cached thread pool
 * while slots are free, arming a delayed timeout message for each. Each finish frees a slot and
 * schedules again. The health check can lift the cap when too many high-priority tasks are
 * waiting, and a later finish restores it.
 */
package ctrip.android.httpv2.control;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import ctrip.android.httpv2.nqe.NqeManger;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 统一管控网络请求的执行器
 * 如：线程排队管理、优先级调度、超时结束等
 */
public class CTNetworkControlExecutor implements Executor {

    private static final int MAX_EXECUTOR_SIZE = 8;

    private static final long CALLBACK_TIMEOUT = 15000L;

    /**
     * The timeout message's what code. The handler callback and removeMessages in the finish
     * callback match on it together with the wrapper set as obj.
     */
    private static final int WHAT_TIMEOUT = 2;

    private static final String TAG = "CTNetworkControlExecutor";

    /**
     * Created eagerly when the class loads and returned by getInstance, so every caller shares one
     * queue, one running list and one handler thread.
     */
    private static final CTNetworkControlExecutor INSTANCE = new CTNetworkControlExecutor();

    //线程池
    private static final ExecutorService wrapperExecutor = Executors.newCachedThreadPool();
    /**
     * Keeps one background queue scan at a time: it is set before the scan is submitted and
     * cleared in its finally block.
     */
    private final AtomicBoolean isHealthyChecking;
    private final Handler controlHandler;
    /**
     * True means a task starts only while runningTask is below the configured maximum. False, set
     * by the health scan, lets every waiting task start, until a finish finds a free slot and sets
     * it back to true.
     */
    private final AtomicBoolean isUnderControl;
    /**
     * Queue size at the last growth log. It only changes when the queue has grown by 10 or more
     * past it: for example 0 to 10 logs and stores 10, and the next log comes at 20.
     */
    private int lastCheckedQueueSize = 0;


    //所有需要管控的请求，添加到PriorityBlockingQueue集合之中
    private final PriorityBlockingQueue<CTNetworkControlWrapper> mQueue;

    //当前正在执行的网络请求任务
    private final CopyOnWriteArrayList<CTNetworkControlWrapper> runningTask;

    //私有化构造函数，控制executor单例，单独使用的executor，不影响外界使用
    private CTNetworkControlExecutor() {

        //等待执行的网络请求任务存放的优先级队列
        mQueue = new PriorityBlockingQueue<>();

        //正在执行的网络请求任务
        runningTask = new CopyOnWriteArrayList<>();

        //默认处于启动管控状态的时候
        isUnderControl = new AtomicBoolean(true);

        //是否正在进行队列健康度检查
        isHealthyChecking = new AtomicBoolean(false);

        //处理超时消息与调度的线程
        HandlerThread handlerThread = new HandlerThread("CTNetworkControlExecutorThread");

        // The thread must be started before getLooper is called so that the handler gets a live
        // looper.
        handlerThread.start();

        // Scheduling posts and timeout messages both run on this one thread, so they never run at
        // the same time as each other.
        controlHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                if (message.what == WHAT_TIMEOUT) {
                    CTNetworkControlWrapper wrapper = (CTNetworkControlWrapper) message.obj;
                    if (wrapper != null) {
                        // Marks the wrapper TIMEOUT, which runs the finish callback (free the
                        // slot, schedule next). If the wrapper has already finished, setFinish
                        // returns early and nothing happens.
                        wrapper.setFinish(CTNetworkControlWrapper.FINISH_TYPE.TIMEOUT);
                    }
                    return true;
                }

                // Other what codes are left to the Handler's own handleMessage.
                return false;
            }
        });
    }

    /**
     * 检查队列的健康度 是否要进行扩容
     */
    private void checkQueueHealthy() {

        //每当等待队列增加10个的时候，进行一次打印
        if (mQueue.size() - lastCheckedQueueSize >= 10) {
            lastCheckedQueueSize = mQueue.size();
            logHealthy(-1);
        }

        //获取扩容时候的等待任务的阈值
        int expansionThreshold = CTNetworkControlConfig.getInstance().getRequestControlExpansionThreshold();

        LogUtil.d(TAG, "\u5065\u5eb7\u5ea6\u68c0\u67e5 \u9608\u503c\uff1a" + expansionThreshold + " \u5f53\u524d\u7b49\u5f85\u4efb\u52a1\uff1a" + mQueue.size());

        // Skips the scan when the queue is within the threshold, a scan is already running, or the
        // cap is already lifted. For example, with threshold 5, 6 waiting tasks go on to the scan.
        if (mQueue.size() <= expansionThreshold || isHealthyChecking.get() || !isUnderControl.get()) {
            return;
        }

        // Set on the caller's thread before the scan is submitted, so an execute arriving in the
        // meantime sees it and does not submit a second scan.
        isHealthyChecking.set(true);

        wrapperExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.d(TAG, "\u5f00\u59cb\u6267\u884c\u961f\u5217\u5065\u5eb7\u5ea6\u68c0\u67e5\uff1a");
                    int count = 0;
                    // The PriorityBlockingQueue iterator is weakly consistent, so offers and polls
                    // during the scan do not make it throw.
                    Iterator<CTNetworkControlWrapper> iterator = mQueue.iterator();

                    while (iterator.hasNext()) {

                        CTNetworkControlWrapper wrapper = iterator.next();

                        //检查所有等待的任务，其中高优先级的（>=HIGH）有多少个，如果多于配置的阈值，则认为等待队列出现了问题，放开管控
                        if (wrapper.getPriority().getValue() >= RequestControlPriority.HIGH.getValue()) {
                            count += 1;
                        }
                    }

                    // With threshold 5, six waiting tasks that are all HIGH lift the cap. Six
                    // waiting tasks with only four at HIGH or above leave the cap in place.
                    if (count > expansionThreshold) {
                        //认为队列出问题了
                        LogUtil.d(TAG, "\u961f\u5217\u5065\u5eb7\u5ea6\u5dee\uff0c\u6267\u884c\u6240\u6709\u4efb\u52a1");
                        isUnderControl.set(false);
                        logHealthy(count);
                        // With the cap lifted, hasIdleThread is always true, so this pass keeps
                        // starting tasks until the queue is empty.
                        scheduleNext();   //放开管控，然后推进队列执行
                    }

                } finally {
                    // Cleared in finally, so an exception during iteration or logging does not
                    // block all future scans.
                    isHealthyChecking.set(false);
                }
            }
        });
    }

    //在线程池中执行任务，并发送超时消息
    private void executeWithTimeOutCheck(CTNetworkControlWrapper wrapper) {
        // Read in wrapper.run to log how long the task waited inside the pool.
        wrapper.threadPoolStart = System.currentTimeMillis();

        // 添加到回调记录中，添加超时时间 Message,具体的超时时间为多长时间，可以通过接口进行实时配置修改
        // Added before the task is handed to the pool, so a task that finishes at once is still
        // removed by its finish callback.
        runningTask.add(wrapper);
        // The cached pool creates threads on demand, so the concurrency cap comes only from the
        // runningTask count checked in hasIdleThread. The wrapper is added before submission so
        // that its finish callback can find it.
        wrapperExecutor.execute(wrapper);

        //超时消息
        Message msg = Message.obtain();
        msg.what = WHAT_TIMEOUT;
        // The obj is the wrapper itself, so removeMessages(WHAT_TIMEOUT, wrapper) cancels this
        // task's message and no other.
        msg.obj = wrapper;

        //配置的最大运行时间（秒）
        long runningTime = CTNetworkControlConfig.getInstance().getRequestControlMaximumRunningTime();
        // The config value is in seconds: 30 gives a 30000 ms delay. If the task has already
        // finished before this line, the message still arrives later, but setFinish ignores it.
        controlHandler.sendMessageDelayed(msg, runningTime * 1000L);
    }


    //以取消的方式结束执行中的任务
    private void finishRunningTask(CTNetworkControlWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        LogUtil.d(TAG, "\u7ed3\u675f\u6267\u884c\u4e2d\u7684\u4efb\u52a1\uff1a" + wrapper);
        // Only changes the wrapper's state and runs its finish callback, which frees the slot and
        // schedules the next task. The pool thread running the wrapper is not interrupted here.
        wrapper.setFinish(CTNetworkControlWrapper.FINISH_TYPE.CANCEL);
    }

    //判断当前是否有空闲的执行位置
    private boolean hasIdleThread() {
        if (isUnderControl.get()) {
            return hasIdleThreadUnderControl();   //管控状态下按最大并发数判断
        }
        return true;
    }

    //获取线程池当中正在运行的任务队列的数目
    private boolean hasIdleThreadUnderControl() {
        //判断任务执行的数目是否小于配置文件配置的最大并发数
        return runningTask.size() < CTNetworkControlConfig.getInstance().getSharedNetworkQueueMaxConcurrentCount();
    }

    /**
     * vip is the number of high-priority waiting tasks when a scan lifts the cap, and -1 when the
     * report comes from anywhere else.
     */
    private void logHealthy(int vip) {
        //配置中的数据与队列状态，在这里拿出来上报
        HashMap<String, String> data = new HashMap<>();

        // "expansion" is true while the cap is lifted.
        data.put("expansion", !isUnderControl.get() + "");
        data.put("ABVersion", CTNetworkControlConfig.getInstance().getABVersion());
        data.put("maxConcurrentCount", CTNetworkControlConfig.getInstance().getSharedNetworkQueueMaxConcurrentCount() + "");
        data.put("maximumRunningTime", CTNetworkControlConfig.getInstance().getRequestControlMaximumRunningTime() + "");
        data.put("expansionThreshold", CTNetworkControlConfig.getInstance().getRequestControlExpansionThreshold() + "");
        data.put("runningCount", runningTask.size() + "");
        data.put("waitingCount", mQueue.size() + "");
        data.put("highCount", vip + "");
        data.put("qualityType", NqeManger.getInstance().getLastQuality() + "");
        StringBuilder builder = new StringBuilder();
        // The CopyOnWriteArrayList is iterated over a snapshot, so finishes that happen during the
        // report do not disturb the loop.
        for (CTNetworkControlWrapper wrapper : runningTask) {
            builder.append(wrapper.toString()).append("------");
        }
        data.put("runningTasksDetail", builder.toString());
        UBTLogUtil.logDevTrace("o_control_healthy_check", data);
    }

    //计算当前 还剩下的没有使用的线程的数量
    private int remainingThread() {
        // Can go negative while the cap is lifted, because more tasks than the maximum may then be
        // running.
        return CTNetworkControlConfig.getInstance().getSharedNetworkQueueMaxConcurrentCount() - runningTask.size();
    }

    private Runnable safeRunnable(CTNetworkControlWrapper wrapper) {
        // Logs any Exception from wrapper.run instead of passing it on to the thread that runs it.
        return new Runnable() {
            @Override
            public void run() {
                try {
                    wrapper.run();
                } catch (Exception e) {
                    LogUtil.e(TAG, "run: ", e);
                }
            }
        };
    }

    //在管控线程当中调度下一个任务
    private void scheduleNext() {
        LogUtil.d(TAG, "scheduleNext \u5269\u4f59\u901a\u9053:" + remainingThread() + " \u5269\u4f59\u7b49\u5f85\u4efb\u52a1\uff1a" + mQueue.size() + " runningTask:" + runningTask.size() + " \u662f\u5426\u7ba1\u63a7\u4e2d\uff1a" + isUnderControl.get());
        // All polls and all runningTask additions happen on the handler thread, so one
        // check-then-start cannot interleave with another and push past the cap.
        controlHandler.post(new Runnable() {
            @Override
            public void run() {
                // The peek comes first, so nothing is polled unless a slot is free.
                if (mQueue.peek() != null && hasIdleThread()) {
                    CTNetworkControlWrapper wrapper = mQueue.poll();
                    // poll can still return null if cancelTask removed the head from another
                    // thread after the peek.
                    if (wrapper != null) {
                        executeWithTimeOutCheck(wrapper);
                    }
                    // Re-posts instead of looping, one start per message. With a cap of 4, none
                    // running and 6 waiting, four tasks start and then the posting stops. The
                    // other two start from later finish callbacks.
                    scheduleNext();
                } else {
                    LogUtil.d(TAG, "\u4e0d\u6267\u884c\u4e0b\u4e00\u4e2a\uff0c\u5f53\u524d\u7b49\u5f85\u5927\u5c0f\uff1a" + mQueue.size() + " runningTask\uff1a" + runningTask.size());
                }

            }
        });
    }

    public void cancelTask(String requestTag) {
        if (requestTag == null) {
            return;
        }
        // remove returns true only if this call took the wrapper out. A wrapper the scheduler
        // polled in the meantime is not finished here; the running-list loop below handles it.
        for (CTNetworkControlWrapper wrapper : mQueue) {
            if (requestTag.equals(wrapper.getRequestTag())) {
                if (mQueue.remove(wrapper)) {
                    LogUtil.d(TAG, "\u79fb\u9664\u7b49\u5f85\u4efb\u52a1\uff1a" + wrapper);
                    wrapper.setFinish(CTNetworkControlWrapper.FINISH_TYPE.CANCEL);  //仅当 mQueue.remove 成功时才 finish
                }
            }
        }

        for (CTNetworkControlWrapper wrapper : runningTask) {
            if (requestTag.equals(wrapper.getRequestTag())) {
                finishRunningTask(wrapper);
            }
        }
    }

    //所有需要进行管控的网络请求，都需要调用execute将所有的网络请求进行添加到网络队列当中
    @Override
    public void execute(Runnable command) {

        LogUtil.d(TAG, "Executor \u6536\u5230\u7ba1\u63a7\u4efb\u52a1\uff1a " + command);

        // Commands that are not wrappers are ignored and never run.
        if (!(command instanceof CTNetworkControlWrapper)) {
            return;
        }

        final CTNetworkControlWrapper wrapper = (CTNetworkControlWrapper) command;

        wrapper.inQueueTime = System.currentTimeMillis();  // 记录 被管控的时间

        //黑名单任务，可以直接运行的时候
        if (CTNetworkControlConfig.getInstance().isBlackList(wrapper.getNetworkUrl())) {
            LogUtil.d(TAG, "\u9ed1\u540d\u5355\u4efb\u52a1\uff0c\u4e0d\u7ba1\u63a7\uff0c\u76f4\u63a5\u6267\u884c\uff1a");
            // Runs synchronously on the caller's thread, with no finish callback, no place in the
            // queue or running list, and no timeout.
            wrapper.run();
            return;
        }

        //根据配置对进入的任务调整优先级
        CTNetworkControlConfig.getInstance().handlePriorityWithConfig(wrapper);
        LogUtil.d(TAG, "\u4efb\u52a1\u7684\u4f18\u5148\u7ea7\uff1a" + wrapper.getPriority().getValue() + " \u4efb\u52a1\uff1a" + wrapper);

        // Installed before the offer, so every finish path (normal, timeout or cancel) frees the
        // slot and advances the queue.
        wrapper.setOnFinishCallback(new CTNetworkControlWrapper.OnTaskFinishCallback() {
            @Override
            public void onFinish(CTNetworkControlWrapper.FINISH_TYPE finishType) {
                // If the wrapper was cancelled while still waiting, it is not in the list and
                // nothing is removed.
                runningTask.remove(wrapper);
                // For TIMEOUT the message has already been delivered, so there is nothing left to
                // remove.
                if (finishType != CTNetworkControlWrapper.FINISH_TYPE.TIMEOUT) {
                    controlHandler.removeMessages(WHAT_TIMEOUT, wrapper);
                }
                //如果还有空闲位置且已放开了管控，则重新开始管控
                if (hasIdleThreadUnderControl() && isUnderControl.compareAndSet(false, true)) {
                    logHealthy(-1);
                    LogUtil.d(TAG, "\u91cd\u65b0\u5f00\u59cb\u7ba1\u63a7");
                }
                scheduleNext();
            }
        });

        // The queue is unbounded, so offer does not block. The order comes from
        // CTNetworkControlWrapper.compareTo.
        mQueue.offer(wrapper);

        // Runs after the offer so that the new task is included in the counts.
        checkQueueHealthy(); //健康度检查


        scheduleNext();
    }

    /**
     * 取消特定的任务，被取消的任务可能在等待中，也可能正在执行中
     * 等待中的任务从队列移除，然后以取消的方式 finish
     */
    public void cancelTask(CTNetworkControlWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        // Only a successful removal marks a waiting task CANCEL. The finishRunningTask call below
        // then finds it already finished and does nothing.
        if (mQueue.remove(wrapper)) {
            LogUtil.d(TAG, "\u79fb\u9664\u7b49\u5f85\u4efb\u52a1\uff1a" + wrapper);
            wrapper.setFinish(CTNetworkControlWrapper.FINISH_TYPE.CANCEL);  //仅当 mQueue.remove 成功时才 finish
        }

        //结束正在运行的任务
        finishRunningTask(wrapper);
    }

    public static CTNetworkControlExecutor getInstance() {
        return INSTANCE;
    }
}
