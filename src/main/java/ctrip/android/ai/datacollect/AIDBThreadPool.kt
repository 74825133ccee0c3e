/*
 * Supplies a shared executor for AI data-collection work. Tasks go either to a ThreadPoolExecutor
 * or, when marked permanent, to a new dedicated Thread. The pool, its unbounded work queue and its
 * naming thread factory are built once in the init block, after the size constants are computed,
 * because Kotlin runs property initializers and init blocks in declaration order. log reports how
 * many tasks are waiting. Each method first defers to a Robust hot patch when one handles it.
 */
package ctrip.android.ai.datacollect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object AIDBThreadPool {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Read once when the object is initialised, so a later change in available processors does not
     * resize the pool.
     */
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    // One less than the CPU count, clamped to 2..4, plus 3 extra threads
    private val CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4)) + 3
    /**
     * With 8 CPUs the core size is max(2, min(7, 4)) + 3 = 7 and this value is 16, so the maximum
     * becomes max(16, 7) + 1 = 17. With 1 CPU the core size is 5 and this value is 2, and the init
     * block's max() lifts the maximum to 6, keeping it at or above the core size.
     */
    private val MAXIMUM_POOL_SIZE = CPU_COUNT * 2
    private val sPoolWorkQueue: BlockingQueue<Runnable>
    private val sThreadFactory = object : ThreadFactory {
        // Starts at 1, so threads are named AIDBThreadPool #1, #2 and so on. The atomic counter
        // keeps the names unique when threads are created concurrently.
        private val mCount = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(r),
                this,
                changeQuickRedirect,
                false,
                12313,
                arrayOf<Class<*>>(Runnable::class.java)
            )
            if (result.isSupported) return result.result as Thread
            AppMethodBeat.i(10871)
            val thread = Thread(r, "AIDBThreadPool #" + mCount.getAndIncrement())
            AppMethodBeat.o(10871)
            return thread
        }
    }

    /**
     * An [java.util.concurrent.Executor] that can be used to execute tasks in parallel.
     */
    private val THREAD_POOL_EXECUTOR: ThreadPoolExecutor

    /**
     * JVM-static entry that always uses the pool. It passes null as the patch target and true as
     * the static flag to PatchProxy.
     */
    @JvmStatic
    fun execute(runnable: Runnable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(runnable),
                null,
                changeQuickRedirect,
                true,
                12310,
                arrayOf<Class<*>>(Runnable::class.java)
            ).isSupported
        ) return
        AppMethodBeat.i(10872)
        execute(runnable, false)
        AppMethodBeat.o(10872)
    }

    /**
     * 线程池等待队列大小
     */
    fun log(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            12312,
            arrayOfNulls<Class<*>?>(0)
        )
        if (result.isSupported) return result.result as Int
        AppMethodBeat.i(10874)
        // Counts only tasks still waiting in the queue, not those already running on pool threads.
        val size = THREAD_POOL_EXECUTOR.queue.size
        AppMethodBeat.o(10874)
        return size
    }

    /**
     * Synchronized on the object, so concurrent submissions are serialised. A permanent task gets
     * a new Thread outside the pool: it skips the factory's naming, does not show up in log and is
     * not bounded by the pool sizes.
     */
    @Synchronized
    fun execute(runnable: Runnable?, permanent: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    runnable,
                    (if (permanent) 1 else 0).toByte()
                ), this, changeQuickRedirect, false, 12311,
                arrayOf(
                    Runnable::class.java,
                    Boolean::class.javaPrimitiveType
                )
            ).isSupported
        ) return
        AppMethodBeat.i(10873)
        if (permanent) {
            Thread(runnable).start()
        } else {
            THREAD_POOL_EXECUTOR.execute(runnable)
        }
        AppMethodBeat.o(10873)
    }

    init {
        AppMethodBeat.i(10875)
        // The deque is unbounded, so once every core thread is busy new tasks wait here instead of
        // starting extra threads, and no submission is rejected for lack of space.
        sPoolWorkQueue = LinkedBlockingDeque()
        // A keep-alive of zero applies only to threads above the core size. Core threads stay
        // alive because allowCoreThreadTimeOut is not enabled.
        THREAD_POOL_EXECUTOR = ThreadPoolExecutor(
            CORE_POOL_SIZE,
            Math.max(MAXIMUM_POOL_SIZE.toDouble(), CORE_POOL_SIZE.toDouble())
                .toInt() + 1,
            0,
            TimeUnit.SECONDS,
            sPoolWorkQueue,
            sThreadFactory
        )
        AppMethodBeat.o(10875)
    }
}
