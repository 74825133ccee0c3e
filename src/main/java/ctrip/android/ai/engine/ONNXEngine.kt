/*
 * Lazily created singleton engine that runs ONNX Runtime sessions for AI tasks. init (or
 * init(options), which sets the options first) creates the shared OrtEnvironment only when the
 * native SDK check passes, and createOrtSession needs that environment before it can build a
 * session from model bytes. executeInference checks the named input arrays against the session's
 * input metadata, turns them into OnnxTensors, runs the session and closes the input tensors. It
 * then stores the raw result in the callback's ModelResult. Each step records its outcome in the
 * task's ONNXStatus and reports failures through onErrorInner, and each return path calls
 * AppMethodBeat.o with the id that matches its entry call.
 */
package ctrip.android.ai.engine

import ai.onnxruntime.NodeInfo
import ai.onnxruntime.OnnxJavaType
import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtException
import ai.onnxruntime.OrtSession
import ai.onnxruntime.TensorInfo

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.feature.createOnnxTensorFromArray
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.AITaskInfo.ONNXStatus
import ctrip.android.ai.model.ModelResult
import ctrip.android.dynamic.manager.CTSDKLoadManager
import ctrip.foundation.FoundationContextHolder

class ONNXEngine private constructor() : AIEngine<OrtSession>() {

    /**
     * Set only in init when checkSo passes. While it is null, createOrtSession returns null.
     */
    private var mOrtEnvironment: OrtEnvironment? = null

    /**
     * Kept across init calls, so a default SessionOptions is created only when none was supplied
     * through init(options).
     */
    private var mOptions : OrtSession.SessionOptions? = null

    override fun init() {
        AppMethodBeat.i(10972)
        // Any Throwable from the SDK check or from creating the environment is swallowed, so
        // super.init still runs and the engine is left without an environment.
        try {
            if (checkSo()) {
                mOrtEnvironment = OrtEnvironment.getEnvironment()
                if (mOptions == null) {
                    //默认配置
                    mOptions = OrtSession.SessionOptions()
                }
            }
        } catch (ignore: Throwable) {

        }
        super.init()
        AppMethodBeat.o(10972)
    }

    fun init(options: OrtSession.SessionOptions) {
        AppMethodBeat.i(10973)
        mOptions = options
        init()
        AppMethodBeat.o(10973)
    }

    override fun closeHandle(handle: OrtSession) {
        AppMethodBeat.i(10980)
        // OrtException on close is ignored, so releasing a handle never fails the caller.
        try {
            handle.close()
        } catch (ignore: OrtException) {
        }
        AppMethodBeat.o(10980)
    }

    override fun createModelHandle(rawData: ByteArray?): OrtSession? {
        return createOrtSession(rawData)
    }

    companion object {
        const val SO_NAME_ONNX = "ONNX"

        /**
         * Kotlin's default lazy is synchronized, so the private constructor runs once, on first
         * access to instance.
         */
        private val instanceDelegate = lazy {
            AppMethodBeat.i(10984)
            val engine = ONNXEngine()
            AppMethodBeat.o(10984)
            engine
        }

        val instance: ONNXEngine by instanceDelegate
    }

    /**
     * Returns null for null or empty bytes, when the environment was never created, or when ONNX
     * Runtime throws OrtException while loading the model.
     */
    fun createOrtSession(rawData: ByteArray?): OrtSession? {
        AppMethodBeat.i(10979)
        try {
            if (rawData != null && rawData.isNotEmpty()) {
                val ort = mOrtEnvironment?.createSession(rawData, mOptions)
                AppMethodBeat.o(10979)
                return ort
            }
        } catch (ignore: OrtException) {

        }
        AppMethodBeat.o(10979)
        return null
    }

    override fun checkSo(): Boolean {
        AppMethodBeat.i(10981)
        var ret = CTSDKLoadManager.checkSDKLoad(
            FoundationContextHolder.getApplication(),
            SO_NAME_ONNX
        )
        AppMethodBeat.o(10981)
        return ret
    }

    override fun <TENSOR> checkTensorValid(input: LinkedHashMap<String, Array<TENSOR>>): Boolean {
        AppMethodBeat.i(10982)
        // Stops at the first entry whose array holds a null at any nesting depth.
        for (entry in input) {
            if (loopNullCheck(entry.value)) {
                AppMethodBeat.o(10982)
                return false
            }
        }
        AppMethodBeat.o(10982)
        return true
    }

    /**
     * Returns true when obj is null or is an array with a null element at any depth, and false for
     * non-array objects. For example, arrayOf(floatArrayOf(1f), null) gives true at index 1.
     * Elements of primitive arrays come back boxed from reflection, so they are never null.
     */
    private fun loopNullCheck(obj: Any?): Boolean {
        AppMethodBeat.i(10983)
        if (obj == null) {
            AppMethodBeat.o(10983)
            return true
        }
        if (!obj::class.java.isArray) {
            AppMethodBeat.o(10983)
            return false
        }
        for (i in 0 until java.lang.reflect.Array.getLength(obj)) {
            val element = java.lang.reflect.Array.get(obj, i)
            if (element == null) {
                AppMethodBeat.o(10983)
                return true
            }
            if (element::class.java.isArray) {
                if (loopNullCheck(element)) {
                    AppMethodBeat.o(10983)
                    return true
                }
            }
        }
        AppMethodBeat.o(10983)
        return false
    }

    override fun <TENSOR, RESULT> executeInference(
        handle: OrtSession?,
        params: LinkedHashMap<String, Array<TENSOR>>,
        result: InferenceCallback<RESULT>,
        aiTaskInfo: AITaskInfo
    ): ModelResult<RESULT>? {
        AppMethodBeat.i(10975)
        var ortResult: OrtSession.Result? = null
        var success = true
        // Starts as an empty map, so an exception in createTensorMap leaves it empty and the check
        // below returns early.
        var runParam: Map<String, OnnxTensor>? = HashMap()
        val status = getStatus(aiTaskInfo)
        try {
            // A null handle throws inside this try and is reported as TENSOR_CREATE_FAILED.
            runParam = createTensorMap(handle!!, params, result, status)
            status.createTensorOk = 1
        } catch (e: Exception) {
            status.createTensorOk = -1
            result.onErrorInner(AIEnum.InferenceError.TENSOR_CREATE_FAILED.setDetails(e.message))
        }

        // Covers three cases: null from createTensorMap (a parameter failed validation), an empty
        // map (input count mismatch) and the exception path above.
        if (runParam.isNullOrEmpty()) {
            AppMethodBeat.o(10975)
            return null
        }
        try {
            ortResult = handle!!.run(runParam)
        } catch (e: OrtException) {
            // The callback's return value decides whether to go on. If it returns true, ortResult
            // stays null, fails the isInstance check below and is reported as RESULT_TYPE_INVALID.
            success = result.onErrorInner(AIEnum.InferenceError.INFER_EXECUTE_FAILED.setDetails(e.message))
        } finally {
            // Input tensors are closed whether run succeeded or threw. The Result is not closed
            // here; it is stored in originResult.
            for (tensor in runParam.values) tensor.close()
        }
        if (!success) {
            AppMethodBeat.o(10975)
            return null
        }

        val modelResult: ModelResult<RESULT>? =
            result.getModelResult()
        if (modelResult!!.getType().isInstance(ortResult)) {
            modelResult.originResult = modelResult.getType().cast(ortResult)
        } else {
            result.onErrorInner(
                AIEnum.InferenceError.RESULT_TYPE_INVALID.setDetails(ortResult.toString())
            )
        }
        AppMethodBeat.o(10975)
        return modelResult
    }

    /**
     * Builds one tensor per model input name. It returns an empty map on an input count mismatch
     * and null on an invalid parameter, closing any tensors already created in that case.
     */
    private fun <RESULT, TENSOR> createTensorMap(
        session: OrtSession,
        runParams: Map<String, Array<TENSOR>>,
        result: InferenceCallback<RESULT>,
        status: ONNXStatus
    ): Map<String, OnnxTensor>? {
        AppMethodBeat.i(10976)
        var nodeInfoMap: Map<String, NodeInfo>? = null
        try {
            // If reading inputInfo throws, nodeInfoMap stays null and the else branch builds
            // tensors straight from runParams, with no type or batch checks.
            nodeInfoMap = session.inputInfo
            status.getInputInfoOk = 1
        } catch (e: Exception) {
            status.getInputInfoOk = -1
            result.onErrorInner(
                AIEnum.InferenceError.INPUT_INFO_DISMISS.setDetails(String.format("message: %s", e.message))
            )
        }
        val tensorMap = HashMap<String, OnnxTensor>()

        // Example: a model with 2 inputs given 3 params is reported and returns an empty map,
        // which the caller treats as failure.
        if (nodeInfoMap != null && runParams.size != nodeInfoMap.size) {
            result.onErrorInner(
                AIEnum.InferenceError.TENSOR_SHAPE_NOT_MATCH.setDetails(
                    "nodeInfoMap.size=" + nodeInfoMap.size + "runParam:" + runParams
                )
            )
            AppMethodBeat.o(10976)
            return tensorMap
        }
        status.createTensor = HashMap()
        if (nodeInfoMap != null) {
            // Walks the model's input names. Because the sizes are equal, a param key the model
            // doesn't know means some model key is missing, and checkParamValid rejects that.
            for (entry in nodeInfoMap) {
                val (key, nodeInfo) = entry
                val inputArr = runParams[key]
                if (!checkParamValid(entry, inputArr, result, status)) {
                    tensorMap.values.forEach { it.close() }
                    AppMethodBeat.o(10976)
                    return null
                }
                // checkParamValid has already rejected null, so this test only narrows the type.
                if (inputArr != null) {
                    tensorMap[key] =
                        createOnnxTensorFromArray(
                            mOrtEnvironment!!, inputArr,
                            needAdaptForBatchSize(nodeInfo, inputArr)
                        )
                    status.createTensor!![key] = inputArr
                    status.tensorCount = status.tensorCount + 1
                }
            }
        } else {
            for ((key, _) in runParams) {
                val inputArr = runParams[key]
                if (inputArr == null) {
                    result.onErrorInner(
                        AIEnum.InferenceError.TENSOR_SHAPE_NOT_MATCH.setDetails(
                            String.format("input param value is null whose key is: (%s) ", key)
                        )
                    )
                    tensorMap.values.forEach { it.close() }
                    AppMethodBeat.o(10976)
                    return null
                }
                tensorMap[key] = OnnxTensor.createTensor(mOrtEnvironment, inputArr)
                status.createTensor!![key] = inputArr
                status.tensorCount = status.tensorCount + 1
            }
        }
        AppMethodBeat.o(10976)
        return tensorMap
    }

    /**
     * True when the input is a tensor with exactly two dimensions and the first element is not an
     * Array<*>. A boxed number and a primitive array such as FloatArray both count. For example,
     * shape [1, 4] with arrayOf(1f, 2f, 3f, 4f) gives true, while arrayOf(arrayOf(1f)) gives
     * false.
     */
    private fun <TENSOR> needAdaptForBatchSize(
        nodeInfo: NodeInfo,
        tensorArray: Array<TENSOR>
    ): Boolean {
        AppMethodBeat.i(10977)
        if (nodeInfo.info is TensorInfo && tensorArray.first() != null) {
            val result =
                (nodeInfo.info as TensorInfo).shape.size == 2 && tensorArray.first() !is Array<*>
            AppMethodBeat.o(10977)
            return result
        }
        AppMethodBeat.o(10977)
        return false
    }

    /**
     * Rejects a missing input. For an array of scalars it compares the element class's
     * OnnxJavaType with the model's declared type; nested arrays skip the type check. For example,
     * a FLOAT input given arrayOf(1.0, 2.0) maps to DOUBLE, does not match and returns false.
     */
    private fun <TENSOR, RESULT> checkParamValid(
        nodeInfo: Map.Entry<String, NodeInfo>,
        inputArr: Array<TENSOR>?,
        result: InferenceCallback<RESULT>,
        status: ONNXStatus
    ): Boolean {
        AppMethodBeat.i(10978)
        val key = nodeInfo.key
        if (inputArr == null) {
            result.onErrorInner(
                AIEnum.InferenceError.TENSOR_SHAPE_NOT_MATCH.setDetails(
                    String.format("input param not has key: (%s)", key)
                )
            )
            AppMethodBeat.o(10978)
            return false
        }
        val tensorInfoValue = nodeInfo.value.info
        if (tensorInfoValue is TensorInfo && inputArr.isNotEmpty()) {
            if (!inputArr.first()!!.javaClass.isArray) {
                val type = inputArr.first()!!.javaClass
                if (tensorInfoValue.type != OnnxJavaType.mapFromClass(type)) {
                    result.onErrorInner(
                        AIEnum.InferenceError.TENSOR_SHAPE_NOT_MATCH.setDetails(
                            String.format(
                                "tensor type(%s) not match run param type(%s)",
                                tensorInfoValue.type.name,
                                OnnxJavaType.mapFromClass(type).name
                            )
                        )
                    )
                    AppMethodBeat.o(10978)
                    return false
                }
            }
        }
        AppMethodBeat.o(10978)
        return true
    }

    /**
     * Throws when the task carries a status of another engine. executeInference calls this before
     * its try blocks, so the exception reaches the caller.
     */
    private fun getStatus(
        aiTaskInfo: AITaskInfo
    ): ONNXStatus {
        AppMethodBeat.i(10974)
        if (aiTaskInfo.status !is ONNXStatus) {
            val e = RuntimeException("status not match engine")
            AppMethodBeat.o(10974)
            throw e
        }

        val status = aiTaskInfo.status as ONNXStatus
        AppMethodBeat.o(10974)
        return status
    }

}
