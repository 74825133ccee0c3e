/*
 * Sends ONNX Runtime inference outcomes back to a React Native callback, and the isTask flag
 * decides which path answers. In task mode, onSuccessResult turns each model's output values into
 * JSON strings keyed by result name. Otherwise, onTensorCreated reports the built input features
 * as a JSON "result" array. Errors go through onError in either mode.
 */
package ctrip.android.ai.feature.multiplatform

import ai.onnxruntime.OnnxValue
import ai.onnxruntime.OrtException
import ai.onnxruntime.OrtSession

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Callback
import com.google.gson.Gson

import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.crn.utils.ReactNativeJson

class CRNOnnxInferenceCallback(
    private val isTask: Boolean,
    private val function: String,
    private val callback: Callback,
) : InferenceCallback<OrtSession.Result>() {
    /**
     * The holder reports OrtSession.Result as its type, so results are carried as ONNX session
     * results.
     */
    override fun createHolder(): ModelResult<OrtSession.Result> {
        return object : ModelResult<OrtSession.Result>() {
            override fun getType(): Class<OrtSession.Result> {
                return OrtSession.Result::class.java
            }
        }
    }

    override fun onSuccessResult(
        modelInfo: ModelInfo?,
        resultMap: Map<String, ModelResult<OrtSession.Result>>,
    ) {
        // Non-task callers get their answer from onTensorCreated instead, so nothing is sent here.
        if (!isTask) {
            return
        }
        val successMap = CRNPluginManager.buildSuccessMap(function)
        val keyJsonObjectMap = HashMap<String, Any?>()
        for ((key, modelResult) in resultMap) {
            // Each output's OnnxValue is unwrapped to its plain value; if that throws an
            // OrtException, the output is dropped and left out of the map.
            modelResult.originResult?.forEach { resultMap: Map.Entry<String, OnnxValue> ->
                try {
                    val result = resultMap.value.value
                    keyJsonObjectMap[resultMap.key] = result
                } catch (e: OrtException) {
                }
            }
            // The map is serialized with Gson, so each model key gets a JSON string rather than a
            // nested map.
            successMap.putString(key, Gson().toJson(keyJsonObjectMap))
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), successMap)
    }

    override fun onTensorCreated(
        map: Map<String, LinkedHashMap<String, *>>,
        mapWithPropertyKey: Map<String, LinkedHashMap<String, *>>
    ) {
        if (isTask) {
            return
        }
        val result = JSONObject()
        val decision = JSONArray()
        // Each feature key becomes one entry of the decision array, shaped like {key, <splitTime>:
        // {splitKey: value}}.
        for ((key, value) in mapWithPropertyKey) {
            val request = JSONObject()
            request["key"] = key
            for ((splitTime, splitValue) in value) {
                val splitJson = JSONObject()
                for ((splitKey, splitValueMap) in splitValue as Map<String, Any?>) {
                    splitJson[splitKey] = splitValueMap
                }
                request[splitTime] = splitJson
            }
            decision.add(request)
        }
        result["result"] = decision
        CRNPluginManager.gotoCallback(
            callback,
            CRNPluginManager.buildSuccessMap(function),
            ReactNativeJson.convertJsonToMap(result)
        )
    }

    /**
     * Always returns true after sending the callback a failure map with the error name, the
     * details and the task info as JSON.
     */
    override fun onError(inferenceError: AIEnum.Error, aiTaskInfo: AITaskInfo): Boolean {
        val errorMap = CRNPluginManager.buildFailedMap(function, inferenceError.name)
        errorMap.putString("errorName", inferenceError.name)
        errorMap.putString("errorDetails", inferenceError.details)
        errorMap.putString("aiTaskInfo", Gson().toJson(aiTaskInfo))
        CRNPluginManager.gotoCallback(callback, errorMap)
        return true
    }
}
