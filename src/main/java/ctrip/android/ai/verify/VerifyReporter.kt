/*
 * Keeps one verification session in shared singleton state and, while it is active, posts feature
 * values and model outputs to a report endpoint. saveScanInfoInMemory must run first to set the
 * event id, uuid and test task key. saveSSETaskType and saveSSETestTaskKey can adjust the type and
 * key afterwards, and clearVerifySession resets all four fields. Both public report methods check
 * these fields, build a nested map through createReportJson and pass it to report, which sends an
 * asynchronous POST and only logs the outcome. The fields are plain vars with no synchronization.
 */
package ctrip.android.ai.verify

import ai.onnxruntime.OrtSession

import android.util.Base64

import com.google.gson.Gson
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.model.FeatureCalculateMeta
import ctrip.android.ai.model.ModelResult
import ctrip.android.basebusiness.env.Env
import ctrip.android.http.BaseHTTPResponse
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.foundation.util.AppInfoUtil
import ctrip.foundation.util.LogUtil

object VerifyReporter {

    /**
     * Together with uuid, this must be non-null before any report is attempted, and report also
     * rejects the empty string.
     */
    private var eventId: String? = null

    private var uuid: String? = null

    /**
     * When null or empty, createReportJson derives dataType from whether detail data is present.
     */
    private var taskType: String? = null

    /**
     * 要测试哪个任务
     * 只有 taskKey 与之一致的 taskProcedure 才能上报推理结果
     */
    private var testTaskKey: String? = null

    /**
     * Each meta puts its Gson-serialized value under its specificKey in featureDetail and adds a
     * descriptor to featureInfoList. A duplicate specificKey keeps only the last value in
     * featureDetail but still adds one descriptor per meta.
     */
    private fun createReportJson(featureCalculateMetaList: List<FeatureCalculateMeta>, detailData: List<Map<String, Any>>): Map<String, Any?> {
        AppMethodBeat.i(12355)
        val featureMap = mutableMapOf<String, Any>()
        val featureInfoList = mutableListOf<Map<String, Any>>()
        featureCalculateMetaList.forEach {
            featureMap[it.specificKey] = Gson().toJson(it.value)
            featureInfoList.add(
                mapOf(
                    "featureKey" to it.featureKey,
                    "specificKey" to it.specificKey,
                    "sql" to Base64.encodeToString(it.reportSql.toByteArray(), Base64.DEFAULT),
                    "version" to it.featureInfo.version
                )
            )
        }
        val result = mapOf(
            "eventid" to eventId,
            "uuid" to uuid,
            "payload" to mapOf(
                "data" to mapOf(
                    "createTime" to System.currentTimeMillis(),
                    "dataType" to if (taskType.isNullOrEmpty()) {
                        // With no saved taskType, a feature report with empty detailData gives
                        // "feature" and a model report with outputs gives "task". A type set
                        // through saveSSETaskType overrides both.
                        if (detailData.isEmpty()) {
                            "feature"
                        } else {
                            "task"
                        }
                    } else {
                        taskType
                    },
                    "keyName" to (testTaskKey ?: ""),
                    "sourceFrom" to "realTimeTask",
                    "channelCode" to "",
                    "detailData" to detailData,
                    "featureDetail" to featureMap,
                    "featureInfoList" to featureInfoList,
                    "traceDetail" to emptyList<Map<String, Any>>()
                )
            ),
            "eventname" to "taskReceiveData"
        )
        AppMethodBeat.o(12355)
        return result
    }

    /**
     * Inside the IBU app this returns a full gateway URL chosen by environment; otherwise it
     * returns a path without a host, which CTHTTPRequest receives unchanged.
     */
    private fun generateReportSSEUrl(): String {
        AppMethodBeat.i(12359)
        val result = if (AppInfoUtil.isInIBUApp()) {
            if (Env.isProductEnv()) {
                "https://apigateway.example/restapi/soa2/30568/transmission/sse"
            } else {
                "https://gateway.test.example/restapi/soa2/30568/transmission/sse"
            }
        } else {
            "30568/transmission/sse"
        }
        AppMethodBeat.o(12359)
        return result
    }

    private fun report(map: Map<String, Any?>) {
        AppMethodBeat.i(12358)
        // A missing or non-string value becomes "" here, so a session cleared between building and
        // sending the map drops the report.
        val uuid = map["uuid"] as? String ?: ""
        val eventId = map["eventid"] as? String ?: ""
        if (uuid.isEmpty() || eventId.isEmpty()) {
            LogUtil.d("ai_verify_test", "uuid or eventId is empty! cannot report it")
            AppMethodBeat.o(12358)
            return
        }
        LogUtil.d("ai_verify_test", "try to report ${Gson().toJson(map)}")
        // The request goes out asynchronously, and its callbacks only log: nothing is retried and
        // the caller is never told the outcome.
        CTHTTPRequest.buildHTTPRequest(generateReportSSEUrl(), map, BaseHTTPResponse::class.java).apply {
            method(CTHTTPRequest.HTTPMethod.POST)
            CTHTTPClient.getInstance().sendRequest(this, object : CTHTTPCallback<BaseHTTPResponse> {
                override fun onError(error: CTHTTPError<BaseHTTPResponse>?) {
                    AppMethodBeat.i(12336)
                    LogUtil.e("ai_verify_test", "report task info failed!", error?.exception)
                    AppMethodBeat.o(12336)
                }

                override fun onResponse(response: CTHTTPResponse<BaseHTTPResponse>?) {
                    AppMethodBeat.i(12335)
                    // Reads featureDetail back from the sent map to flag a success that carried no
                    // features; if the nesting is missing, featureDetailEmpty stays false.
                    val data = (map["payload"] as? Map<*, *>)?.get("data")
                    val featureDetailMap = (data as? Map<*, *>)?.get("featureDetail")
                    val featureDetailEmpty = (featureDetailMap as? Map<*, *>)?.isEmpty() ?: false
                    LogUtil.d("ai_verify_test", "report task info successful!" + if (featureDetailEmpty) "but feature map is empty!" else "")
                    AppMethodBeat.o(12335)
                }
            })
        }
        AppMethodBeat.o(12358)
    }

    fun isVerifySessionActive(): Boolean {
        AppMethodBeat.i(12341)
        // Only uuid is checked, so this can return true while eventId is null, and the report
        // methods would still skip.
        val result = !uuid.isNullOrEmpty()
        AppMethodBeat.o(12341)
        return result
    }

    /**
     * Detail data is passed as empty, so dataType becomes "feature" unless a task type was saved.
     */
    fun reportFeaturesIfNeeded(featureMetaList: List<FeatureCalculateMeta> = emptyList(), type: String) {
        AppMethodBeat.i(12342)
        if (eventId == null || uuid == null) {
            LogUtil.d("ai_verify_test", "don't need to report! eventId or uuid is null!")
            AppMethodBeat.o(12342)
            return
        }
        if (type != "featureReport") {
            LogUtil.d("ai_verify_test", "don't need to report! task type is not featureReport!")
            AppMethodBeat.o(12342)
            return
        }
        report(createReportJson(featureMetaList, emptyList()))
        AppMethodBeat.o(12342)
    }

    /**
     * Reports model outputs only during an active session and only for the task whose key equals
     * testTaskKey.
     */
    fun reportModelResultIfNeeded(featureMetaList: List<FeatureCalculateMeta> = emptyList(),
                                  resultMap: Map<String, ModelResult<*>>,
                                  taskKey: String) {
        AppMethodBeat.i(12349)
        // don't need to report
        if (eventId == null || uuid == null) {
            LogUtil.d("ai_verify_test", "don't need to report! eventId or uuid is null!")
            AppMethodBeat.o(12349)
            return
        }
        if (testTaskKey == null || taskKey != testTaskKey) {  // taskKey 和测试用的taskKey不一致
            LogUtil.d("ai_verify_test", "don't need to report! testTaskKey = $testTaskKey taskKey = $taskKey")
            AppMethodBeat.o(12349)
            return
        }
        // Each element maps one resultMap key to that model's output-name-to-value map.
        val detailData = mutableListOf<MutableMap<String, Map<String, Any>>>()
        resultMap.forEach {
            val key = it.key
            val result = it.value.originResult
            // Only OrtSession.Result outputs are collected; other types are logged and left out.
            // If every result is left out, the report is still sent with empty detailData, so
            // dataType falls back to "feature".
            when (result) {
                is OrtSession.Result -> {
                    val outputMap = mutableMapOf<String, Any>()
                    // Each OnnxValue is unwrapped to its plain Java value so that Gson can
                    // serialize the map.
                    result.forEach { mapEntry ->
                        outputMap[mapEntry.key] = mapEntry.value.value
                    }
                    detailData.add(mutableMapOf(key to outputMap))
                }
                else -> {
                    LogUtil.e("ai_verify_test", "don't support result type")
                }
            }
        }
        report(createReportJson(featureMetaList, detailData))
        AppMethodBeat.o(12349)
    }

    /**
     * Overrides the derived dataType for all later reports until clearVerifySession runs.
     */
    fun saveSSETaskType(taskType: String) {
        AppMethodBeat.i(12340)
        this.taskType = taskType
        AppMethodBeat.o(12340)
    }

    /**
     * Replaces the key taken from the QR code; only reportModelResultIfNeeded uses it as a filter.
     */
    fun saveSSETestTaskKey(testTaskKey: String) {
        AppMethodBeat.i(12339)
        this.testTaskKey = testTaskKey
        AppMethodBeat.o(12339)
    }

    /**
     * A null key blocks model-result reports until saveSSETestTaskKey sets one. taskType is not
     * reset here, so a type saved earlier stays in effect.
     */
    fun saveScanInfoInMemory(eventId: String, uuid: String, testTaskKeyFromQrCode: String?) {
        AppMethodBeat.i(12338)
        this.eventId = eventId
        this.uuid = uuid
        this.testTaskKey = testTaskKeyFromQrCode
        AppMethodBeat.o(12338)
    }

    /**
     * After this, isVerifySessionActive returns false and both report methods return early.
     */
    fun clearVerifySession() {
        eventId = null
        uuid = null
        taskType = null
        testTaskKey = null
    }
}
