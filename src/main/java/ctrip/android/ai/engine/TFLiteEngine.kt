/*
 * Implements the TensorFlow Lite backend of AIEngine as a lazily created singleton.
 * createModelHandle turns raw model bytes into an Interpreter, and closeHandle releases it.
 * executeInference feeds the map's tensors to that Interpreter and writes output 0 into the
 * ModelResult supplied by the callback. checkSo reports whether the native library registered
 * under SO_NAME_TFLITE is loaded. Each method first offers the call to PatchProxy and returns the
 * hook's result when that result is supported.
 */
package ctrip.android.ai.engine

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.dynamic.manager.CTSDKLoadManager
import ctrip.foundation.FoundationContextHolder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedHashMap
import org.tensorflow.lite.Interpreter

class TFLiteEngine private constructor() : AIEngine<Interpreter>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * This is the key passed to CTSDKLoadManager.checkSDKLoad in checkSo.
         */
        const val SO_NAME_TFLITE = "TFLITE"
        /**
         * The engine is created on first access, and the private constructor leaves this as the
         * only way to get one.
         */
        val instance by lazy {
            TFLiteEngine()
        }
    }

    /**
     * Returns the task's status only when it is a TFLiteStatus; any other status type throws
     * RuntimeException after the trace is closed.
     */
    private fun getStatus(aiTaskInfo: AITaskInfo): AITaskInfo.TFLiteStatus {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(aiTaskInfo), this, changeQuickRedirect, false, 12448, arrayOf(AITaskInfo::class.java))
        if (result.isSupported) {
            return result.result as AITaskInfo.TFLiteStatus
        }
        AppMethodBeat.i(10988)
        val status = if (aiTaskInfo.status is AITaskInfo.TFLiteStatus) {
            aiTaskInfo.status as AITaskInfo.TFLiteStatus
        } else {
            AppMethodBeat.o(10988)
            throw RuntimeException("status not match engine")
        }
        AppMethodBeat.o(10988)
        return status
    }

    override fun checkSo(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12452, arrayOfNulls<Class<*>?>(0))
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(10992)
        val application = FoundationContextHolder.getApplication()
        val checkSDKLoad = CTSDKLoadManager.checkSDKLoad(application, SO_NAME_TFLITE)
        AppMethodBeat.o(10992)
        return checkSDKLoad
    }

    /**
     * Accepts every tensor map, including an empty one, without inspecting it.
     */
    override fun <TENSOR> checkTensorValid(tensor: LinkedHashMap<String, Array<TENSOR>>): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(tensor), this, changeQuickRedirect, false, 12453, arrayOf(LinkedHashMap::class.java))
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(10993)
        AppMethodBeat.o(10993)
        return true
    }

    override fun closeHandle(handle: Interpreter) {
        if (PatchProxy.proxy(arrayOf(handle), this, changeQuickRedirect, false, 12451, arrayOf(Interpreter::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(10991)
        // This frees the Interpreter's native resources, so the handle cannot run inference
        // afterwards.
        handle.close()
        AppMethodBeat.o(10991)
    }

    override fun createModelHandle(modelData: ByteArray?): Interpreter? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(modelData), this, changeQuickRedirect, false, 12450, arrayOf(ByteArray::class.java))
        if (result.isSupported) {
            return result.result as Interpreter?
        }
        AppMethodBeat.i(10990)
        val options = Interpreter.Options().apply { this.setNumThreads(4) }
        // Null or empty model bytes yield null instead of an Interpreter.
        modelData?.takeIf { it.isNotEmpty() }?.let {
            // The bytes are copied into a direct, native-order buffer and rewound so the
            // Interpreter reads the model from position 0. Without the rewind, the position would
            // sit at the end after put.
            val modelBuffer: ByteBuffer = ByteBuffer.allocateDirect(it.size).apply {
                order(ByteOrder.nativeOrder())
                put(it)
                rewind()
            }
            val interpreter = Interpreter(modelBuffer, options)
            AppMethodBeat.o(10990)
            return interpreter
        }
        AppMethodBeat.o(10990)
        return null
    }

    override fun <TENSOR, RESULT> executeInference(
        handle: Interpreter?,
        tensor: LinkedHashMap<String, Array<TENSOR>>,
        callback: InferenceCallback<RESULT>,
        aiTaskInfo: AITaskInfo
    ): ModelResult<RESULT>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(handle, tensor, callback, aiTaskInfo), this, changeQuickRedirect, false, 12449, arrayOf(
                *arrayOf(Interpreter::class.java, LinkedHashMap::class.java, InferenceCallback::class.java, AITaskInfo::class.java)
        ))
        if (result.isSupported) {
            return result.result as ModelResult<RESULT>?
        }
        AppMethodBeat.i(10989)
        // The callback must supply a ModelResult with a non-null originResult, and the handle must
        // be non-null; otherwise the !! operators throw NullPointerException.
        callback.getModelResult()!!.let {
            // 输出索引 0 直接写入 originResult
            val output = hashMapOf<Int, Any>(0 to it.originResult!!)
            // Inputs are passed in the LinkedHashMap's insertion order, so the first inserted
            // tensor becomes input 0 and the keys are ignored. Output 0 is written into the
            // originResult object, and that same ModelResult is returned.
            handle!!.runForMultipleInputsOutputs(tensor.entries.map { it.value as Any }.toTypedArray(), output)
            AppMethodBeat.o(10989)
            return it
        }
    }
}
