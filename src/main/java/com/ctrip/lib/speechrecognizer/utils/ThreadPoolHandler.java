/*
 * Holds three lazily created, process-wide executors: a three-thread work pool and single-thread
 * pools for callbacks and message sending. Each getter uses double-checked locking on the class so
 * that only one pool per role is built. createThreadPool gives every pool a fixed size, an
 * unbounded queue, an idle timeout for core threads and a discard policy. destory shuts down the
 * work and callback pools and clears their fields so the next getter builds fresh ones; the
 * message-sending pool is left running.
 */
package com.ctrip.lib.speechrecognizer.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHandler {
    
    private static Executor workExecutor = null;
    private static Executor callbackExecutor = null;
    private static Executor sendMsgExecutor = null;
    
    public final static class CustomerThreadFactory implements ThreadFactory {
        /**
         * Counter per factory starting at 1, so threads are named 'tag #1', 'tag #2' and so on.
         */
        private final AtomicInteger mCount = new AtomicInteger(1);
        private String tag;
        
        public CustomerThreadFactory(String tag) {
            this.tag = tag;
        }
        
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, tag + " #" + mCount.getAndIncrement());
        }
    }
    
    static Executor createThreadPool(int nPoolSize) {
        // A null factory makes createThreadPool use the executor's default thread factory.
        return createThreadPool(nPoolSize, null);
    }
    
    public static void destory() {
        // shutdownNow interrupts running tasks and drops queued ones. The cast holds because
        // createThreadPool always returns a ThreadPoolExecutor.
        if (workExecutor != null) {
            ((ThreadPoolExecutor) workExecutor).shutdownNow();
            workExecutor = null;
        }
        if (callbackExecutor != null) {
            ((ThreadPoolExecutor) callbackExecutor).shutdownNow();
            callbackExecutor = null;
        }
    }
    
    public static Executor getCallbackExecutor() {
        if (callbackExecutor == null) {
            synchronized (ThreadPoolHandler.class) {
                if (callbackExecutor == null) {
                    // With a single thread, callbacks run one at a time in the order they were
                    // submitted.
                    callbackExecutor = createThreadPool(1, new CustomerThreadFactory("CallbackTask"));
                }
            }
        }
        return callbackExecutor;
    }
    
    public static Executor getSendMsgExecutor() {
        if (sendMsgExecutor == null) {
            synchronized (ThreadPoolHandler.class) {
                if (sendMsgExecutor == null) {
                    sendMsgExecutor = createThreadPool(1, new CustomerThreadFactory("SendMsgTask"));
                }
            }
        }
        return sendMsgExecutor;
    }
    
    public static Executor getWorkExecutor() {
        if (workExecutor == null) {
            synchronized (ThreadPoolHandler.class) {
                if (workExecutor == null) {
                    workExecutor = createThreadPool(3, new CustomerThreadFactory("RequestTask"));
                }
            }
        }
        return workExecutor;
    }
    
    private static Executor createThreadPool(int nPoolSize, ThreadFactory threadFactory) {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolExecutor executor;
        if (threadFactory != null) {
            // Core size equals maximum size, and with an unbounded queue extra tasks wait in the
            // queue instead of adding threads. 60 * 1000 ms is the idle time after which even core
            // threads exit.
            executor = new ThreadPoolExecutor(nPoolSize, nPoolSize, 60 * 1000L, TimeUnit.MILLISECONDS, workQueue, threadFactory);
        } else {
            executor = new ThreadPoolExecutor(nPoolSize, nPoolSize, 60 * 1000L, TimeUnit.MILLISECONDS, workQueue);
        }
        executor.allowCoreThreadTimeOut(true);
        // With an unbounded queue, rejection happens only after shutdown, so tasks sent to a
        // shut-down pool are dropped without an exception.
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        return executor;
    }
    
}
