/*
 * Handles TaskFetcher results by preloading the fetched task's model and reporting how that went.
 * onSuccess preloads first and then hands the task to FeatureCenter. onFailed builds a
 * preload-flagged task info and traces and forwards the error. preloadModel builds an AITaskInfo,
 * picks the TFLite or ONNX engine, checks its native library, inits it and runs preloadMode with
 * the one shared inferenceCallback, then records load timing and traces the outcome. The optional
 * listener receives each outcome through onError or onPreloadSuccess.
 */
package ctrip.android.ai.preload

import ai.onnxruntime.OrtSession

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.engine.ONNXEngine
import ctrip.android.ai.engine.TFLiteEngine
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.log.TraceUtil
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.ai.model.TaskData
import ctrip.android.ai.task.TaskFetcher

class PreloadDownloadInnerCallback
@JvmOverloads constructor(private val listener: PreloadResultCallback? = null) :
    TaskFetcher.FetcherCallback {

    // One instance serves every preloadModel call on this object. Only onError does work: it
    // forwards the error to the listener and returns false. createHolder types results as
    // OrtSession.Result.
    private val inferenceCallback =
        object : InferenceCallback<OrtSession.Result>() {
            override fun createHolder(): ModelResult<OrtSession.Result> {
                AppMethodBeat.i(12068)
                val modelResult = object : ModelResult<OrtSession.Result>() {
                    override fun getType(): Class<OrtSession.Result> {
                        return OrtSession.Result::class.java
                    }
                }
                AppMethodBeat.o(12068)
                return modelResult
            }

            override fun onTensorCreated(
                map: Map<String, LinkedHashMap<String, *>>,
                mapWithPropertyKey: Map<String, LinkedHashMap<String, *>>
            ) {
                AppMethodBeat.i(12063)
                AppMethodBeat.o(12063)
            }

            override fun onSuccessResult(modelInfo: ModelInfo?, resultMap: Map<String, ModelResult<OrtSession.Result>>) {
                AppMethodBeat.i(12064)
                AppMethodBeat.o(12064)
            }

            override fun onError(inferenceError: AIEnum.Error, aiTaskInfo: AITaskInfo): Boolean {
                AppMethodBeat.i(12065)
                listener?.onError(inferenceError)
                AppMethodBeat.o(12065)
                return false
            }
        }

    // preloadModel runs synchronously first, so if it throws for an unsupported engine type the
    // two FeatureCenter steps are skipped.
    override fun onSuccess(taskData: TaskData) {
        AppMethodBeat.i(12086)
        preloadModel(taskData)
        FeatureCenter.instance.storageFeatureCalculateTask(taskData)
        FeatureCenter.instance.collectSQLMap(taskData.features)
        AppMethodBeat.o(12086)
    }

    override fun onFailed(taskKey: String, error: AIEnum.Error) {
        AppMethodBeat.i(12088)
        val aiTaskInfo = AITaskInfo(taskKey)
        // The key alone gives a default status, so it is flagged as preload before tracing.
        aiTaskInfo.status.isPreload = true
        dealError(aiTaskInfo, error)
        AppMethodBeat.o(12088)
    }

    private fun dealError(aiTaskInfo: AITaskInfo, error: AIEnum.Error) {
        AppMethodBeat.i(12077)
        // Both success flags are false, with the error's name and details attached.
        val trace: MutableMap<String, Any> = mutableMapOf(
            "download_success" to false,
            "preload_success" to false,
            "taskKey" to aiTaskInfo.taskKey,
            "errorName" to error.name,
            "errorDetails" to error.details,
        )
        TraceUtil.tracePreloadModel(aiTaskInfo, trace)
        listener?.onError(error)
        AppMethodBeat.o(12077)
    }

    /**
     * load task model
     */
    fun preloadModel(taskData: TaskData) {
        AppMethodBeat.i(12075)
        val aiTaskInfo = createAiTaskForPreload(taskData)
        aiTaskInfo.timeRecord.loadModelStartTime = System.currentTimeMillis()
        // The engine type must match the TFLITE or ONNX value; anything else, null included,
        // throws out of preloadModel and, through it, out of onSuccess.
        val aiEngine =
            when (aiTaskInfo.engineType) {
                AIEnum.EngineType.TFLITE.value -> TFLiteEngine.instance
                AIEnum.EngineType.ONNX.value -> ONNXEngine.instance
                else -> throw RuntimeException("not support engineType: ${aiTaskInfo.engineType}")
            }
        // The shared callback now carries this run's task info; a later preloadModel call replaces
        // it.
        inferenceCallback.aiTaskInfo = aiTaskInfo

        // A missing library returns early: no init, no end time and no success trace.
        if (!aiEngine.checkSo()) {
            inferenceCallback.onErrorInner(AIEnum.DownloadError.SO_NOT_FOUND)
            AppMethodBeat.o(12075)
            return
        }

        aiEngine.init()
        //start model load
        val success = aiEngine.preloadMode(inferenceCallback)
        //load callback result
        if (success) {
            // modelInfo is always set in createAiTaskForPreload from modelPath, which returns a
            // non-null String, so the assertion holds.
            listener?.onPreloadSuccess(aiTaskInfo.modelInfo?.modelPath!!)
        }
        aiTaskInfo.timeRecord.loadModelEndTime = System.currentTimeMillis()

        // preload_success and load_model_success carry the same flag; load cost is end minus
        // start, e.g. 1000 and 1250 give 250 ms.
        val trace: MutableMap<String, Any> = mutableMapOf(
            "download_success" to true,
            "download_cost" to (aiTaskInfo.timeRecord.downloadEndTime - aiTaskInfo.timeRecord.downloadStartTime),
            "preload_success" to success,
            "load_model_success" to success,
            "load_model_cost" to (aiTaskInfo.timeRecord.loadModelEndTime - aiTaskInfo.timeRecord.loadModelStartTime),
        )
        TraceUtil.tracePreloadModel(aiTaskInfo, trace)
        AppMethodBeat.o(12075)
    }

    /**
     * create aiTaskInfo for preload.
     */
    private fun createAiTaskForPreload(taskData: TaskData): AITaskInfo {
        AppMethodBeat.i(12081)
        // engineType must be set before initAiTaskInfo, which picks the status class from it.
        // isPreload is set afterwards because initAiTaskInfo replaces the status object.
        val aiTaskInfo = AITaskInfo(taskData.key)
        aiTaskInfo.modelInfo = ModelInfo(
            taskData.model?.key, ModelPathUtil.modelPath(taskData), taskData.model?.version
        )
        aiTaskInfo.engineType = taskData.model?.android?.engineType
        aiTaskInfo.modelInfo?.fileName = taskData.model?.android?.name
        //init aiTaskInfo.
        initAiTaskInfo(aiTaskInfo)
        aiTaskInfo.status.isPreload = true
        AppMethodBeat.o(12081)
        return aiTaskInfo
    }

    // Starts a fresh TimeRecord and, for ONNX or TFLite, an engine-specific status; any other type
    // keeps the existing status. sessionId is the current time in milliseconds.
    private fun initAiTaskInfo(aiTask: AITaskInfo) {
        AppMethodBeat.i(12084)
        aiTask.timeRecord = AITaskInfo.TimeRecord()
        if (aiTask.engineType == AIEnum.EngineType.ONNX.value) {
            aiTask.status = AITaskInfo.ONNXStatus()
        } else if (aiTask.engineType == AIEnum.EngineType.TFLITE.value) {
            aiTask.status = AITaskInfo.TFLiteStatus()
        }
        aiTask.sessionId = System.currentTimeMillis()
        AppMethodBeat.o(12084)
    }
}
