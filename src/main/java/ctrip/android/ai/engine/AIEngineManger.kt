/*
 * Routes on-device model work for a task key. Preloading reports success at once when the model is
 * ready, and otherwise fetches the task. Inference picks a TFLite or ONNX engine from the task's
 * engine type. runInference and runInferenceSynchronous differ only in the async flag they set
 * before the shared startInference path. That path resets the task's timing, status and session
 * id, records the start time, attaches the task to the callback and hands both to the engine. The
 * manager is a lazily built singleton reached through getInstance, and each method first returns a
 * PatchProxy result when one is supported.
 */
package ctrip.android.ai.engine

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.feature.FeatureTransform
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.preload.ModelPathUtil
import ctrip.android.ai.preload.PreloadDownloadInnerCallback
import ctrip.android.ai.preload.PreloadResultCallback
import ctrip.android.ai.task.TaskFetcher

class AIEngineManger private constructor() {
    /**
     * Prepares a task for a new run: a fresh TimeRecord, a status object for its engine, and a
     * session id taken from the current time in milliseconds; an engine type matching neither enum
     * value leaves status untouched.
     */
    private fun initAiTaskInfo(aiTask: AITaskInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(aiTask), this, changeQuickRedirect, false, 12341, arrayOf<Class<*>>(AITaskInfo::class.java)).isSupported) {
            return
        }

        AppMethodBeat.i(10917);
        aiTask.timeRecord = AITaskInfo.TimeRecord()
        when (aiTask.engineType) {
            AIEnum.EngineType.ONNX.value -> {
                aiTask.status = AITaskInfo.ONNXStatus()
            }
            AIEnum.EngineType.TFLITE.value -> {
                aiTask.status = AITaskInfo.TFLiteStatus()
            }
        }
        aiTask.sessionId = System.currentTimeMillis()

        AppMethodBeat.o(10917);
    }

    /** 预加载模型：已就绪则直接回调成功，否则拉取任务
     * @param taskKey
     * @param preloadResultCallback
     */
    fun preloadModel(taskKey: String, preloadResultCallback: PreloadResultCallback? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(taskKey, preloadResultCallback), this, changeQuickRedirect, false, 12343, arrayOf<Class<*>>(String::class.java, PreloadResultCallback::class.java)).isSupported) {
            return
        }

        AppMethodBeat.i(10919);
        val taskBean = FeatureCenter.instance.getInferTaskBean(taskKey)
        val cb = PreloadDownloadInnerCallback(preloadResultCallback)
        // isReady returns false when no task bean exists, so the !! on the ready branch relies on
        // the bean looked up just above still being non-null.
        if (isReady(taskKey)) {
            cb.onSuccess(taskBean!!)
        } else {
            // The fetch gets its own wrapper around the caller's callback, which may be null.
            TaskFetcher.fetchAiTask(taskKey, PreloadDownloadInnerCallback(preloadResultCallback))
        }
        AppMethodBeat.o(10919);
    }

    /**
     * Returns nothing; the outcome reaches the caller only through the callback.
     */
    fun runInference(aiTask: AITaskInfo, featureTransform: FeatureTransform<*>, callback: InferenceCallback<*>) {
        if (PatchProxy.proxy(arrayOf<Any?>(aiTask, featureTransform, callback), this, changeQuickRedirect, false, 12340, arrayOf<Class<*>>(AITaskInfo::class.java, FeatureTransform::class.java, InferenceCallback::class.java)).isSupported) {
            return
        }

        AppMethodBeat.i(10916);
        // 强制异步
        aiTask.async = true
        startInference(aiTask, featureTransform, callback)
        AppMethodBeat.o(10916);
    }

    /**
     * Runs with async off and returns the callback's result holder once startInference returns;
     * getModelResult creates that holder through createHolder if none exists yet.
     */
    fun runInferenceSynchronous(aiTask: AITaskInfo, featureTransform: FeatureTransform<*>, callback: InferenceCallback<*>): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(aiTask, featureTransform, callback), this, changeQuickRedirect, false, 12342, arrayOf<Class<*>>(AITaskInfo::class.java, FeatureTransform::class.java, InferenceCallback::class.java))
        if (result.isSupported) {
            return result.result
        }

        AppMethodBeat.i(10918);
        aiTask.async = false
        startInference(aiTask, featureTransform, callback)
        return callback.getModelResult().apply {
            AppMethodBeat.o(10918);
        }
    }

    /** Shared by runInference and runInferenceSynchronous, after each has set aiTask.async. */
    private fun startInference(aiTask: AITaskInfo, featureTransform: FeatureTransform<*>, callback: InferenceCallback<*>) {
        // Must run first because it replaces timeRecord, so a processStartTime set before it would
        // be lost.
        initAiTaskInfo(aiTask)
        aiTask.timeRecord.processStartTime = System.currentTimeMillis()
        // onSuccess, onErrorInner and innerReport read the lateinit aiTaskInfo and would throw if
        // it were still unset when the engine calls back.
        callback.aiTaskInfo = aiTask
        // An unknown engine type gives null here, so no engine runs and the callback receives no
        // call from this path.
        getByType(aiTask)?.runInference(aiTask, featureTransform, callback)
    }

    private fun getByType(aiTask: AITaskInfo): AIEngine<*>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(aiTask), this, changeQuickRedirect, false, 12345, arrayOf<Class<*>>(AITaskInfo::class.java))
        if (result.isSupported) {
            return result.result as AIEngine<*>?
        }

        AppMethodBeat.i(10920);
        // Maps the engine-type string: "1" gives TFLite, "2" gives ONNX, and any other value, null
        // included, gives no engine.
        return when (aiTask.engineType) {
            "1" -> {
                TFLiteEngine.instance
            }
            "2" -> {
                ONNXEngine.instance
            }
            else -> {
                null
            }
        }.apply {
            AppMethodBeat.o(10920);
        }
    }

    companion object {

        // 热修复代理
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * A property named instance would become a getInstance() method on the companion, clashing
         * with the explicit getInstance below, so its getter is renamed.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

            // 支持热修复
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 12347, arrayOf<Class<*>>())
            if (result.isSupported) {
                return@lazy result.result as AIEngineManger
            }

            AppMethodBeat.i(10922);
            AIEngineManger().apply {
                AppMethodBeat.o(10922);
            }
        }

        fun getInstance(): AIEngineManger {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12348, arrayOf<Class<*>>())
            if (result.isSupported) {
                return result.result as AIEngineManger
            }

            AppMethodBeat.i(10914);
            val accessFunc = instance
            AppMethodBeat.o(10914);
            return accessFunc
        }

        /**
         * Ready means the model file exists for the task and the native library of its engine
         * passes checkSo; a missing task bean returns false at once.
         */
        fun isReady(taskKey: String): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(taskKey), this, changeQuickRedirect, false, 12349, arrayOf<Class<*>>(String::class.java))
            if (result.isSupported) {
                return result.result as Boolean
            }

            AppMethodBeat.i(10915);
            val inferTaskBean = FeatureCenter.instance.getInferTaskBean(taskKey) ?: run {
                AppMethodBeat.o(10915);
                return false
            }

            val modelInfo = ModelInfo().apply {
                modelKey = inferTaskBean.model?.key
                modelPath = ModelPathUtil.modelPath(inferTaskBean)
                modelVersion = inferTaskBean.model?.version
                fileName = inferTaskBean.model?.android?.name
            }
            val modelExist = ModelPathUtil.isModelExist(inferTaskBean)
            // Only engine type "2" checks ONNX; any other value, null included, checks TFLite.
            val engineSoReady = if (inferTaskBean.model?.android?.engineType == "2") {
                ONNXEngine.instance.checkSo()
            } else {
                TFLiteEngine.instance.checkSo()
            }

            return (modelExist && engineSoReady).apply {
                AppMethodBeat.o(10915);
            }
        }
    }

    /**
     * Delegates with a null callback; the explicit cast selects the two-argument overload instead
     * of this one calling itself.
     */
    @JvmOverloads
    fun preloadModel(taskKey: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(taskKey), this, changeQuickRedirect, false, 12346, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }

        AppMethodBeat.i(10921);
        preloadModel(taskKey, null as PreloadResultCallback?)
        AppMethodBeat.o(10921);
    }
}
