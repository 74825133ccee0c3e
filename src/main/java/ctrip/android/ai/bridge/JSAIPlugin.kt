/*
 * Exposes model-readiness checks, model preloading and config refreshing to web pages through
 * JavaScript-interface methods. Each method parses its string argument into an H5URLCommand, reads
 * a taskKey from the command's argument dictionary, and answers the page by passing a result map
 * to callBackToH5 under the command's callback tag. Preloading can report several results under
 * one tag. The config refresh runs its two fetches concurrently on a per-call IO coroutine scope
 * and answers once from a finally block. When the argument dictionary is null, no method calls
 * back.
 */
package ctrip.android.ai.bridge

import android.webkit.JavascriptInterface
import ctrip.android.ai.engine.AIEngineManger
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.preload.PreloadResultCallback
import ctrip.android.view.h5v2.plugin.H5URLCommand
import ctrip.android.view.h5v2.plugin.H5Plugin
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject

class JSAIPlugin : H5Plugin() {

    companion object {
        const val TAG = "AI_a"
        /**
         * Values of the "state" field that preloadModel sends to the page; only the downloading
         * state carries a percent.
         */
        const val STATE_DOWNLOADING = "state_downloading"
        const val STATE_SUCCESS = "state_success"
        const val STATE_FAILED = "state_failed"
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun isModelReady(param: String) {
        //大模型是否下载完毕，可以进行推理了
        val command = H5URLCommand(param)
        val jsonObject = command.argumentsDict
        jsonObject?.let {
            // getString throws JSONException when taskKey is missing, so the page then gets no
            // callback.
            val taskKey = it.getString("taskKey")
            val result = JSONObject()
            result.put("isReady", AIEngineManger.isReady(taskKey))
            callBackToH5(command.callbackTagName, result)
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun preloadModel(param: String) {
        val cmd = H5URLCommand(param)
        val jsonObject = cmd.argumentsDict
        jsonObject?.let {
            val taskKey = it.getString("taskKey")
            // Every callback below reuses cmd.callbackTagName, so the page receives a sequence of
            // results on one tag, e.g. {state: state_downloading, percent: 40} and then {state:
            // state_success}.
            AIEngineManger.getInstance().preloadModel(taskKey, object : PreloadResultCallback {
                override fun onDownloading(percent: Int) {
                    val result = com.alibaba.fastjson.JSONObject()
                    result["state"] = STATE_DOWNLOADING
                    result["percent"] = percent
                    callBackToH5(cmd.callbackTagName, result)
                }

                // The downloaded path is not passed to the page; only the state is reported.
                override fun onPreloadSuccess(path: String) {
                    val result = com.alibaba.fastjson.JSONObject()
                    result["state"] = STATE_SUCCESS
                    callBackToH5(cmd.callbackTagName, result)
                }

                // A failure sends the enum constant's name and its details text.
                override fun onError(error: AIEnum.Error) {
                    val result = com.alibaba.fastjson.JSONObject()
                    result["state"] = STATE_FAILED
                    result["errorName"] = error.name
                    result["errorDetails"] = error.details
                    callBackToH5(cmd.callbackTagName, result)
                }
            })
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun refreshAIConfigData(param: String) {
        val command = H5URLCommand(param)
        val jsonObject = command.argumentsDict
        jsonObject?.let {
            val taskKey = it.getString("taskKey")
            // These flags let the page report parts that are already loaded; a true flag skips
            // that fetch and counts as ready.
            val externalTaskReady = it.optBoolean("taskReady", false)
            val externalFeatureReady = it.optBoolean("featureReady", false)
            // A fresh scope is created for each call and cancelled in finally after the answer is
            // sent.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            scope.launch {
                val resultMap = HashMap<String, Any>()
                try {
                    // Both fetches must finish within 5000 ms. On timeout the block yields null,
                    // and the elvis branch falls back to the page's own flags, discarding any
                    // fetch that did finish. Example: taskReady=true is passed in and the feature
                    // fetch is still pending at 5 s, giving {taskReady: true, featureReady:
                    // false}.
                    withTimeoutOrNull(5000) {
                        val taskDeferred: Deferred<Boolean>
                        val featureDeferred: Deferred<Boolean>
                        //如果在外部ready过了就不在执行
                        if (externalTaskReady) {
                            taskDeferred = async { true }
                        } else {
                            // Because both fetches are started with async, they run concurrently;
                            // awaiting one before the other does not serialize them.
                            taskDeferred = async { fetchTaskDataSuspend(taskKey) }
                        }

                        if (externalFeatureReady) {
                            featureDeferred = async { true }
                        } else {
                            featureDeferred = async { fetchFeatureInfoSuspend() }
                        }

                        val taskReady = taskDeferred.await()
                        val featureReady = featureDeferred.await()
                        resultMap["taskReady"] = taskReady
                        resultMap["featureReady"] = featureReady
                    } ?: run {
                        // 超时返回默认值
                        resultMap["taskReady"] = externalTaskReady
                        resultMap["featureReady"] = externalFeatureReady
                    }
                } catch (exception: Exception) {
                    // An exception from either fetch is reported the same way as a timeout, using
                    // the incoming flags.
                    resultMap["taskReady"] = externalTaskReady
                    resultMap["featureReady"] = externalFeatureReady
                } finally {
                    // The answer is posted on the main thread from finally, so the page gets one
                    // answer after success, timeout or exception.
                    withContext(Dispatchers.Main) {
                        callBackToH5(command.callbackTagName, resultMap)
                    }
                    scope.cancel()
                }
            }
        }
    }

    /**
     * Turns the callback-based feature fetch into a suspending call. onGet resumes with true;
     * onError resumes with false and drops the error text.
     */
    private suspend fun fetchFeatureInfoSuspend(): Boolean = suspendCancellableCoroutine {
        FeatureCenter.instance.fetchFeatureInfo(object : FeatureCenter.OnFeatureGot {
            override fun onGet() {
                it.resume(true)
            }

            override fun onError(error: String?) {
                it.resume(false)
            }
        })
    }

    /**
     * Wraps the task-data fetch for taskKey the same way, passing null as the second argument. It
     * resolves true on onGet and false on onError.
     */
    private suspend fun fetchTaskDataSuspend(taskKey: String): Boolean = suspendCancellableCoroutine {
        FeatureCenter.instance.fetchTaskData(taskKey, null, object : FeatureCenter.OnTaskGot {
            override fun onGet() {
                it.resume(true)
            }

            override fun onError(error: String?) {
                it.resume(false)
            }
        })
    }
}
