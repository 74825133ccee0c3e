/*
 * Runs background tasks on one static thread pool shared by all callers and reports how many of
 * its threads are busy. Tasks go through a SynchronousQueue that holds none, so each submission
 * either takes an idle thread or starts a new one, with no upper limit on the thread count.
 * Threads are named from a counter, and idle ones, core threads included, end after 15 seconds.
 */
package ctrip.android.basebusiness.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExcutor {

    static {
        // Static blocks run in textual order, so this i marker fires before the fields below are
        // built and its matching o fires in the later static block.
        AppMethodBeat.i(20266);
    }

    //********************* Constants - Begin *********************//
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The CPU count minus one is clamped to 2..4: 8 CPUs give min(7, 4) = 4, while 2 CPUs give
     * max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 15;
    private static final String LOG_TAG = TaskExcutor.class.getSimpleName();

    public static ChangeQuickRedirect changeQuickRedirect;
    //********************* Constants - End *********************//

    //********************* Fields - Begin *********************//
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final AtomicInteger mCount;

        {
            AppMethodBeat.i(20252);
            mCount = new AtomicInteger(1);
            AppMethodBeat.o(20252);
        }

        @Override
        public Thread newThread(Runnable r) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 13008, new Class[]{Runnable.class}, Thread.class);
            if (result.isSupported) {
                return (Thread) result.result;
            }
            AppMethodBeat.i(20255);
            // getAndIncrement starts at 1, so threads are named "TaskExcutor #1", "#2" and so on;
            // the counter is atomic because the pool may create threads for several submitting
            // threads at once.
            Thread thread = new Thread(r, "TaskExcutor #" + this.mCount.getAndIncrement());
            AppMethodBeat.o(20255);
            return thread;
        }
    };

    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new  SynchronousQueue<Runnable>();

    private static final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            sPoolWorkQueue, sThreadFactory
    );
    //********************* Fields - End *********************//


    //********************* LifeCycle - Begin *********************//
    static {
        // Lets the pool shrink to zero threads when idle; this call needs a keep-alive time above
        // zero, which the 15 seconds meet.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        AppMethodBeat.o(20266);
    }
    //********************* LifeCycle - End *********************//

    //********************* Public - Begin *********************//
    public static int getActiviteCount(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 13007, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            AppMethodBeat.i(20265);
            // ThreadPoolExecutor reports only an approximate count of threads running tasks.
            int thanks = threadPoolExecutor.getActiveCount();
            AppMethodBeat.o(20265);
            return thanks;
        }
    }

    public static Executor getPoolExecutor(){
        return threadPoolExecutor;
    }
    //********************* Public - End *********************//
}
