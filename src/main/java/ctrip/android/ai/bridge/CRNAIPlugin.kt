/*
 * Exposes a React Native plugin named "AI" whose methods let JavaScript store source data, run SQL
 * queries against the AI database and start feature-extraction or model-inference tasks. Every
 * method reads its arguments from the ReadableMap and answers through CRNPluginManager, using a
 * success map or a failed map with a code and message. getFeature and runInfer both parse an
 * AIConfig from JSON and build a TaskProcedure from the same two private factories. One factory
 * picks a transform by the configured tensor type, and the other picks an inference callback by
 * the engine type.
 */
package ctrip.android.ai.bridge

import android.app.Activity
import android.text.TextUtils

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson

import ctrip.android.ai.datacollect.AIDBManager
import ctrip.android.ai.datacollect.CollectUtil
import ctrip.android.ai.datacollect.DBOperatorCallback
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.multiplatform.AIConfig
import ctrip.android.ai.feature.multiplatform.CRNCommonTransform
import ctrip.android.ai.feature.multiplatform.CRNOnnxInferenceCallback
import ctrip.android.ai.model.SourceData
import ctrip.android.ai.task.TaskProcedure
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod

class CRNAIPlugin : CRNPlugin {
    
    /**
     * 采集数据
     * 传入的参数 {dataSource:SourceData}
     * SourceData {logKey:string, logOrigin:string,isLogin:boolean,ts:number,customData:map}
     */
    @CRNPluginMethod("collectData")
    fun collectSourceData(activity: Activity?, function: String?, param: ReadableMap, callback: Callback?) {
        // A missing dataSource becomes an empty map, so it fails the logKey check below with code
        // 100 instead of throwing.
        val sourceDataMap = param.getMap("dataSource")?.toHashMap() ?: mapOf()
        val logKey = sourceDataMap["logKey"]?.toString() ?: ""
        if (logKey.isEmpty()) {
            CRNPluginManager.gotoCallback(
                callback,
                CRNPluginManager.buildFailedMap(100, function, "logKey is null")
            )
            return
        }
        // Absent fields get defaults: origin "custom", not logged in, and the current time, so a
        // call with only logKey still produces a complete SourceData.
        val logOrigin = sourceDataMap["logOrigin"]?.toString() ?: "custom"
        val isLogin = sourceDataMap["isLogin"] as? Boolean ?: false
        // ts is accepted as any Number because JS numbers arrive as doubles; 1700000000000.0
        // becomes the Long 1700000000000.
        val ts = (sourceDataMap["ts"] as? Number)?.toLong() ?: System.currentTimeMillis()
        // customData is kept only if it is a map; any other type leaves it null.
        val customData = sourceDataMap["customData"] as? Map<String, Any>
        val sourceData = SourceData(logKey, logOrigin, isLogin, ts, customData)

        // CollectUtil's boolean decides the reply, and a false result is reported with code 200.
        if (CollectUtil.collectSourceData(sourceData)) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function))
        } else {
            CRNPluginManager.gotoCallback(
                callback,
                CRNPluginManager.buildFailedMap(200, function, "insert failed!")
            )
        }
    }

    /**
     * 获取特征值
     */
    @CRNPluginMethod("getFeature")
    fun getFeature(
        activity: Activity?,
        function: String,
        param: ReadableMap,
        callback: Callback
    ) {
        val aiConfig = Gson().fromJson<AIConfig>(param.getString("aiConfig"), AIConfig::class.java)
        // The taskKey is checked before the factories run, so a config without it gets a failed
        // callback rather than a thrown exception.
        if (TextUtils.isEmpty(aiConfig.taskKey)) {
            CRNPluginManager.gotoCallback(
                callback,
                CRNPluginManager.buildFailedMap(function, "taskKey should not be null")
            )
            return
        }
        // This method sends nothing on success; results reach JS through the callback that
        // createCRNInferCallback wraps. procedureFeature runs feature extraction only, whereas
        // runInfer calls procedureTask.
        TaskProcedure(
            aiConfig.taskKey!!, createCRNTransform(aiConfig),
            createCRNInferCallback(aiConfig, function, callback), aiConfig.async
        )
            .procedureFeature()
    }

    /**
     * 通过sql计算的结果返回，支持的returnType包括string，int，double,
     * 传入的参数 {sql:string, returnType:string}
     */
    @CRNPluginMethod("queryAIData")
    fun queryAIData(activity: Activity?, function: String?, param: ReadableMap, callback: Callback?) {
        val sql = param.getString("sql")
        var returnType = param.getString("returnType")
        if (!TextUtils.isEmpty(sql)) {
            // With no returnType the query defaults to "float", so the result is sent as a double.
            if (TextUtils.isEmpty(returnType)) {
                returnType = "float"
            }
            val calculateResult = AIDBManager.instance.queryCalculateResult(sql!!, returnType!!)
            val data = CRNPluginManager.buildSuccessMap(function)
            // Matching ignores case. Under "float", an integer 3 is sent as 3.0. A returnType
            // matching no branch sends success without a result key.
            when {
                "string".equals(returnType, true) -> {
                    data.putString("result", calculateResult.toString())
                }
                "double".equals(returnType, true) -> {
                    data.putDouble("result", calculateResult as Double)
                }
                "int".equals(returnType, true) -> {
                    data.putInt("result", calculateResult as Int)
                }
                "float".equals(returnType, true) -> {
                    (calculateResult as? Number)?.let { data.putDouble("result", it.toDouble()) }
                }
            }
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), data)
        }
    }

    /**
     * 只支持按照sql查询,返回的是一个List<SourceData>的JSON
     * 传入的参数 {sql:string}
     */
    @CRNPluginMethod("querySourceDataList")
    fun querySourceDataList(activity: Activity?, function: String?, param: ReadableMap, callback: Callback?) {
        val sql = param.getString("sql")
        if (!TextUtils.isEmpty(sql)) {
            // The JS callback is called only from onResult, so the reply follows the database
            // query's completion.
            AIDBManager.instance.querySourceData(sql!!, object : DBOperatorCallback {
                override fun onResult(sourceDataList: List<SourceData>?) {
                    val map = CRNPluginManager.buildSuccessMap(function)
                    // The list is sent as a JSON string; a null list serialises to "null".
                    map.putString("result", Gson().toJson(sourceDataList))
                    CRNPluginManager.gotoCallback(
                        callback, CRNPluginManager.buildSuccessMap(function), map
                    )
                }
            })
        }
    }

    /**
     * 传入aiConfig执行模型推理任务
     */
    @CRNPluginMethod("runInfer")
    fun runInfer(
        activity: Activity?,
        function: String,
        param: ReadableMap,
        callback: Callback
    ) {
        val config = Gson().fromJson<AIConfig>(param.getString("aiConfig"), AIConfig::class.java)
        // Setting taskType before createCRNInferCallback makes notifyByListener true for every
        // runInfer call.
        config.taskType = "modelRun"
        // Both the task key and the engine type are required here, because the engine type selects
        // the callback implementation.
        if (TextUtils.isEmpty(config.taskKey) || TextUtils.isEmpty(config.engineType)) {
            CRNPluginManager.gotoCallback(
                callback,
                CRNPluginManager.buildFailedMap(function, "modelKey, engineType should not be null")
            )
            return
        }
        TaskProcedure(
            config.taskKey!!, createCRNTransform(config),
            createCRNInferCallback(config, function, callback), config.async
        ).procedureTask()
    }

    /**
     * This name is the namespace under which JS reaches the annotated methods.
     */
    override fun getPluginName(): String {
        return "AI"
    }

    private fun createCRNInferCallback(
        crnAiConfig: AIConfig,
        function: String,
        crnCallback: Callback
    ): InferenceCallback<*> {

        // Only model-run tasks notify through the listener; getFeature keeps whatever taskType
        // came in its JSON.
        val notifyByListener = crnAiConfig.taskType == "modelRun"
        // The only engineType accepted is "2". Any other value throws, and this happens before
        // TaskProcedure is built.
        return when (crnAiConfig.engineType) {
            "2" -> CRNOnnxInferenceCallback(notifyByListener, function, crnCallback)

            else -> throw RuntimeException(
                "not support engineType " + crnAiConfig.engineType + " for CRN yet!"
            )
        }
    }

    private fun createCRNTransform(crnAiConfig: AIConfig): CommonTransform<*> {
        // The tensor type fixes the generic element type of the transform: "floatArray" gives
        // FloatArray, "float" gives Float, and anything else throws.
        return when (crnAiConfig.featureInfo.tensorType) {
            "floatArray" -> {
                CRNCommonTransform<FloatArray>(crnAiConfig)
            }
            "float" -> {
                CRNCommonTransform<Float>(crnAiConfig)
            }
            else -> {
                throw RuntimeException(
                    "not support tensorType " + crnAiConfig.featureInfo.tensorType + " for CRN!"
                )
            }
        }
    }
}
