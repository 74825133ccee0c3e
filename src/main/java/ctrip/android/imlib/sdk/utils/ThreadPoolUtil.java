/*
 * Runs background work on one shared static ThreadPoolExecutor, reached through the static execute
 * overloads and withdrawn through the matching cancel overloads. Each public method first calls
 * PatchProxy.proxy and returns early when it reports isSupported, so the pool is only touched when
 * that check declines.
 */
package ctrip.android.imlib.sdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 关于线程池
 * <p>
 * （1）核心线程池的数量，同时能执行的线程数量。
 * （2）最大线程池数量，当线程数量达到最大且队列已满时，新的任务会被拒绝
 * （3）阻塞队列里最大的等待数量，当超过这个数量，开启新的线程
 */
public class ThreadPoolUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int CORE_POOL_SIZE = 5;
    // 保持激活的时间
    private static int KEEP_ALIVE_TIME = (int) (10 * 1000);
    //线程池最大线程数
    private static int MAX_POOL_SIZE = 50;
    //任务队列，设置线程池的排队策略为先进先出
    private static BlockingQueue workQueue = new ArrayBlockingQueue<Runnable>(10);
    //线程工厂，为线程按序号命名
    private static ThreadFactory threadFactory = new ThreadFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final AtomicInteger integer = new AtomicInteger();

        public Thread newThread(Runnable r) {
            // When the proxy reports isSupported, its returned Thread is used as is and the name
            // counter is not advanced.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 24414, new Class[]{Runnable.class}, Thread.class);
            if (result.isSupported) {
                return (Thread) result.result;
            }
            // The counter starts at 0, so threads are named with suffix 0, 1, 2 and so on for the
            // life of the process.
            return new Thread(r, "myThreadPool thread:" + integer.getAndIncrement());
        }
    };

    private ThreadPoolUtil() {
    }

    //直接创建线程池的对象
    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, threadFactory);

    public static void cancel(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 24411, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // remove only drops a task still waiting in the queue; a task already running keeps going,
        // and the boolean result is discarded.
        ThreadPoolUtil.threadPool.remove(runnable);
    }

    public static void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 24410, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolUtil.threadPool.execute(runnable);
    }

    public static void cancel(FutureTask futureTask) {
        if (PatchProxy.proxy(new Object[]{futureTask}, null, changeQuickRedirect, true, 24413, new Class[]{FutureTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // cancel(true) interrupts the worker if the task is running; a still-queued task stays in
        // the queue but does nothing when its turn comes.
        futureTask.cancel(true);
    }

    public static void execute(FutureTask futureTask) {
        if (PatchProxy.proxy(new Object[]{futureTask}, null, changeQuickRedirect, true, 24412, new Class[]{FutureTask.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolUtil.threadPool.execute(futureTask);
    }
}
