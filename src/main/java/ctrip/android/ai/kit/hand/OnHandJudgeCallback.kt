/*
 * Receives the outcome of a hand judgement: either an error, or the model info with its label
 * result.
 */
package ctrip.android.ai.kit.hand

import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.model.ModelInfo

interface OnHandJudgeCallback {
    fun onError(error: AIEnum.Error)
    fun onJudgeSuccess(modelInfo: ModelInfo, result: ClassifierLabelResult)
}
