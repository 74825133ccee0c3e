/*
 * Runs an AI task either up to its feature tensors or on through model inference. Both entry
 * points check whether the task is ready locally and reuse the task bean cached in FeatureCenter.
 * If it is not ready, they fetch the task through TaskFetcher, store it and its feature SQL, and
 * then continue. Each launch installs a calculate callback on the transform that forwards every
 * computed feature, and every error, into the shared InferenceCallback, which also holds the batch
 * counters. The companion holds manual test helpers that build an ONNX-result callback and a
 * float-array transform.
 */
package ctrip.android.ai.task

import ai.onnxruntime.OnnxValue
import ai.onnxruntime.OrtSession

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.engine.AIEngineManger
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.feature.FeatureProvider
import ctrip.android.ai.feature.RawCommonTransform
import ctrip.android.ai.kit.recognition.ARRecognizeActivity
import ctrip.android.ai.log.TraceUtil
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.ai.model.TaskData
import ctrip.android.ai.preload.ModelPathUtil
import ctrip.foundation.FoundationContextHolder

import java.io.File
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The transform and callback are shared by every launch from this instance: each launch overwrites
 * transform.callback and transform.featuresMap, so the transform carries the state of the most
 * recent launch. async picks runInference or runInferenceSynchronous for each batch.
 */
open class TaskProcedure(val taskKey: String, val transform: CommonTransform<*>, val callback: InferenceCallback<*>, private val async: Boolean = true) {

    /**
     * 获取特征
     */
    fun procedureFeature(rawData: Boolean = false) {
        // When the task is ready but FeatureCenter has no bean for it, the error goes out without
        // an AITaskInfo being set, unlike the fetch-failure path. rawData wraps the transform in
        // RawCommonTransform for this run only.
        AppMethodBeat.i(12209)
        if (ModelPathUtil.isReady(taskKey)) {
            FeatureCenter.instance.getAnyTaskBean(taskKey)?.let {
                launchFeatureTask(it, rawData)
            } ?: run {
                callback.onErrorInner(AIEnum.DownloadError.TASK_DATA_NOT_EXIST)
            }
        } else {
            TaskFetcher.fetchAiTask(taskKey, object : TaskFetcher.FetcherCallback {
                override fun onSuccess(taskData: TaskData) {
                    AppMethodBeat.i(12192)
                    val instance = FeatureCenter.instance
                    // The fetched task is stored and its feature SQL collected before launching,
                    // so FeatureCenter holds the bean by the time the tensors are built.
                    instance.storageFeatureCalculateTask(taskData)//缓存
                    instance.collectSQLMap(taskData.features)
                    launchFeatureTask(taskData, rawData)
                    AppMethodBeat.o(12192)
                }

                override fun onFailed(taskKey: String, error: AIEnum.Error) {
                    AppMethodBeat.i(12194)
                    //失败就通知下业务侧已经失败
                    val info = AITaskInfo(taskKey)
                    callback.aiTaskInfo = info
                    callback.onErrorInner(error)
                    AppMethodBeat.o(12194)
                }

            })
        }
        AppMethodBeat.o(12209)

    }

    /**
     * Same gating as procedureFeature, except that the fetched path also requires the model file
     * at ModelPathUtil.modelPath(taskData) to exist before it caches the task and starts
     * inference.
     */
    fun procedureTask() {
        AppMethodBeat.i(12206)
        if (ModelPathUtil.isReady(taskKey)) {
            FeatureCenter.instance.getAnyTaskBean(taskKey)?.let {
                launchInferTask(it)
            } ?: run {
                callback.onErrorInner(AIEnum.DownloadError.TASK_DATA_NOT_EXIST)
            }
        } else {
            TaskFetcher.fetchAiTask(taskKey, object : TaskFetcher.FetcherCallback {
                override fun onSuccess(taskData: TaskData) {
                    AppMethodBeat.i(12198)
                    //判断模型文件是否存在
                    if (File(ModelPathUtil.modelPath(taskData)).exists()) {
                        //缓存
                        FeatureCenter.instance.run {
                            this.storageFeatureCalculateTask(taskData)
                            this.collectSQLMap(taskData.features)

                        }
                        launchInferTask(taskData)
                    } else {
                        // The fetched taskData has not been stored at this point. With the base
                        // resolveTaskDataForInference, the model fields of this info stay null
                        // unless a bean for the key was cached earlier.
                        callback.aiTaskInfo = initAiTask(taskKey)
                        callback.onErrorInner(AIEnum.DownloadError.MODEL_DOWNLOAD_FAILED)
                    }
                    AppMethodBeat.o(12198)
                }

                override fun onFailed(taskKey: String, error: AIEnum.Error) {
                    AppMethodBeat.i(12199)
                    val info = AITaskInfo(taskKey)
                    callback.aiTaskInfo = info
                    callback.onErrorInner(error)
                    AppMethodBeat.o(12199)
                }
            })
        }
        AppMethodBeat.o(12206)
    }

    /**
     * Builds the engine-facing task description from whatever bean resolveTaskDataForInference
     * returns. Every model field is read null-safely, so a missing bean yields null metadata
     * rather than an exception. An explicit modelPath overrides the computed one. engineType "2"
     * maps to ONNX; any other value, including null, maps to TFLITE, so "1" gives TFLITE. Each
     * feature's version is copied into featureVersionMap under its feature key.
     */
    private fun initAiTask(taskKey: String, modelPath: String? = null): AITaskInfo {
        AppMethodBeat.i(12224)
        val taskBean = resolveTaskDataForInference(taskKey)
        val modelInfo = ModelInfo()
        modelInfo.modelKey = taskBean?.model?.key
        modelInfo.modelPath = modelPath ?: ModelPathUtil.modelPath(taskBean)
        modelInfo.modelVersion = taskBean?.model?.version
        modelInfo.fileName = taskBean?.model?.android?.name
        val engineType =
            if (taskBean?.model?.android?.engineType == "2") AIEnum.EngineType.ONNX else AIEnum.EngineType.TFLITE
        return AITaskInfo(taskKey).also {
            it.modelInfo = modelInfo
            it.engineType = engineType.value
            it.async = async
            taskBean?.features?.forEach { map ->
                it.featureVersionMap[map.key] = map.value.version
            }
        }.also {
            // The exit mark sits inside also, so it fires after the info is fully built and just
            // before it is returned.
            AppMethodBeat.o(12224)
        }
    }

    /**
     * Open hook for subclasses that supply task data from another source. The base version only
     * reads the FeatureCenter cache and may return null.
     */
    open fun resolveTaskDataForInference(taskKey: String): TaskData? {
        AppMethodBeat.i(12214)
        val taskBean = FeatureCenter.instance.getAnyTaskBean(taskKey)
        AppMethodBeat.o(12214)
        return taskBean
    }

    /**
     * Starts one engine run for each entry of taskBean.matrix, each with its own AITaskInfo and
     * batchKey, all sharing this transform and callback.
     */
    fun launchInferTask(taskBean: TaskData, modelPath: String? = null) {
        AppMethodBeat.i(12218)
        val shouldReduceTensorCount = taskBean.matrix
        transform.callback = object : CommonTransform.ICalculateCallback {
            override fun onFeatureCalculated(
                featureKey: String,
                value: Any?,
                tensorKey: String,
                batchKey: String?,
                actualSql: String,
                reportSql: String,
                featureInfo: TaskData.FeatureInfo?,
                originalFeatureKey: String?,
            ) {
                AppMethodBeat.i(12191)
                // Features without a batch key are filed under "default". Meta is stored only when
                // featureInfo is present, and it is keyed by originalFeatureKey, falling back to
                // featureKey.
                callback.putTensorProperty(batchKey ?: "default", tensorKey, featureKey, value)
                if (featureInfo != null) {
                    callback.putFeatureMeta(
                        batchKey ?: "default",
                        originalFeatureKey ?: featureKey,
                        featureKey,
                        actualSql,
                        reportSql,
                        value,
                        featureInfo
                    )
                }
                AppMethodBeat.o(12191)
            }

            override fun onError(error: AIEnum.InferenceError) {
                AppMethodBeat.i(12188)
                callback.onErrorInner(error)
                AppMethodBeat.o(12188)
            }

        }
        // This flag depends only on the matrix size, while the counters below depend on
        // transform.batchEnable(). With 3 matrix entries, enableFrequent becomes true, and if the
        // transform batches, both counters start at 3.
        val batchEnable = shouldReduceTensorCount.size > 1
        if (transform.batchEnable()) {// 多批次特征时，需要使用计数器保证所有特征均已计算完成，再进行一次性回调
            // Both counters are created before the loop dispatches any batch, so they exist when
            // the first batch reports back.
            callback.batchTaskCount = AtomicInteger(shouldReduceTensorCount.size)
            callback.batchTensorCount = AtomicInteger(shouldReduceTensorCount.size)
        }
        // A fresh AITaskInfo is built per batch, so batchKey and enableFrequent are never shared
        // across batches. featuresMap is reassigned on the one shared transform right before each
        // dispatch.
        shouldReduceTensorCount.forEach { c ->
            val initAiTask = initAiTask(taskBean.key, modelPath)
            initAiTask.enableFrequent = batchEnable
            initAiTask.batchKey = c.key
            transform.featuresMap = c.tensor
            // async comes from the constructor through initAiTask.
            if (initAiTask.async) {
                AIEngineManger.getInstance().runInference(initAiTask, transform, callback)
            } else {
                AIEngineManger.getInstance().runInferenceSynchronous(initAiTask, transform, callback)
            }
        }
        AppMethodBeat.o(12218)
    }


    /**
     * Builds the tensors directly, without running any model. It creates a model-less AITaskInfo,
     * hands each batch's tensor to callback.onEachTensorCreated in matrix order, and then traces
     * the timing and the collected tensors.
     */
    private fun launchFeatureTask(taskData: TaskData, rawData: Boolean = false) {
        AppMethodBeat.i(12212)
        val matrix: List<TaskData.MatrixBean> = taskData.matrix
        val featureTransform = if (rawData) {
            val rawCommonTransform = RawCommonTransform(transform)
            rawCommonTransform
        } else {
            transform
        }
        //多批次特征计算时，需要使用计数器保证所有特征均已计算完成，再进行一次性回调
        if (featureTransform.batchEnable()) {
            // Both counters equal the number of matrix batches and are set before any tensor is
            // created.
            callback.batchTaskCount = AtomicInteger(matrix.size)
            callback.batchTensorCount = AtomicInteger(matrix.size)
        }
        featureTransform.callback = object : CommonTransform.ICalculateCallback {
            override fun onFeatureCalculated(
                featureKey: String,
                value: Any?,
                tensorKey: String,
                batchKey: String?,
                actualSql: String,
                reportSql: String,
                featureInfo: TaskData.FeatureInfo?,
                originalFeatureKey: String?,
            ) {
                AppMethodBeat.i(12187)
                // Null batch keys fall back to "default", the same as in launchInferTask.
                val property = if (batchKey == null) "default" else batchKey
                callback.putTensorProperty(property, tensorKey, featureKey, value)
                if (featureInfo != null) {
                    callback.putFeatureMeta(
                        property,
                        originalFeatureKey ?: featureKey,
                        featureKey,
                        actualSql,
                        reportSql,
                        value,
                        featureInfo
                    )
                }
                AppMethodBeat.o(12187)
            }

            override fun onError(error: AIEnum.InferenceError) {
                AppMethodBeat.i(12185)
                callback.onErrorInner(error)
                AppMethodBeat.o(12185)
            }
        }
        // No model or engine is involved, so modelInfo is null, engineType is empty, and
        // enableFrequent is false. The start time is taken here, before any tensor is built.
        val initAiTask = AITaskInfo(taskKey)
        initAiTask.run {
            modelInfo = null
            engineType = ""
            enableFrequent = false
            timeRecord.taskStartTime = System.currentTimeMillis()
            taskData.features.forEach { map ->
                featureVersionMap[map.key] = map.value.version
            }
        }
        // The info is attached before the loop, so callback methods invoked while the tensors are
        // being created already see it.
        callback.aiTaskInfo = initAiTask
        matrix.forEach { matrix ->
            featureTransform.featuresMap = matrix.tensor
            // The cast throws ClassCastException if createTensor returns any map type other than
            // LinkedHashMap.
            val tensor = featureTransform.createTensor(matrix.key) as LinkedHashMap<String, *>
            callback.onEachTensorCreated(matrix.key, tensor)
        }
        // The end time is taken after every batch has been built and delivered.
        initAiTask.timeRecord.taskEndTime = System.currentTimeMillis()
        val extra = HashMap<String, Any>()
        extra["batchEnable"] = featureTransform.batchEnable()
        extra["task_tensor"] = callback.tensorWithPropertyKey
        // This is the wall-clock cost of building every batch: a start of 1000 ms and an end of
        // 1250 ms give 250.
        extra["create_tensor_cost"] = initAiTask.timeRecord.taskEndTime - initAiTask.timeRecord.taskStartTime
        TraceUtil.traceTensorTask(initAiTask, extra)
        // toMap passes a copy of the property-keyed tensors, so the trace does not hold the
        // callback's live map.
        TraceUtil.traceFeatureHub(callback.tensorWithPropertyKey.toMap(), null, initAiTask, TraceUtil.FeatureHubType.FEATURE)
        AppMethodBeat.o(12212)
    }

    companion object {

        /**
         * Preloads the model for a fixed task key, then opens the AR screen on the main thread
         * 6000 ms later.
         */
        @JvmStatic
        fun test() {
            AppMethodBeat.i(12176)
            AIEngineManger.getInstance().preloadModel("UGC_immersive_video")
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(object : Runnable {
                override fun run() {
                    AppMethodBeat.i(12173)
                    testAr()
                    AppMethodBeat.o(12173)
                }

            }, 6000)
            AppMethodBeat.o(12176)
        }

        fun testAr() {
            AppMethodBeat.i(12178)
            // When there is no current activity, nothing is started.
            val activity = FoundationContextHolder.getCurrentActivity()
            activity?.let {
                val intent = Intent(it, ARRecognizeActivity::class.java)
                it.startActivity(intent)
            }
            AppMethodBeat.o(12178)
        }

        /**
         * Any Exception thrown synchronously while building or starting the procedure is caught
         * and dropped. Fetch and inference results arrive only through createCallback's callback.
         */
        private fun testTask(immersiveTaskId: String) {
            AppMethodBeat.i(12181)
            try {
                TaskProcedure(immersiveTaskId, createTransform(), createCallback()).procedureTask()
            } catch (e: Exception) {

            }
            AppMethodBeat.o(12181)
        }

        fun testFeature(immersiveTaskId: String) {
            AppMethodBeat.i(12179)
            try {
                TaskProcedure(immersiveTaskId, createTransform(), createCallback()).procedureFeature()
            } catch (e: Exception) {

            }
            AppMethodBeat.o(12179)
        }

        /**
         * Builds a callback whose results are typed as OrtSession.Result. onError returns false
         * and onTensorCreated does nothing.
         */
        fun createCallback(): InferenceCallback<OrtSession.Result> {
            AppMethodBeat.i(12182)
            val json = JSONArray()
            val callback = object : InferenceCallback<OrtSession.Result>() {
                override fun createHolder(): ModelResult<OrtSession.Result> {
                    AppMethodBeat.i(12162)
                    val ortHolder = object : ModelResult<OrtSession.Result>() {
                        override fun getType(): Class<OrtSession.Result> {
                            return OrtSession.Result::class.java
                        }
                    }
                    AppMethodBeat.o(12162)
                    return ortHolder
                }

                override fun onError(inferenceError: AIEnum.Error, aiTaskInfo: AITaskInfo): Boolean {
                    AppMethodBeat.i(12161)
                    AppMethodBeat.o(12161)
                    return false
                }

                override fun onSuccessResult(
                    modelInfo: ModelInfo?,
                    resultMap: Map<String, ModelResult<OrtSession.Result>>
                ) {
                    AppMethodBeat.i(12160)
                    val map = JSONObject()
                    // Only entries with a non-null originResult are recorded. The same JSONObject
                    // is written and added for every such entry.
                    resultMap.forEach { (key, value) ->
                        val result = value.originResult
                        if (result != null) {
                            map["key"] = key
                            map["probabilities"] =
                                JSON.toJSONString((result["output"].get() as OnnxValue).value)
                            json.add(map)
                        }
                    }
                    AppMethodBeat.o(12160)
                }

                override fun onTensorCreated(
                    map: Map<String, LinkedHashMap<String, *>>,
                    mapWithPropertyKey: Map<String, LinkedHashMap<String, *>>
                ) {
                    AppMethodBeat.i(12156)
                    AppMethodBeat.o(12156)
                }

            }
            AppMethodBeat.o(12182)
            return callback
        }

        /**
         * Builds a float-array transform whose provider delegates everything to the
         * FeatureProvider defaults, apart from SQL rebuilding and the default item. Each
         * overridden default is bracketed by trace marks.
         */
        fun createTransform(): CommonTransform<*> {
            AppMethodBeat.i(12183)
            val featureProvider = object : FeatureProvider<FloatArray> {
                // Tensors are exposed as an array of float arrays, one row per item.
                override val tensorClass: Class<Array<FloatArray>> get() {
                    return Array<FloatArray>::class.java
                }

                override fun reBuildSQL(sql: String, placeHolder: List<String>): String {
                    AppMethodBeat.i(12165)
                    // Only the first placeholder is replaced, with a fixed quoted ID list, and an
                    // empty placeholder list throws IndexOutOfBoundsException.
                    val replace = sql.replace(placeHolder.get(0), "'173163264','160844034'")
                    AppMethodBeat.o(12165)
                    return replace
                }

                override fun defaultItemValue(): FloatArray {
                    // A six-element zero vector serves as the default value for an item.
                    return floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f)
                }

                override val innerClassType: Class<*> get() {
                    AppMethodBeat.i(12169)
                    val innerClassType = super.innerClassType
                    AppMethodBeat.o(12169)
                    return innerClassType
                }

                override fun packageSQL(sql: String, list: List<String>?): String {
                    AppMethodBeat.i(12168)
                    val packageSQL = super.packageSQL(sql, list)
                    AppMethodBeat.o(12168)
                    return packageSQL
                }

                override fun valueTransform(value: String): FloatArray {
                    AppMethodBeat.i(12167)
                    val transform = super.valueTransform(value)
                    AppMethodBeat.o(12167)
                    return transform
                }

                override fun arrayMetaTransform(values: Array<Any>, clear: Boolean): FloatArray {
                    AppMethodBeat.i(12171)
                    val metaValue = super.arrayMetaTransform(values, clear)
                    AppMethodBeat.o(12171)
                    return metaValue
                }

                override fun arrayWholeTransform(values: Array<Any>, isImmersive: Boolean): Array<FloatArray> {
                    AppMethodBeat.i(12170)
                    val wholeValues = super.arrayWholeTransform(values, isImmersive)
                    AppMethodBeat.o(12170)
                    return wholeValues
                }

            }
            val transform = object : CommonTransform<FloatArray>() {
                override fun providerFeatureProvider(): FeatureProvider<FloatArray> {
                    return featureProvider
                }
            }
            AppMethodBeat.o(12183)
            return transform
        }
    }

}
