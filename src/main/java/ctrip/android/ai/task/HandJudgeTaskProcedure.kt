/*
 * Classifies a hand as left or right from a JSON array of points by running a one-output model
 * through AIEngineManger. procedureTask is the entry point: if the engine reports taskKey ready it
 * starts inference at once, otherwise it fetches the task through TaskFetcher and starts inference
 * only on success. initAiTask builds the model and task descriptors from the feature config for
 * taskKey. startReferHand puts the points on the transform and passes a callback that turns the
 * first score into a ClassifierLabelResult.
 */
package ctrip.android.ai.task

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.engine.AIEngineManger
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.kit.hand.ClassifierLabelResult
import ctrip.android.ai.kit.hand.HandJudgeTransform
import ctrip.android.ai.kit.hand.OnHandJudgeCallback
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.ai.model.TaskData
import ctrip.android.ai.preload.ModelPathUtil
import org.json.JSONArray
import java.util.LinkedHashMap

class HandJudgeTaskProcedure(
    val taskKey: String,
    val async: Boolean = true,
    val transform: HandJudgeTransform = HandJudgeTransform()
) {
    /**
     * Runs on the caller's thread and picks the async or synchronous engine call from the async
     * flag.
     */
    private fun startReferHand(pointList: JSONArray, callback: OnHandJudgeCallback) {
        AppMethodBeat.i(12116)
        val (taskModelInfo, aiTaskInfo) = initAiTask()
        // The transform is one instance per procedure, so each call overwrites the points held on
        // it.
        transform.pointList = pointList
        val inferenceCallback: InferenceCallback<Array<FloatArray>> =
            object : InferenceCallback<Array<FloatArray>>() {
                override fun createHolder(): ModelResult<Array<FloatArray>> {
                    AppMethodBeat.i(12101)
                    val modelResult: ModelResult<Array<FloatArray>> = object : ModelResult<Array<FloatArray>>() {
                        override fun getType(): Class<Array<FloatArray>> {
                            return Array<FloatArray>::class.java
                        }
                    }
                    // The holder starts as one row of one float, the shape that onSuccessResult
                    // reads at [0][0].
                    modelResult.originResult = arrayOf(FloatArray(1))
                    AppMethodBeat.o(12101)
                    return modelResult
                }

                override fun onTensorCreated(
                    map: Map<String, LinkedHashMap<String, *>>,
                    mapWithPropertyKey: Map<String, LinkedHashMap<String, *>>
                ) {
                    AppMethodBeat.i(12095)
                    AppMethodBeat.o(12095)
                }

                override fun onSuccessResult(modelInfo: ModelInfo?, resultMap: Map<String, ModelResult<Array<FloatArray>>>) {
                    AppMethodBeat.i(12097)
                    // Results are keyed by the batchKey "step1" set in initAiTask. If that entry
                    // or its result is null, neither success nor error is reported.
                    val modelResult = resultMap["step1"]
                    val result = modelResult?.originResult
                    if (result != null) {
                        val value = result[0][0]
                        // A score above 0.5 means the right hand
                        val isRight = value > 0.5f
                        // The second value is the score of the chosen side. For example, 0.8 gives
                        // "right" with 0.8, and 0.3 gives "left" with 1 - 0.3 = 0.7. Exactly 0.5
                        // counts as left.
                        val even = if (isRight) value else 1 - value
                        val model = if (isRight) "right" else "left"
                        callback.onJudgeSuccess(
                            taskModelInfo,
                            ClassifierLabelResult(value, even, model)
                        )
                    }
                    AppMethodBeat.o(12097)
                }

                override fun onError(inferenceError: AIEnum.Error, aiTaskInfo: AITaskInfo): Boolean {
                    AppMethodBeat.i(12099)
                    // Forwards the engine error to the caller cast to AIEnum.InferenceError.
                    callback.onError(inferenceError as AIEnum.InferenceError)
                    AppMethodBeat.o(12099)
                    return false
                }
            }
        if (async) {
            AIEngineManger.getInstance().runInference(aiTaskInfo, transform, inferenceCallback)
        } else {
            AIEngineManger.getInstance()
                .runInferenceSynchronous(aiTaskInfo, transform, inferenceCallback)
        }
        AppMethodBeat.o(12116)
    }

    fun initAiTask(): Pair<ModelInfo, AITaskInfo> {
        AppMethodBeat.i(12110)
        // If no bean exists for taskKey, the model key and version stay null and the engine type
        // falls back to TFLITE.
        val inferTaskBean = FeatureCenter.instance.getInferTaskBean(taskKey)
        val modelJson = ModelInfo().apply {
            modelKey = inferTaskBean?.model?.key
            modelPath = ModelPathUtil.modelPath(inferTaskBean)
            modelVersion = inferTaskBean?.model?.version
        }
        val engineType =
            if (inferTaskBean?.model?.android?.engineType == "2") AIEnum.EngineType.ONNX else AIEnum.EngineType.TFLITE
        val aiTaskInfo = AITaskInfo(taskKey).apply {
            modelInfo = modelJson
            batchKey = "step1"
            this.engineType = engineType.value
        }
        AppMethodBeat.o(12110)
        // The same ModelInfo is handed back to the caller in onJudgeSuccess.
        return Pair(modelJson, aiTaskInfo)
    }

    fun procedureTask(pointList: JSONArray, callback: OnHandJudgeCallback) {
        AppMethodBeat.i(12112)
        if (AIEngineManger.isReady(taskKey)) {
            startReferHand(pointList, callback)
        } else {
            // The points and callback are captured here and reused once the fetch succeeds.
            TaskFetcher.fetchAiTask(taskKey, object : TaskFetcher.FetcherCallback {
                override fun onSuccess(taskData: TaskData) {
                    AppMethodBeat.i(12092)
                    startReferHand(pointList, callback)
                    AppMethodBeat.o(12092)
                }

                override fun onFailed(taskKey: String, error: AIEnum.Error) {
                    AppMethodBeat.i(12093)
                    // A fetch failure ends the request here, and no inference is attempted.
                    callback.onError(error)
                    AppMethodBeat.o(12093)
                }
            })
        }
        AppMethodBeat.o(12112)
    }
}
