/*
 * Runs inference for one task key in verification mode, fetching the task description through
 * FeatureCenter's verify lookup in place of the inherited resolution. procedureVerifyTask resolves
 * the task data through the overridden resolveTaskDataForInference. It then either starts
 * inference on the given model file through the inherited launchInferTask or reports
 * TASK_DATA_NOT_EXIST to the callback.
 */
package ctrip.android.ai.verify

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.model.TaskData
import ctrip.android.ai.task.TaskProcedure

class VerifyTaskProcedure(taskKey: String,
                          transform: CommonTransform<*>,
                          callback: InferenceCallback<*>,
                          async: Boolean = true) :
    TaskProcedure(taskKey, transform, callback, async) {

    init {
        AppMethodBeat.i(12361)
        AppMethodBeat.o(12361)
    }

    /**
     * Missing task data is reported through the callback's onErrorInner instead of being thrown,
     * and modelPath is passed unchanged to launchInferTask.
     */
    fun procedureVerifyTask(modelPath: String) {
        AppMethodBeat.i(12364)
        val taskData = resolveTaskDataForInference(taskKey)
        if (taskData != null) {
            launchInferTask(taskData, modelPath)
        } else {
            callback.onErrorInner(AIEnum.DownloadError.TASK_DATA_NOT_EXIST)
        }
        AppMethodBeat.o(12364)
    }

    override fun resolveTaskDataForInference(taskKey: String): TaskData? {
        AppMethodBeat.i(12363)
        val anyTaskBeanForVerify = FeatureCenter.instance.getAnyTaskBeanForVerify(taskKey)
        AppMethodBeat.o(12363)
        // 不做任务描述的有效性校验
        return anyTaskBeanForVerify
    }
}
