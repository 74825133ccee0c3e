/*
 * Runs a repeating on-device model task over recent user actions, with every setting taken from a
 * remote mobile config. detect() checks the enable flag, then either schedules at once if the
 * engine reports the task ready, or fetches the task first and schedules only on success.
 * Scheduling posts detectTask to a background thread after initialDelay. Each run builds a new
 * UserActionTransform, runs the task procedure with a callback bound to that transform, and
 * reposts itself after interval. All settings are read once through lazy delegates, so config
 * changes made later in the same process are not seen.
 */
package ctrip.android.ai.kit.user

import ai.onnxruntime.OrtSession

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.engine.AIEngineManger
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.log.TraceUtil
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.ai.model.TaskData
import ctrip.android.ai.task.TaskFetcher
import ctrip.android.ai.task.TaskProcedure
import ctrip.android.dynamic.manager.CTSDKLoadManager
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import org.json.JSONArray

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ActionDetector {
    private const val TAG = "AIMonitor_ActionDetector"
    private const val TASK_KEY = "BBZ_experience_detect_task"

    /**
     * Each AppMethodBeat.i must be matched by an o with the same number on every exit path, which
     * is why o is repeated before the early return. Nothing here guards against repeated calls, so
     * each call that passes the enable check reaches scheduling again.
     */
    fun detect() {
        AppMethodBeat.i(11617)
        LogUtil.i(TAG, "experience detector config = ${config?.configJSON()}")
        if (!enable) {
            AppMethodBeat.o(11617)
            return
        }
        if (AIEngineManger.isReady(TASK_KEY)) {
            scheduleDetect()
        } else {
            // On failure only a log line is written and nothing retries, so detection waits for a
            // later detect call.
            TaskFetcher.fetchAiTask(TASK_KEY, object : TaskFetcher.FetcherCallback {
                override fun onFailed(taskKey: String, error: AIEnum.Error) {
                    AppMethodBeat.i(11595)
                    LogUtil.e(TAG, "fetch $taskKey failed! ${error.name}")
                    AppMethodBeat.o(11595)
                }

                override fun onSuccess(taskData: TaskData) {
                    AppMethodBeat.i(11593)
                    scheduleDetect()
                    AppMethodBeat.o(11593)
                }

            })
        }
        AppMethodBeat.o(11617)
    }

    /**
     * Fetched once on first access and may be null; every setting below then falls back to its
     * default.
     */
    private val configLazy by lazy {
        AppMethodBeat.i(11622)
        val value = CtripMobileConfigManager.getMobileConfigModelByCategory("CommonAIExperienceDetectConfigV2")
        AppMethodBeat.o(11622)
        value
    }
    private val config
        get() = run {
            AppMethodBeat.i(11604)
            val value = configLazy
            AppMethodBeat.o(11604)
            value
        }
    /**
     * Defaults to false, so a missing config or missing key keeps detection off.
     */
    private val enableLazy by lazy {
        AppMethodBeat.i(11625)
        val value = config?.configJSON()?.optBoolean("enable", false) ?: false
        AppMethodBeat.o(11625)
        value
    }
    private val enable
        get() = run {
            AppMethodBeat.i(11605)
            val value = enableLazy
            AppMethodBeat.o(11605)
            value
        }
    /**
     * The config gives seconds and this converts them to milliseconds; for example, a missing key
     * gives 60 * 1000 = 60000 ms before the first run.
     */
    private val initialDelayLazy by lazy {
        AppMethodBeat.i(11627)
        val value = (config?.configJSON()?.optLong("initialDelay", 60L) ?: 60L) * 1000L
        AppMethodBeat.o(11627)
        value
    }
    private val initialDelay
        get() = run {
            AppMethodBeat.i(11606)
            val value = initialDelayLazy
            AppMethodBeat.o(11606)
            value
        }
    /**
     * Also converted from seconds; for example, "interval": 30 gives a 30000 ms delay before each
     * repost of detectTask.
     */
    private val intervalLazy by lazy {
        AppMethodBeat.i(11628)
        val value = (config?.configJSON()?.optLong("interval", 60L) ?: 60L) * 1000L
        AppMethodBeat.o(11628)
        value
    }
    private val interval
        get() = run {
            AppMethodBeat.i(11609)
            val value = intervalLazy
            AppMethodBeat.o(11609)
            value
        }
    /**
     * Built on first access and never shut down here; its single thread runs submitted work one
     * item at a time, in order.
     */
    private val actionSingleThreadPoolLazy by lazy {
        AppMethodBeat.i(11629)
        val value = Executors.newSingleThreadExecutor()
        AppMethodBeat.o(11629)
        value
    }
    val actionSingleThreadPool: ExecutorService
        get() = run {
            AppMethodBeat.i(11610)
            val value = actionSingleThreadPoolLazy
            AppMethodBeat.o(11610)
            value
        }
    /**
     * Starts from built-in page ids and adds each entry of the config array; being a set,
     * duplicate ids collapse. It is built once, so later config edits are ignored.
     */
    private val blacklistLazy by lazy {
        AppMethodBeat.i(11635)
        val value = config?.configJSON()?.optJSONArray("blacklist") ?: JSONArray()
        val result = mutableSetOf("", "home", "sdk_enter_background", "rn_flight_home_btm", "unknown_pageid")
        for (i in 0 until value.length()) {
            result.add(value.optString(i))
        }
        AppMethodBeat.o(11635)
        result
    }
    val blacklist
        get() = run {
            AppMethodBeat.i(11611)
            val value = blacklistLazy
            AppMethodBeat.o(11611)
            value
        }
    /**
     * Read as a raw count with no unit conversion, defaulting to 50 when the config or key is
     * absent.
     */
    private val clickWindowSizeLazy by lazy {
        AppMethodBeat.i(11638)
        val value = config?.configJSON()?.optLong("clickWindowSize", 50L) ?: 50L
        AppMethodBeat.o(11638)
        value
    }
    val clickWindowSize
        get() = run {
            AppMethodBeat.i(11612)
            val value = clickWindowSizeLazy
            AppMethodBeat.o(11612)
            value
        }
    /**
     * Same default and handling as clickWindowSize, read independently from its own key.
     */
    private val pageWindowSizeLazy by lazy {
        AppMethodBeat.i(11640)
        val value = config?.configJSON()?.optLong("pageWindowSize", 50L) ?: 50L
        AppMethodBeat.o(11640)
        value
    }
    val pageWindowSize
        get() = run {
            AppMethodBeat.i(11614)
            val value = pageWindowSizeLazy
            AppMethodBeat.o(11614)
            value
        }

    /**
     * Reposts itself with interval after every run, even when ONNX is not loaded, so the SDK check
     * is retried on each cycle. The repost is inside the try, so it happens only when the steps
     * before it return normally.
     */
    private val detectTask = object : Runnable {
        override fun run() {
            AppMethodBeat.i(11598)
            try {
                if (CTSDKLoadManager.checkSDKLoad(FoundationContextHolder.getApplication(), "ONNX")) {
                    // A new transform is made per run so the callback reads the extractor state of
                    // the same instance that fed this inference.
                    val transform = UserActionTransform()
                    TaskProcedure(TASK_KEY, transform, createCallback(transform)).procedureTask()
                } else {
                    LogUtil.e(TAG, "onnx is not ready!")
                }
                ThreadUtils.runOnBackgroundThread(this, interval)

            } catch (e: Exception) {
                LogUtil.e(TAG, "detect internal failed!", e)
            }
            AppMethodBeat.o(11598)
        }
    }

    /**
     * Binding the transform here lets onSuccessResult log and trace the exact input state behind
     * each prediction.
     */
    private fun createCallback(transform: UserActionTransform): InferenceCallback<OrtSession.Result> {
        AppMethodBeat.i(11620)
        val createCallback = object : InferenceCallback<OrtSession.Result>() {
            override fun createHolder(): ModelResult<OrtSession.Result> {
                AppMethodBeat.i(11591)
                val holder = object : ModelResult<OrtSession.Result>() {
                    override fun getType() = OrtSession.Result::class.java
                }
                AppMethodBeat.o(11591)
                return holder
            }

            // Only logs the error name; the run still reposts, because detectTask does not depend
            // on this callback.
            override fun onError(inferenceError: AIEnum.Error, aiTaskInfo: AITaskInfo): Boolean {
                AppMethodBeat.i(11590)
                LogUtil.e(TAG, "detect $TASK_KEY internal failed! ${inferenceError.name}")
                AppMethodBeat.o(11590)
                return false
            }

            override fun onSuccessResult(modelInfo: ModelInfo?, resultMap: Map<String, ModelResult<OrtSession.Result>>) {
                AppMethodBeat.i(11587)
                // Only the first result is read; an empty map or a null originResult skips the
                // whole block. Output 0 is cast to LongArray, so any other type throws here. For
                // example, [3] gives class 3, which is traced, while [0] is only logged.
                resultMap.values.firstOrNull()?.let { result ->
                    result.originResult?.let { originResult ->
                        val predictedClass = (originResult.get(0).value as LongArray)[0].toInt()
                        LogUtil.d(TAG, "success! predictedClass = $predictedClass, ${transform.extractor.loopDetectResult}, ${transform.extractor.lastAbnormalClickSequence}")
                        if (predictedClass != 0) {
                            TraceUtil.traceExperienceDetect(transform, predictedClass)
                        }
                    }
                }
                AppMethodBeat.o(11587)
            }

            // Nothing is done with the created tensors beyond the trace pair.
            override fun onTensorCreated(
                map: Map<String, LinkedHashMap<String, *>>,
                mapWithPropertyKey: Map<String, LinkedHashMap<String, *>>
            ) {
                AppMethodBeat.i(11585)
                AppMethodBeat.o(11585)
            }
        }
        AppMethodBeat.o(11620)
        return createCallback
    }

    /**
     * Sets only the first run's delay; later runs are paced by detectTask reposting itself with
     * interval.
     */
    private fun scheduleDetect() {
        AppMethodBeat.i(11618)
        ThreadUtils.runOnBackgroundThread(detectTask, initialDelay)
        AppMethodBeat.o(11618)
    }
}
