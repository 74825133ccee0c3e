package ctrip.android.ai.log

import ctrip.android.ai.datacollect.AIDBManager
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.kit.user.UserActionTransform
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.TableInfo
import ctrip.foundation.util.UBTLogUtil

/**
 * Dev traces of the AI tasks: each step of a task (tensor creation, model loading, inference,
 * the whole process, preload), its errors, and the features and results of a feature hub, each
 * logged with the task's key, model, status and time record.
 */
object TraceUtil {

    /** Whether a feature hub trace carries the features fed to the model or the model's results. */
    enum class FeatureHubType {
        FEATURE,
        RESULT
    }

    private fun taskMap(aiTaskInfo: AITaskInfo): MutableMap<String, Any?> {
        val timeRecord = aiTaskInfo.timeRecord
        val status = aiTaskInfo.status
        return mutableMapOf(
            "taskKey" to aiTaskInfo.taskKey,
            "featureId" to aiTaskInfo.featureId,
            "engineType" to aiTaskInfo.engineType,
            "modelKey" to aiTaskInfo.modelInfo?.modelKey,
            "modelVersion" to aiTaskInfo.modelInfo?.modelVersion,
            "batchKey" to aiTaskInfo.batchKey,
            "async" to aiTaskInfo.async,
            "sessionId" to aiTaskInfo.sessionId,
            "featureVersion" to aiTaskInfo.featureVersionMap.toString(),
            "useCache" to status.useCache,
            "needDownload" to status.needDownload,
            "downloadOK" to status.downloadOK,
            "loadModelOK" to status.loadModelOK,
            "inferOK" to status.inferOK,
            "isPreload" to status.isPreload,
            "tensorValidCode" to status.tensorValidCode,
            "download_cost" to timeRecord.downloadEndTime - timeRecord.downloadStartTime,
            "load_model_cost" to timeRecord.loadModelEndTime - timeRecord.loadModelStartTime,
            "create_tensor_cost" to timeRecord.createTensorEndTime - timeRecord.createTensorStartTime,
            "infer_cost" to timeRecord.inferEndTime - timeRecord.inferStartTime,
            "task_cost" to timeRecord.taskEndTime - timeRecord.taskStartTime,
            "process_cost" to timeRecord.processEndTime - timeRecord.processStartTime
        )
    }

    private fun trace(key: String, map: Map<String, Any?>) {
        UBTLogUtil.logDevTrace(key, map)
    }

    fun traceRejectTask(aiTaskInfo: AITaskInfo) {
        trace("o_ai_task_reject", taskMap(aiTaskInfo))
    }

    fun traceLoadModel(aiTaskInfo: AITaskInfo) {
        trace("o_ai_load_model", taskMap(aiTaskInfo))
    }

    fun traceInfer(aiTaskInfo: AITaskInfo) {
        trace("o_ai_infer", taskMap(aiTaskInfo))
    }

    fun traceAllProcess(aiTaskInfo: AITaskInfo) {
        trace("o_ai_all_process", taskMap(aiTaskInfo))
    }

    fun traceTensorTask(aiTaskInfo: AITaskInfo, extra: Map<String, Any?>) {
        trace("o_ai_tensor_task", taskMap(aiTaskInfo).apply { putAll(extra) })
    }

    fun traceTensorWithResult(aiTaskInfo: AITaskInfo, extra: Map<String, Any?>) {
        trace("o_ai_tensor_with_result", taskMap(aiTaskInfo).apply { putAll(extra) })
    }

    fun traceFeatureHub(tensor: Map<String, *>?, result: List<*>?, aiTaskInfo: AITaskInfo, type: FeatureHubType) {
        trace("o_ai_feature_hub", taskMap(aiTaskInfo).apply {
            put("type", type.name)
            put("feature", tensor?.toString())
            put("result", result?.toString())
        })
    }

    fun traceError(error: AIEnum.Error, aiTaskInfo: AITaskInfo) {
        trace("o_ai_task_error", taskMap(aiTaskInfo).apply {
            put("errorName", error.name)
            put("errorDetails", error.details)
        })
    }

    fun tracePreloadModel(aiTaskInfo: AITaskInfo, extra: Map<String, Any?>) {
        trace("o_ai_preload_model", taskMap(aiTaskInfo).apply { putAll(extra) })
    }

    /** The AI database's size and each table's row limit and row count (run off the main thread). */
    @JvmStatic
    fun traceTableInfo() {
        val info = AIDBManager.instance.traceDBInfo()
        trace("o_ai_table_info", mapOf(
            "db_size" to info["db_size"],
            "table_info" to (info["table_info"] as? List<*>)?.map {
                val table = it as? TableInfo
                mapOf("tableName" to table?.tableName, "maxCount" to table?.maxCount, "realCount" to table?.realCount)
            }?.toString()
        ))
    }

    fun traceInsertError(data: Map<String, Any?>) {
        trace("o_ai_insert_error", data)
    }

    /**
     * An abnormal user experience found by the action model: its class and what the extractor saw.
     */
    fun traceExperienceDetect(transform: UserActionTransform, predictedClass: Int) {
        trace("o_ai_experience_detect", mapOf(
            "predictedClass" to predictedClass,
            "loopDetectResult" to transform.extractor.loopDetectResult?.toString(),
            "abnormalClickSequence" to transform.extractor.lastAbnormalClickSequence?.toString()
        ))
    }
}
