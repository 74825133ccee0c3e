/*
 * Caches remotely fetched task definitions, feature SQL, feature route rules and trigger rules in
 * one shared instance, kept as an official set and a separate verify set. fetchTaskData and
 * fetchFeatureInfo send requests, and their responses go to storageFeatureCalculateTask,
 * collectSQLMap or storageCollectInfo, which fill the maps. The getters only read those maps, so
 * lookups return null until a fetch has stored the key. A non-null uuid sends results to the
 * verify maps. The ForVerify getters check the verify map first and then fall back to the official
 * one.
 */
package ctrip.android.ai.feature

import android.util.ArrayMap
import ctrip.android.ai.model.FeatureCalculateRouteData
import ctrip.android.ai.model.FeatureInfo
import ctrip.android.ai.model.TaskData
import ctrip.android.ai.model.Trigger
import ctrip.android.ai.model.ValuesBean
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.foundation.config.AppInfoConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so every caller shares the single object from instance and sees the
 * same maps.
 */
class FeatureCenter private constructor() {
    companion object {
        const val TASK_TYPE_IMAGE_REC = "imageRecognition"
        const val TASK_TYPE_MODEL = "modelRun"
        const val TASK_TYPE_FEATURE_REPORT = "featureReport"
        private const val TASK_URL = "30568/getTaskData"
        private const val TASK_URL_V2 = "30568/getVerifyTaskData"
        private const val FEATURE_URL = "30568/getOverallFeatureCalculateRoute"

        /**
         * Built once on first access; the synchronized lazy keeps concurrent first calls from
         * creating two instances.
         */
        val instance: FeatureCenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FeatureCenter() }
    }

    // 正常task List
    private val reportTaskMap: MutableMap<String, TaskData> = HashMap()
    /**
     * Tasks go here when isReportTask() is false and into reportTaskMap otherwise. In both
     * official maps the first task stored for a key is kept.
     */
    private val inferTaskMap: MutableMap<String, TaskData> = HashMap()

    // 特征SQL List
    private val featureSQLMap: MutableMap<String, TaskData.FeatureInfo> = ArrayMap()
    // 固定规则payload List
    internal val featureMap: MutableMap<String, FeatureCalculateRouteData> = HashMap()
    /**
     * Keyed by each trigger's codeKey. featureMap is keyed by every entry of a route's code list,
     * so one route object can sit under several keys.
     */
    internal val triggerMap: MutableMap<String, Trigger> = HashMap()

    /*
     * 灰度bin task map
     */
    private val verifyReportTaskMap: MutableMap<String, TaskData> = HashMap()
    /**
     * Verify counterparts of the task maps, written only when a fetch passed a uuid; a later task
     * with the same key replaces the earlier one.
     */
    private val verifyInferTaskMap: MutableMap<String, TaskData> = HashMap()
    // 特征SQL List for verify
    private val verifyFeatureSQLMap: MutableMap<String, TaskData.FeatureInfo> = ArrayMap()
    /**
     * Written by fetchFeatureInfo when a uuid is given. An existing key here is merged in place by
     * storageCollectInfo, not replaced.
     */
    internal val verifyFeatureMap: MutableMap<String, FeatureCalculateRouteData> = HashMap()
    internal val verifyTriggerMap: MutableMap<String, Trigger> = HashMap()

    /**
     * The infer map wins when both maps hold the id; an id found in neither returns null.
     */
    fun getAnyTaskBean(taskId: String): TaskData? {
        return if (inferTaskMap.containsKey(taskId)) {
            inferTaskMap[taskId]
        } else reportTaskMap[taskId]
    }

    /**
     * Lookup order is verify infer, verify report, then the official pair through getAnyTaskBean.
     */
    fun getAnyTaskBeanForVerify(taskId: String): TaskData? {
        return if (verifyInferTaskMap.containsKey(taskId)) {
            verifyInferTaskMap[taskId]
        } else if (verifyReportTaskMap.containsKey(taskId)) {
            verifyReportTaskMap[taskId]
        } else {
            getAnyTaskBean(taskId)
        }
    }
    
    /**
     * Report tasks are not searched, so a report task id yields null.
     */
    fun getInferTaskBean(taskId: String): TaskData? {
        return if (inferTaskMap.containsKey(taskId)) {
            inferTaskMap[taskId]
        } else null
    }

    fun getFeatureSQL(featureName: String?): TaskData.FeatureInfo? {
        return if (featureName != null && featureSQLMap.containsKey(featureName)) {
            featureSQLMap[featureName]
        } else null
    }
    
    /**
     * A verify entry for the name hides the official one completely; the official map is read only
     * when the verify map has nothing.
     */
    fun getFeatureSQLForVerify(featureName: String?): TaskData.FeatureInfo? {
        if (featureName == null)
            return null

        var feature: TaskData.FeatureInfo? = null

        /*
         * 如果有灰度版本的规则拿灰度版本的规则
         */
        val verifyFeature = verifyFeatureSQLMap[featureName]

        verifyFeature?.let {
            feature = verifyFeature
        }

        /*
         * 如果灰度版本没有本规则，那么尝试获取正式版的规则
         */
        if (feature == null) {
            val officialFeature = featureSQLMap[featureName]
            officialFeature?.let {
                feature = officialFeature
            }
        }

        return feature
    }

    fun getFeatureRule(key: String?): FeatureCalculateRouteData? {
        return if (key != null && featureMap.containsKey(key)) {
            featureMap[key]
        } else null
    }

    /**
     * Same verify-first fallback as getFeatureSQLForVerify, applied to route rules.
     */
    fun getFeatureRuleForVerify(key: String?): FeatureCalculateRouteData? {
        if (key == null)
            return null

        var rule: FeatureCalculateRouteData? = null

        /*
         * 如果有灰度版本的规则拿灰度版本的规则
         */
        val verifyFeature = verifyFeatureMap[key]
        verifyFeature?.let {
            rule = verifyFeature
        }

        /*
         * 如果灰度版本没有该规则，获取正式版本的规则
         */
        if (rule == null) {
            val officialFeature = featureMap[key]
            officialFeature?.let {
                rule = officialFeature
            }
        }
        return rule
    }

    fun getTriggerRule(key: String?): Trigger? {
        return if (key != null) {
            triggerMap[key]
        } else null
    }

    /**
     * Trigger rules in the verify map take precedence over the official map for the same key.
     */
    fun getTriggerRuleForVerify(key: String?): Trigger? {
        if (key == null)
            return null

        var rule: Trigger? = null

        /*
         * 如果有灰度版本的规则拿灰度版本的规则
         */
        val verifyTrigger = verifyTriggerMap[key]
        verifyTrigger?.let {
            rule = verifyTrigger
        }

        /*
         * 如果灰度版本没有该规则，获取正式版本的规则
         */
        if (rule == null) {
            val triggerRule = triggerMap[key]
            triggerRule?.let {
                rule = triggerRule
            }
        }
        return rule
    }

    @JvmOverloads
    fun fetchTaskData(taskKey: String? = "", versionHash: String? = "", callback: OnTaskGot? = null, uuid: String? = null) {
        val json = JSONObject()
        try {
            // A null or empty taskKey leaves taskKeyArr out of the request body altogether.
            if (taskKey != null && taskKey.isNotEmpty()) json.put("taskKeyArr", JSONArray().put(taskKey))
            json.put("versionHash", versionHash)
            json.put("platform", "android")
            uuid?.let {
                json.put("uuid", it)
            }
        } catch (ignore: JSONException) {
        }
        val request: CTHTTPRequest<TaskData> = CTHTTPRequest.buildHTTPRequest(TASK_URL_V2, json, TaskData::class.java)
        // Captured before the asynchronous send so the callback stores into the set chosen at call
        // time.
        val isForVerify = uuid != null
        CTHTTPClient.getInstance().sendRequest(request, object : CTHTTPCallback<TaskData> {
            override fun onError(error: CTHTTPError<TaskData>?) {
                // A null error still reaches the callback, as the string "null".
                callback?.onError(error.toString())
            }

            override fun onResponse(response: CTHTTPResponse<TaskData>) {
                // If the body has no response bean, nothing is stored and neither onGet nor
                // onError is called.
                response.responseBean?.let {
                    // 存入字典
                    storageFeatureCalculateTask(it, isForVerify)
                    // SQL拼接
                    collectSQLMap(it.features, isForVerify)
                    // Runs only after both the task and its SQL are stored, so lookups made in
                    // onGet can find them.
                    callback?.onGet()
                }
            }

        })
    }

    /**
     * Expands SQL templates. With no durations, a feature is stored under its own key. Otherwise
     * one copy per duration is stored under key_<n>min with every ${ts} replaced by n, and the
     * plain key is not stored. Example: key "pv" with durations 5 and 30 gives "pv_5min" and
     * "pv_30min", each with ${ts} replaced by "5" or "30".
     */
    fun collectSQLMap(features: Map<String, TaskData.FeatureInfo>, isForVerify: Boolean = false) {
        val runningMap = if (isForVerify) verifyFeatureSQLMap else featureSQLMap
        for ((key, suitFeature) in features) {
            val durations = suitFeature.durations
            if (durations == null) {
                if (isForVerify) {
                    // 如果是灰度请求到的最新数据那么就自然的覆盖掉
                    runningMap[key] = suitFeature
                } else {
                    if (!runningMap.containsKey(key))
                        runningMap[key] = suitFeature
                }
            } else {
                val sql = suitFeature.sql
                val extraReplaceSql = suitFeature.extraReplaceSql
                for (duration in durations) {
                    val actualLengthTime: Int = duration.toInt()
                    val moreSuitKey = key + "_" + actualLengthTime + "min"
                    // The escaped dollar sign makes this the literal text ${ts}, not a Kotlin
                    // string template.
                    val copySQL = sql.replace("\${ts}", actualLengthTime.toString())
                    val copyExtraReplaceSql = extraReplaceSql.replace("\${ts}", actualLengthTime.toString())
                    val moreSuitInfo = TaskData.FeatureInfo(
                        suitFeature.featureId,
                        suitFeature.id,
                        suitFeature.configType,
                        suitFeature.version,
                        copySQL,
                        null,
                        suitFeature.extendFunction,
                        copyExtraReplaceSql
                    )
                    // 如果是灰度请求到的最新数据那么就自然的覆盖掉
                    if (isForVerify) {
                        // Verify data overwrites older expansions, while the official branch below
                        // keeps the first copy of each expanded key.
                        runningMap[moreSuitKey] = moreSuitInfo
                    } else {
                        if (!runningMap.containsKey(moreSuitKey))
                            runningMap[moreSuitKey] = moreSuitInfo
                    }
                }
            }
        }
    }

    /**
     * Stores data and calls onGet only when the ack equals "success", ignoring case. Any other
     * ack, or a missing bean, is dropped without calling either callback.
     */
    @JvmOverloads
    fun fetchFeatureInfo(callback: OnFeatureGot? = null, uuid: String? = null) {
        val json = JSONObject()
        try {
            json.put("appId", AppInfoConfig.getAppId())
            json.put("appVersion", AppInfoConfig.getAppVersionName())
            uuid?.let {
                json.put("uuid", it)
            }
        } catch (ignore: JSONException) {
        }
        val request: CTHTTPRequest<FeatureInfo> = CTHTTPRequest.buildHTTPRequest(
            FEATURE_URL,
            json,
            FeatureInfo::class.java
        )
        CTHTTPClient.getInstance().sendRequest(request, object : CTHTTPCallback<FeatureInfo> {
            override fun onError(error: CTHTTPError<FeatureInfo>?) {
                callback?.onError(error.toString())
            }

            override fun onResponse(response: CTHTTPResponse<FeatureInfo>) {
                val featureInfo = response.responseBean
                featureInfo?.let {
                    val ack = it.responseStatus?.ack
                    if ("success".equals(ack, ignoreCase = true)) {
                        // 存入字典
                        val data = it.featureCalculateRouteData
                        // uuid 决定是存入正式目录还是灰度目录
                        if (uuid != null) {
                            // The uuid chosen by the caller decides which pair of maps receives
                            // the data.
                            storageCollectInfo(data, verifyFeatureMap, verifyTriggerMap)
                        } else {
                            storageCollectInfo(data, featureMap, triggerMap)
                        }
                        callback?.onGet()
                    }
                }

            }
        })
    }

    /**
     * Registers each route under every key in its code list. If a key already exists, only value
     * keys not yet present are appended to the stored route, each as ValuesBean("", key), without
     * the incoming values' other content. Example: stored keys a and b, incoming b and c, appends
     * c only.
     */
    private fun storageCollectInfo(
        data: MutableList<FeatureCalculateRouteData>?,
        intoFeature: MutableMap<String, FeatureCalculateRouteData>,
        intoTrigger: MutableMap<String, Trigger>
    ) {
        data?.let {
            for (datum in it) {
                val code = datum.code
                val newCode = datum.newCode
                val values = datum.values
                code?.let {
                    for (key in it) {
                        if (!intoFeature.containsKey(key)) {
                            intoFeature[key] = datum
                        } else {
                            // 存储ValuesBean
                            // 收集新数据中 ValuesBean 的 key
                            val existingKeys: MutableSet<String> = LinkedHashSet()
                            values?.let {
                                for (newValue in it) {
                                    existingKeys.add(newValue.key)
                                }
                            }

                            // 去掉已存在的 ValuesBean 的 key，剩下的为新增的 key
                            intoFeature[key]?.values?.let {
                                for (existingValue in it) {
                                    existingKeys.remove(existingValue.key)
                                }
                            }

                            // 如果有新增的 ValuesBean，初始化 values 列表
                            if (!existingKeys.isEmpty()) {
                                // The list is created only when something will be added, so a
                                // stored null values list stays null otherwise.
                                if (intoFeature[key]?.values == null) {
                                    intoFeature[key]?.values = mutableListOf()
                                }
                            }

                            // 将新增的 ValuesBean 添加到 values 列表中
                            for (valueKey in existingKeys) {
                                // This changes the stored route object itself. That object may be
                                // registered under other code keys, which then show the added
                                // values too.
                                intoFeature[key]?.values?.add(ValuesBean("", valueKey))
                            }
                        }
                    }
                }

                newCode?.let {
                    for (key in it) {
                        // The first trigger stored for a codeKey is kept; later ones with the same
                        // codeKey are ignored in both the official and verify maps.
                        if (!intoTrigger.containsKey(key.codeKey)) {
                            intoTrigger[key.codeKey] = key
                        }
                    }
                }
            }
        }
    }

    /**
     * Verify storage overwrites an existing key. Official storage keeps the first task stored for
     * a key, so a refetch of the same key does not replace it.
     */
    fun storageFeatureCalculateTask(taskData: TaskData, isForVerify: Boolean = false) {
        val key = taskData.key
        if (isForVerify) {
            if (taskData.isReportTask()) {
                verifyReportTaskMap[key] = taskData
            } else {
                verifyInferTaskMap[key] = taskData
            }
        } else {
            if (taskData.isReportTask()) {
                if (!reportTaskMap.containsKey(key))
                    reportTaskMap[key] = taskData
            } else {
                if (!inferTaskMap.containsKey(key))
                    inferTaskMap[key] = taskData
            }
        }
    }

    /**
     * onGet fires only after the task and its SQL expansions are stored. onError receives the HTTP
     * error's text.
     */
    interface OnTaskGot {
        fun onError(error: String?)
        fun onGet()
    }

    /**
     * onGet fires only after a success ack has been stored; onError is called only for transport
     * errors.
     */
    interface OnFeatureGot {
        fun onError(error: String?)
        fun onGet()
    }
}
