package ctrip.android.ai.kit.recognition

import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.model.ModelInfo

/**
 * Result of an image recognition task: the detections of the model, or the error that stopped the
 * task (fetching the task, loading the model or running it).
 */
interface OnRecognizeCallback {
    fun onError(error: AIEnum.Error)

    fun onRecognizeSuccess(modelInfo: ModelInfo, list: List<RecognizeResult>)
}
