/*
 * Runs a verification session that starts from a scanned QR code URL. doVerify reads the eventid,
 * uuid and testTaskKey parameters, fetches feature info for the uuid, and then opens a
 * server-sent-events stream for the event. Each stream event records the announced task key and
 * type with VerifyReporter. When an event is flagged for active execution, the task data is
 * re-fetched on a background thread and the task is run. A "featureReport" task computes feature
 * values and reports them per batch. A "modelRun" task makes sure the model file is cached,
 * downloading it if needed, then runs inference through VerifyTaskProcedure.
 */
package ctrip.android.ai.verify

import android.annotation.SuppressLint
import android.net.Uri
import android.widget.Toast
import ai.onnxruntime.OrtSession
import com.google.gson.Gson
import ctrip.android.ai.datacollect.AIDBManager
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.FeatureCalculateMeta
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.ai.model.TaskData
import ctrip.android.basebusiness.env.Env
import ctrip.android.basebusiness.utils.DownloadFileManager
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.sse.CtripHTTPSSEClient
import ctrip.android.httpv2.sse.CtripHTTPSSEListener
import ctrip.android.httpv2.sse.CtripHTTPSSEResponse
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.AppInfoUtil
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * qrcode is the full scanned URL; every other input to the session is parsed from its query string
 * in doVerify.
 */
class VerifyBusJob(private val qrcode: String) {

    companion object {
        const val AI_VERIFY_TAG = "ai_verify_test"
        /**
         * Held in the companion, so it is shared by every VerifyBusJob instance; a later scan
         * cancels the stream opened by an earlier one, whichever object opened it.
         */
        private var curSSERequest: CTHTTPRequest<*>? = null
    }

    /**
     * Walks each matrix bean of the task and builds one FeatureCalculateMeta per feature found in
     * that bean's tensor values, then reports the whole list for that bean before moving to the
     * next. Feature identity is "<key>_<duration>min", so key "pv" with duration 30 becomes
     * "pv_30min".
     */
    private fun calculateAndReportFeature(taskBean: TaskData, transform: CommonTransform<*>) {
        for (bean in taskBean.matrix) {
            // A fresh list per bean, so each report holds only that bean's features, tagged with
            // the bean key as batchKey.
            val metas = mutableListOf<FeatureCalculateMeta>()
            bean.tensor.values.forEach { tv ->
                tv.arrayFeatures?.forEach { arr ->
                    when (arr.valueType) {
                        "constant" -> {
                            // Constant features carry their value directly, so there is no SQL to
                            // record and an empty FeatureInfo is attached.
                            metas.add(
                                FeatureCalculateMeta(
                                    featureKey = arr.key,
                                    specificKey = "${arr.key}_${arr.duration}min",
                                    batchKey = bean.key,
                                    actualSql = "",
                                    reportSql = "",
                                    value = arr.value,
                                    featureInfo = TaskData.FeatureInfo()
                                )
                            )
                        }
                        "variable" -> {
                            // A variable feature with no verify SQL registered is skipped without
                            // logging; this return only leaves the current array element.
                            val key = FeatureCenter.instance.getFeatureSQLForVerify(arr.key + "_" + arr.duration + "min") ?: return@forEach
                            // Failures in SQL packaging or the database query are contained here,
                            // so one bad feature is logged and traced but does not stop the
                            // others.
                            runCatching {
                                // The packaged extraReplaceSql is the statement actually queried
                                // and is stored as reportSql, while the packaged main sql is only
                                // recorded as actualSql.
                                val extraSQL = transform.providerFeatureProvider().packageSQL(key.extraReplaceSql, key.extendFunction)
                                val sql = transform.providerFeatureProvider().packageSQL(key.sql, key.extendFunction)
                                val value = AIDBManager.instance.queryCalculateResult(extraSQL, arr.type, true)
                                Triple(value, extraSQL, sql)
                            }.onSuccess { triple ->
                                metas.add(
                                    FeatureCalculateMeta(
                                        featureKey = arr.key,
                                        specificKey = "${arr.key}_${arr.duration}min",
                                        batchKey = bean.key,
                                        actualSql = triple.third,
                                        reportSql = triple.second,
                                        value = triple.first,
                                        featureInfo = key
                                    )
                                )
                            }.onFailure { e ->
                                LogUtil.e(AI_VERIFY_TAG, "calculate error", e)
                                UBTLogUtil.logDevTrace("o_ai_error", mutableMapOf("taskKey" to taskBean.key, "errMsg" to e.message.toString()))
                            }
                        }
                        else -> {
                            // This throw is not caught inside this method; it leaves the loop, so
                            // later beans are not reported, and executeTestTask's catch logs it.
                            throw RuntimeException("not support value type ${arr.valueType}")
                        }
                    }
                }
                // A tensor value may carry both array features and one single feature, and both
                // sets go into the same batch.
                tv.singleFeature?.let { single ->
                    when (single.valueType) {
                        "constant" -> {
                            metas.add(
                                FeatureCalculateMeta(
                                    featureKey = single.key,
                                    specificKey = "${single.key}_${single.duration}min",
                                    batchKey = bean.key,
                                    actualSql = "",
                                    reportSql = "",
                                    value = single.value,
                                    featureInfo = TaskData.FeatureInfo()
                                )
                            )
                        }
                        "variable" -> {
                            // Here the nearest forEach is the loop over tensor values, so a
                            // missing SQL entry ends processing of this tensor value; nothing
                            // follows the single feature, so the effect is the same skip as for
                            // array features.
                            val key = FeatureCenter.instance.getFeatureSQLForVerify(single.key + "_" + single.duration + "min") ?: return@forEach
                            runCatching {
                                val extraSQL = transform.providerFeatureProvider().packageSQL(key.extraReplaceSql, key.extendFunction)
                                val sql = transform.providerFeatureProvider().packageSQL(key.sql, key.extendFunction)
                                val value = AIDBManager.instance.queryCalculateResult(extraSQL, single.type, true)
                                Triple(value, extraSQL, sql)
                            }.onSuccess { triple ->
                                metas.add(
                                    FeatureCalculateMeta(
                                        featureKey = single.key,
                                        specificKey = "${single.key}_${single.duration}min",
                                        batchKey = bean.key,
                                        actualSql = triple.third,
                                        reportSql = triple.second,
                                        value = triple.first,
                                        featureInfo = key
                                    )
                                )
                            }.onFailure { e ->
                                LogUtil.e(AI_VERIFY_TAG, "calculate error", e)
                                UBTLogUtil.logDevTrace("o_ai_error", mutableMapOf("taskKey" to taskBean.key, "errMsg" to e.message.toString()))
                            }
                        }
                        else -> {
                            // As with array features, this escapes to executeTestTask's catch and
                            // stops further beans.
                            throw RuntimeException("not support value type ${single.valueType}")
                        }
                    }
                }
            }
            // The task type is passed along; VerifyReporter decides whether this batch is actually
            // sent.
            VerifyReporter.reportFeaturesIfNeeded(metas, taskBean.type)
        }
    }

    /**
     * Chooses the inference callback from the model URL suffix. Only URLs ending in "ort" get a
     * callback typed to OrtSession.Result; any other URL throws.
     */
    private fun createVerifyInferenceCallback(taskBean: TaskData): InferenceCallback<*> {
        when {
            taskBean.model?.android?.url?.endsWith("ort") == true -> {
                return object : InferenceCallback<OrtSession.Result>() {
                    /**
                     * The holder's getType tells the result container which class the raw output
                     * has; here that is OrtSession.Result.
                     */
                    override fun createHolder(): ModelResult<OrtSession.Result> {
                        return object: ModelResult<OrtSession.Result>() {
                            override fun getType(): Class<OrtSession.Result> {
                                return OrtSession.Result::class.java
                            }
                        }
                    }

                    /**
                     * On success only a log line is written; inference results are not inspected
                     * here.
                     */
                    override fun onSuccessResult(
                        modelInfo: ModelInfo?,
                        resultMap: Map<String, ModelResult<OrtSession.Result>>
                    ) {
                        LogUtil.d(AI_VERIFY_TAG, taskBean.key + " task executed successfully!")
                    }

                    override fun onError(inferenceError: AIEnum.Error, aiTaskInfo: AITaskInfo): Boolean {
                        LogUtil.e(AI_VERIFY_TAG, taskBean.key + " task execution failed! ${inferenceError.name}: ${inferenceError.details}")
                        return true
                    }

                    override fun onTensorCreated(
                        map: Map<String, java.util.LinkedHashMap<String, *>>,
                        mapWithPropertyKey: Map<String, java.util.LinkedHashMap<String, *>>
                    ) {
                        // Serialising the tensor map with Gson puts the exact inputs built for the
                        // model into the debug log.
                        LogUtil.d(AI_VERIFY_TAG, taskBean.key + " onTensorCreated " + Gson().toJson(map))
                    }
                }
            }
            else -> {
                throw RuntimeException("not support model type ${taskBean.model?.android?.url}!")
            }
        }
    }

    /**
     * Builds the transform from the task and the replacement values sent over SSE, then dispatches
     * on taskBean.type. Exceptions thrown while this method runs are logged rather than
     * propagated. Work inside the download callback runs later, outside this try.
     */
    private fun executeTestTask(testTaskKey: String, taskBean: TaskData, replacement: List<String>) {
        try {
            val transform = TestTransformCreator.create(taskBean, replacement)
            when (taskBean.type) {
                "featureReport" -> {
                    calculateAndReportFeature(taskBean, transform)
                }
                "modelRun" -> {
                    val model = taskBean.model
                    val model2Test = model?.android
                    if (model != null && model2Test != null) {
                        // The same folder and the same file name, the URL's hashCode as a string,
                        // are used for the existence check, the save path and the download. The
                        // cache lookup only matches because all three stay identical.
                        val dm = DownloadFileManager.getInstance()
                        if (dm.downloadFileIsExist(
                                model2Test.url,
                                getVerifyModelFolderPath(model),
                                model2Test.url.hashCode().toString()
                        )) {
                            LogUtil.i(AI_VERIFY_TAG, "model has already existed! run infer")
                            val modelPath = dm.getSavePath(
                                model2Test.url,
                                getVerifyModelFolderPath(model),
                                model2Test.url.hashCode().toString()
                            )
                            // Cached path: inference runs right away on the calling background
                            // thread.
                            runInfer(testTaskKey, modelPath, transform, taskBean)
                        } else {
                            LogUtil.i(AI_VERIFY_TAG, "try to download model...")
                            //异步下载 model
                            ThreadUtils.runOnIOThread {
                                // Download path: inference runs only from downloadSucceed, and a
                                // null or empty save path ends it silently.
                                dm.downloadFile(
                                    model2Test.url,
                                    getVerifyModelFolderPath(model),
                                    model2Test.url.hashCode().toString(),
                                    object: DownloadFileManager.DownloadFileCallback {
                                        override fun beginDownload(savePath: String?) {}
                                        override fun downloadFail(savePath: String?, failInfo: String?) {
                                            LogUtil.e(AI_VERIFY_TAG, "download model ${taskBean.model?.android?.url} failed")
                                        }
                                        override fun downloadSucceed(savePath: String?) {
                                            LogUtil.i(AI_VERIFY_TAG, "download model successfully! model path = $savePath")
                                            if (savePath.isNullOrEmpty()) {
                                                return
                                            }
                                            runInfer(testTaskKey, savePath, transform, taskBean)
                                        }
                                    }
                                )
                            }
                        }
                    } else {
                        // Also reached when the model has no android entry, not only when model
                        // itself is null.
                        LogUtil.e(AI_VERIFY_TAG, "$testTaskKey model is null")
                    }
                }
                else -> {
                    LogUtil.e(AI_VERIFY_TAG, "unknown task type ${taskBean.type}")
                }
            }
        } catch (e: Exception) {
            LogUtil.e(AI_VERIFY_TAG, "execute verify task failed!", e)
        }
    }

    /**
     * Builds the SSE endpoint for an event. When isInIBUApp is true it is an absolute URL whose
     * host is chosen by Env.isProductEnv. Otherwise it is a relative path carrying the same
     * eventid query.
     */
    private fun generateVerifySSEUrl(eventId: String): String {
        return if (AppInfoUtil.isInIBUApp()) {
            "${ if (Env.isProductEnv()) { "https://apigateway.service.example/restapi" } else { "https://gateway.test.service.example/restapi" } }/soa2/30568/appEvents?eventid=$eventId"
        } else {
            "30568/appEvents?eventid=$eventId"
        }
    }

    /**
     * Each model key gets its own subfolder under FileUtil.CACHE_FOLDER; key "m1" gives
     * CACHE_FOLDER + "m1" + separator.
     */
    private fun getVerifyModelFolderPath(modelInfo: TaskData.ModelBean): String {
        return FileUtil.CACHE_FOLDER + "${modelInfo.key}${File.separator}"
    }

    private fun initAiTask(taskKey: String, modelPath: String): AITaskInfo {
        val taskData = FeatureCenter.instance.getAnyTaskBeanForVerify(taskKey)

        //model info
        val modelInfo = ModelInfo()
        modelInfo.modelKey = taskData?.model?.key
        modelInfo.modelPath = modelPath
        modelInfo.modelVersion = taskData?.model?.version
        modelInfo.fileName = taskData?.model?.android?.name
        val modelType = when (taskData?.model?.android?.engineType) {
            "2" -> {
                AIEnum.EngineType.ONNX
            }
            else -> {
                AIEnum.EngineType.TFLITE
            }
        }
        val taskInfo = AITaskInfo(taskKey)
        taskInfo.modelInfo = modelInfo
        taskInfo.engineType = modelType.value
        return taskInfo
    }

    /**
     * model is prepared, run the inference
     */
    private fun runInfer(testTaskKey: String, path: String, transform: CommonTransform<*>, taskBean: TaskData) {
        // Each run builds a new VerifyTaskProcedure, so no inference state carries over between
        // SSE events.
        VerifyTaskProcedure(testTaskKey, transform, createVerifyInferenceCallback(taskBean)).procedureVerifyTask(path)
    }

    @SuppressLint("UseKtx")
    fun doVerify() {
        LogUtil.d(AI_VERIFY_TAG, "scan qrcode url = $qrcode")
        val uri = Uri.parse(qrcode)
        val eventId = uri.getQueryParameter("eventid")
        val uuid = uri.getQueryParameter("uuid")
        val testTaskKey = uri.getQueryParameter("testTaskKey")
        if (uuid.isNullOrEmpty()) {
            LogUtil.e(AI_VERIFY_TAG, "cannot get uuid from qrcode!")
            return
        }
        if (eventId.isNullOrEmpty()) {
            LogUtil.e(AI_VERIFY_TAG, "cannot get eventId from qrcode!")
            return
        }

        // The SSE stream is opened only after the feature info for this uuid arrives, so verify
        // SQL lookups made by later events can rely on it; a fetch error ends the session with
        // only a log.
        FeatureCenter.instance.fetchFeatureInfo(object: FeatureCenter.OnFeatureGot {
            override fun onGet() {
                LogUtil.d(AI_VERIFY_TAG, "fetchFeatureInfoByUUID successfully!")
                sendSSERequest(eventId, uuid, testTaskKey)
            }

            override fun onError(error: String?) {
                LogUtil.e(AI_VERIFY_TAG, "fetchFeatureInfoByUUID error! $error")
            }
        }, uuid)
    }

    /**
     * 建立 SSE 链接
     */
    private fun sendSSERequest(eventId: String, uuid: String, testTaskKeyFromQrCode: String?) {
        // Saved before the request is built, so reporting triggered by events already knows the
        // event, uuid and key from the QR code.
        VerifyReporter.saveScanInfoInMemory(eventId, uuid, testTaskKeyFromQrCode)

        curSSERequest?.let {
            // Cancelling by request tag closes the stream from a previous scan before
            // curSSERequest is overwritten.
            CtripHTTPSSEClient.getInstance().cancelRequest(it.requestTag)
        }
        val request = CTHTTPRequest.buildHTTPRequest<String>(generateVerifySSEUrl(eventId), "", String::class.java)
        request.method(CTHTTPRequest.HTTPMethod.GET)
        // Two minutes is 120000 ms, the limit the failure toast refers to.
        request.timeout(TimeUnit.MINUTES.toMillis(2))
        curSSERequest = request

        ThreadUtils.runOnUiThread {
            // The toast is posted to the UI thread because this method is reached from a network
            // callback.
            Toast.makeText(FoundationContextHolder.context, "目前处于验证过程中，如想继续验证线上任务，请重启 app！！！", Toast.LENGTH_LONG).show()
        }
        CtripHTTPSSEClient.getInstance().sendSSERequest(request, object: CtripHTTPSSEListener {
            override fun onOpen(response: CtripHTTPSSEResponse) {
                LogUtil.i(AI_VERIFY_TAG, "on sse open: ${response.responseData}")
            }

            override fun onEvent(response: CtripHTTPSSEResponse) {
                LogUtil.i(AI_VERIFY_TAG, "on sse event:${response.responseData}")
                try {
                    // Event payloads must be JSON objects; an empty object "{}" is ignored, and a
                    // parse failure is only logged.
                    val data = JSONObject(response.responseData)
                    if (data.length() == 0) {
                        return
                    }

                    val testTaskKey = data.optString("testTaskKey", "")
                    val isActiveImplement = data.optBoolean("isActiveImplement", false)
                    val type = data.optString("type", "")
                    val extendFunctionList = data.optJSONArray("extendFunctionList")

                    val replacementList = mutableListOf<String>()
                    extendFunctionList?.apply {
                        for (i in 0 until length()) {
                            // Each array slot adds exactly one entry, so positions stay aligned:
                            // [{"value":"a"}, 5] yields ["a", ""] because a non-object or a
                            // missing "value" gives an empty string.
                            val value = optJSONObject(i)?.optString("value") ?: ""
                            replacementList.add(value)
                        }
                    }

                    // An empty key does not overwrite a key saved earlier, while the type is
                    // always saved, even when it is empty.
                    if (testTaskKey.isNotEmpty()) {
                        VerifyReporter.saveSSETestTaskKey(testTaskKey)
                    }
                    VerifyReporter.saveSSETaskType(type)

                    // Events without isActiveImplement only update the saved key and type; the
                    // task runs only when the flag is true, and then off the SSE callback thread.
                    if (isActiveImplement) {
                        ThreadUtils.runOnBackgroundThread {
                            tryExecuteTestTask(testTaskKey, uuid, replacementList)
                        }
                    }
                } catch (e: JSONException) {
                    LogUtil.e(AI_VERIFY_TAG, "onEvent json parse failed", e)
                }
            }

            override fun onClosed(response: CtripHTTPSSEResponse) {
                LogUtil.d(AI_VERIFY_TAG, "on sse closed: ${response.responseData}")
                // Closing or failing both end the VerifyReporter session, so reports after this
                // point are no longer tied to this scan.
                VerifyReporter.clearVerifySession()
            }

            override fun onFailure(response: CtripHTTPSSEResponse) {
                LogUtil.e(AI_VERIFY_TAG, "on sse failure: ${response.responseData}")
                VerifyReporter.clearVerifySession()
                Toast.makeText(FoundationContextHolder.getApplication(), "特征验证 sse 链接断开(2分钟超时)", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Re-fetches task data for the uuid on every call and then looks the key up. A key that is
     * still absent is logged at debug level and is not treated as an error.
     */
    private fun tryExecuteTestTask(testTaskKey: String, uuid: String, replacement: List<String>) {
        // 不管线上任务里面有没有，都去拉取一次看看
        LogUtil.d(AI_VERIFY_TAG, "cannot find task $testTaskKey, try to fetch from remote")
        FeatureCenter.instance.fetchTaskData(null, null, object: FeatureCenter.OnTaskGot {
            override fun onGet() {
                FeatureCenter.instance.getAnyTaskBeanForVerify(testTaskKey)?.let { task ->
                    LogUtil.d(AI_VERIFY_TAG, "find task $testTaskKey from remote")
                    // The task is looked up again after the fetch, so execution uses the data that
                    // was just fetched.
                    executeTestTask(testTaskKey, task, replacement)
                } ?: let {
                    LogUtil.d(AI_VERIFY_TAG, "cannot find task $testTaskKey from remote")
                    // 验证任务不在线上任务集中也不报错
                }
            }

            override fun onError(error: String?) {
                LogUtil.e(AI_VERIFY_TAG, "fetch task $testTaskKey failed $error")
            }
        }, uuid)
    }
}
