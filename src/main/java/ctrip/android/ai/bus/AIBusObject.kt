/*
 * Routes bus calls for the AI module. Data calls whose biz name equals FEATURE_VERIFY_TEST pass
 * their first argument, as a string, to VerifyBusJob.doVerify: doDataJob does this on the calling
 * thread and doAsyncDataJob on a background thread. Both paths first run checkParams, which
 * rejects an empty argument list. URL jobs do no work. Each method first asks the Robust
 * PatchProxy whether a hot patch handles it and returns the patch's result if so, while
 * AppMethodBeat i/o pairs with matching ids bracket each body for Matrix method tracing.
 */
package ctrip.android.ai.bus

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.verify.VerifyBusJob
import ctrip.android.bus.BusObject
import ctrip.foundation.util.threadUtils.ThreadUtils

class AIBusObject(private val host: String) : BusObject(host) {
    /**
     * Throws IllegalArgumentException when no arguments are given, so the objects[0] read that
     * follows in both data paths always finds an element. AppMethodBeat.o runs before the throw so
     * the trace pair is still closed.
     */
    private fun checkParams(vararg objects: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    objects
                ), this, changeQuickRedirect, false, 12284,
                arrayOf<Class<*>>(Array<Any>::class.java)
            ).isSupported
        ) return
        AppMethodBeat.i(10844)
        if (objects.size == 0) {
            val e = IllegalArgumentException("call ai/feature_verify need at lease one parameter")
            AppMethodBeat.o(10844)
            throw e
        }
        AppMethodBeat.o(10844)
    }

    override fun doDataJob(context: Context?, bizName: String?, vararg objects: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                context,
                bizName,
                objects
            ), this, changeQuickRedirect, false, 12281,
            arrayOf(
                Context::class.java,
                String::class.java,
                Array<Any>::class.java
            )
        )
        // A patched result is returned unchanged. Otherwise the method returns a fresh Any() for
        // every biz name, and a biz name other than FEATURE_VERIFY_TEST gets only the argument
        // check.
        if (result.isSupported) return result.result
        AppMethodBeat.i(10841)
        checkParams(*objects)
        if (bizName == FEATURE_VERIFY_TEST) {
            // Kotlin's toString on a nullable value yields the text "null" for a null first
            // argument instead of throwing.
            VerifyBusJob(objects[0].toString()).doVerify()
        }
        AppMethodBeat.o(10841)
        return Any()
    }

    override fun doAsyncDataJob(
        context: Context?,
        bizName: String?,
        asyncCallResultListener: BusObject.AsyncCallResultListener?,
        vararg objects: Any?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    context,
                    bizName,
                    asyncCallResultListener,
                    objects
                ), this, changeQuickRedirect, false, 12282, arrayOf(
                    Context::class.java,
                    String::class.java,
                    BusObject.AsyncCallResultListener::class.java,
                    Array<Any>::class.java
                )
            ).isSupported
        ) return
        AppMethodBeat.i(10842)
        // The argument check and the verification both run later on a background thread. An empty
        // argument list therefore throws there rather than to the caller, and this method returns
        // before verification starts.
        ThreadUtils.runOnBackgroundThread(object : Runnable {
            override fun run() {
                // The anonymous Runnable makes its own PatchProxy check, so its body can be
                // patched separately from the enclosing method.
                if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12286,
                        arrayOf<Class<*>>()
                    ).isSupported
                ) return
                AppMethodBeat.i(10839)
                checkParams(*objects)
                if (bizName == FEATURE_VERIFY_TEST) {
                    VerifyBusJob(objects[0].toString()).doVerify()
                }
                AppMethodBeat.o(10839)
            }
        })
        AppMethodBeat.o(10842)
    }

    override fun doURLJob(context: Context?, s: String?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, s),
            this,
            changeQuickRedirect,
            false,
            12283,
            arrayOf<Class<*>>(Context::class.java, String::class.java)
        )
        if (result.isSupported) return result.result
        AppMethodBeat.i(10843)
        AppMethodBeat.o(10843)
        return Any()
    }

    override fun doAsyncURLJob(
        context: Context?,
        s: String?,
        asyncCallResultListener: BusObject.AsyncCallResultListener?
    ) {

    }

    companion object {

        /**
         * Compared by equality in both data paths, so a null bizName never matches.
         */
        const val FEATURE_VERIFY_TEST = "ai/feature_verify"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(10840)
        AppMethodBeat.o(10840)
    }
}
