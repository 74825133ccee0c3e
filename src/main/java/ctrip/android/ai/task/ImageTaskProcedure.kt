/*
 * Runs one image recognition request for a task key. procedureTask checks whether the engine
 * already holds the task and, if it does not, fetches the task through TaskFetcher before calling
 * startCognize. startCognize builds the model and task descriptors from the feature configuration,
 * stores the image on the shared transform and hands both to AIEngineManger with a callback. That
 * callback reads the output stored under BATCH_KEY, applies non-max suppression and turns each
 * remaining row into a RecognizeResult for the caller.
 */
package ctrip.android.ai.task

import ctrip.android.ai.engine.AIEngineManger
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.kit.recognition.ImageCognizeTransform
import ctrip.android.ai.kit.recognition.ImageInferenceInput
import ctrip.android.ai.kit.recognition.OnRecognizeCallback
import ctrip.android.ai.kit.recognition.RecognizeResult
import ctrip.android.ai.kit.recognition.nonMaxSuppression
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.ai.model.TaskData
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.preload.ModelPathUtil

import ai.onnxruntime.OrtSession

import kotlin.Pair

/**
 * 一次AI任务从发起到回调，视为一次流转{@link ImageTaskProcedure}
 *
 * 它的主要职责如下
 * 1. 识别前需要构建识别参数数据{aiTaskInfo, imageInput, inferenceCallback()}
 * 2. 任务未就绪时调用{@link TaskFetcher#fetchAiTask(String, FetcherCallback)} 获取任务数据;
 */
class ImageTaskProcedure(
    val taskKey: String,
    val async: Boolean = true,
    val transform: ImageCognizeTransform = ImageCognizeTransform()
) {
    private fun startCognize(imageInput: ImageInferenceInput, callback: OnRecognizeCallback) {
        /// 获取模型 默认走配置文件
        val (param, aiTaskInfo) = initAiTask()
        // The transform lives as long as this procedure, so each call replaces the image set by
        // the previous one.
        transform.imageInput = imageInput
        val inferenceCallback = object : InferenceCallback<OrtSession.Result>() {
            override fun onError(inferenceError: AIEnum.Error, aiTaskInfo: AITaskInfo): Boolean {
                // The cast expects the engine to report an AIEnum.InferenceError, which is
                // forwarded to the caller as that type.
                callback.onError(inferenceError as AIEnum.InferenceError)
                return false
            }

            override fun createHolder(): ModelResult<OrtSession.Result> {
                return object : ModelResult<OrtSession.Result>() {
                    override fun getType(): Class<OrtSession.Result> {
                        return OrtSession.Result::class.java
                    }
                }
            }

            override fun onSuccessResult(
                modelInfo: ModelInfo?,
                resultMap: Map<String, ModelResult<OrtSession.Result>>
            ) {
                // This key must match the batchKey set in initAiTask. When no result is found
                // here, the caller receives neither success nor error.
                val result = resultMap[BATCH_KEY]?.originResult
                if (result != null) {
                    val floatOutArray: Array<Array<FloatArray>> = result.get(0).value as Array<Array<FloatArray>>
                    val nms: List<Array<FloatArray>> = nonMaxSuppression(floatOutArray)
                    val list: ArrayList<RecognizeResult> = arrayListOf()
                    // Only the first outer entry of the suppressed output is read. Each row holds
                    // four box values, then the score at index 4 and the class at index 5, so a
                    // row [10, 20, 110, 220, 0.9, 3] yields box [10, 20, 110, 220], score 0.9 and
                    // class 3.0.
                    for (j in 0 until nms[0].size) {
                        val score = nms[0][j][4]
                        val box = floatArrayOf(
                            nms[0][j][0],
                            nms[0][j][1],
                            nms[0][j][2],
                            nms[0][j][3]
                        )
                        val classs = nms[0][j][5]
                        val recognizeResult = RecognizeResult(box, classs, score)
                        list.add(recognizeResult)
                    }
                    // The ModelInfo built by initAiTask comes back to the caller as the first
                    // argument.
                    callback.onRecognizeSuccess(param, list)
                }
            }

            override fun onTensorCreated(
                map: Map<String, LinkedHashMap<String, *>>,
                mapWithPropertyKey: Map<String, LinkedHashMap<String, *>>
            ) {
            }
        }
        if (async) {
            AIEngineManger.getInstance().runInference(aiTaskInfo, transform, inferenceCallback)
        } else {
            AIEngineManger.getInstance().runInferenceSynchronous(aiTaskInfo, transform, inferenceCallback)
        }
    }

    /**
     * Builds the descriptors from the task bean for taskKey. With no bean, the key and version
     * stay null. Only an engineType of "2" selects ONNX; any other value, or a missing one,
     * selects TFLITE.
     */
    fun initAiTask(): Pair<ModelInfo, AITaskInfo> {
        val taskBean = FeatureCenter.instance.getInferTaskBean(taskKey)
        val modelInfo = ModelInfo()
        modelInfo.modelKey = taskBean?.model?.key
        modelInfo.modelPath = ModelPathUtil.modelPath(taskBean)
        modelInfo.modelVersion = taskBean?.model?.version
        val enginType =
            if (taskBean?.model?.android?.engineType == "2") AIEnum.EngineType.ONNX else AIEnum.EngineType.TFLITE
        val aiTaskInfo = AITaskInfo(taskKey)
        aiTaskInfo.modelInfo = modelInfo
        aiTaskInfo.batchKey = BATCH_KEY
        aiTaskInfo.engineType = enginType.value
        return modelInfo to aiTaskInfo
    }


    fun procedureTask(imageInput: ImageInferenceInput, callback: OnRecognizeCallback) {
        // When the engine is not ready, the image and callback are held by the fetcher callback
        // until the download ends. A failed fetch goes straight to callback.onError.
        if (AIEngineManger.isReady(taskKey)) {
            startCognize(imageInput, callback)
        } else {
            TaskFetcher.fetchAiTask(taskKey, object : TaskFetcher.FetcherCallback {
                override fun onSuccess(taskData: TaskData) {
                    startCognize(imageInput, callback)
                }

                override fun onFailed(taskKey: String, error: AIEnum.Error) {
                    callback.onError(error)
                }
            })
        }
    }
    companion object {
        /**
         * Shared by initAiTask and onSuccessResult, so the engine's result map is read under the
         * same name it was written with.
         */
        const val BATCH_KEY: String = "step1"
    }

}
