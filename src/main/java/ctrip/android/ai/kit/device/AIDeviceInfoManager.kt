/*
 * Decides whether the app launch looks like a referred launch. It reads a remote config switch,
 * runs an inference task over the referrer, stores the integer result in key-value storage and
 * reports true to the caller only when that result equals 1. `collectSystemReferAndPredict` is the
 * entry point: it either runs the task right away and hands the caller's callback to it, or
 * schedules a delayed background run and answers at once from the result a previous run saved.
 * Separately, `cacheLaunch` and `queryCachedLaunchReferer` share `cachedReferer`, and
 * `collectAndPredict` starts the device collectors and monitors.
 */
package ctrip.android.ai.kit.device

import ai.onnxruntime.OrtSession
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.datacollect.CollectUtil
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.engine.InferenceCallback
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.feature.FeatureProvider
import ctrip.android.ai.kit.device.collector.SystemMonitor
import ctrip.android.ai.kit.device.event.MotionEventCollector
import ctrip.android.ai.kit.device.page.PageRecordMonitor
import ctrip.android.ai.kit.device.screen.ScreenRecordMonitor
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.ai.model.SourceData
import ctrip.android.ai.task.TaskProcedure
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.storage.CTKVStorage
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

object AIDeviceInfoManager {
    private const val TAG = "AIDeviceInfoManager"

    /**
     * One name serves two uses: looking up the task bean in `FeatureCenter` and constructing the
     * `TaskProcedure`, so both must match.
     */
    private const val LAUNCH_REFER_TASK = "mPaaS_device_launch_refer_task"

    /**
     * Sentinel for "no result": it is saved when no float value is found, and it is the default
     * when reading storage, so callers treat it as false.
     */
    private const val NOT_FOUND = -10000
    private const val DETECT_ERROR = -10001

    /**
     * Starts empty and is only ever replaced by a non-empty referer.
     */
    private var cachedReferer: String = ""

    /**
     * When `callback` is null, as on the delayed background path, the outcome is only persisted
     * for a later call to read.
     */
    private fun executeLaunchReferTask(
        refer: String?,
        isLogin: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {

        AppMethodBeat.i(11096)

        // A null referrer skips the source-data record, but the task below still runs.
        if (refer != null) {
            val extra = HashMap<String, String>()
            extra["mktSystemReferrer"] = refer
            CollectUtil.collectSourceData(
                SourceData(
                    "device_launch_referrer",
                    "custom",
                    isLogin,
                    System.currentTimeMillis(),
                    extra
                )
            )
        } else {
            LogUtil.i(TAG, "refer is null!")
        }

            // Missing feature items default to 0f, and tensors are built as `Array<Float>`.
            val featureTransform = object : CommonTransform<Float>() {
                override fun providerFeatureProvider(): FeatureProvider<Float> {
                    AppMethodBeat.i(11093)
                    return object : FeatureProvider<Float> {
                        override fun defaultItemValue(): Float {
                            AppMethodBeat.i(11086)
                            return 0f.also {
                                AppMethodBeat.o(11086)
                            }
                        }

                        // The SQL is used unchanged, placeholders are not substituted
                        override fun reBuildSQL(sql: String, placeHolder: List<String>): String {
                            AppMethodBeat.i(11087)
                            AppMethodBeat.o(11087)
                            return sql
                        }

                        override val tensorClass: Class<Array<Float>> get() {
                            return Array<Float>::class.java
                        }
                    }.also {
                        AppMethodBeat.o(11093)
                    }
                }
            }
            // The caller's callback is answered false from `onError` or with the result from
            // `onTensorCreated`; `onSuccessResult` only logs.
            val taskCallback = object : InferenceCallback<OrtSession.Result>() {
                // 接收 Task 内部发生错误的回调
                override fun onError(
                    inferenceError: AIEnum.Error,
                    aiTaskInfo: AITaskInfo
                ): Boolean {
                    AppMethodBeat.i(11083)
                    LogUtil.e(TAG, "execute launch refer task failed ${inferenceError.name} ${inferenceError.details}")
                    callback?.invoke(false)
                    AppMethodBeat.o(11083)
                    return true
                }

                // 接收 Tensor 创建成功, 模型推理前的回调
                override fun onTensorCreated(
                    map: Map<String, LinkedHashMap<String, *>>,
                    mapWithPropertyKey: Map<String, LinkedHashMap<String, *>>
                ) {
                    AppMethodBeat.i(11082)
                    LogUtil.i(TAG, "launch refer create tensor successfully!")

                    // Maps are scanned in iteration order and the first element of the first
                    // non-empty Float array wins, truncated by `toInt()`. Example: {"in": {"x":
                    // [1.7f, 0.2f]}} gives 1, which is saved and reported as true; [0.9f] gives 0,
                    // which is reported as false.
                    var finalResult = NOT_FOUND
                    // The first non-empty Float array found in the tensors holds the result
                    search@ for (tensorMap in map.entries) {
                        for (tensorInfo in tensorMap.value.entries) {
                            val `object` = tensorInfo.value
                            if (`object` is Array<*> && `object`.isNotEmpty() && `object`[0] is Float) {
                                finalResult = (`object`[0] as Float).toInt()
                                LogUtil.i(TAG, "launch refer create tensor successfully! result = $finalResult")
                                break@search
                            }
                        }
                    }
                    // The result is saved even when it is NOT_FOUND, which overwrites any earlier
                    // stored result.
                    saveLaunchReferTaskResult(finalResult)
                    callback?.invoke(finalResult == 1)
                    AppMethodBeat.o(11082)
                }


                override fun onSuccessResult(
                    modelInfo: ModelInfo?,
                    resultMap: Map<String, ModelResult<OrtSession.Result>>
                ) {
                    AppMethodBeat.i(11085)
                    LogUtil.i(TAG, "execute launch refer task successfully!")
                    AppMethodBeat.o(11085)
                }

                override fun createHolder(): ModelResult<OrtSession.Result> {
                    AppMethodBeat.i(11084)
                    return object : ModelResult<OrtSession.Result>() {
                        override fun getType(): Class<OrtSession.Result> {
                            return OrtSession.Result::class.java
                        }
                    }.also {
                        AppMethodBeat.o(11084)
                    }
                }

            }
            // An exception thrown while building or running the procedure is logged and reported
            // to the caller as false.
            try {
                TaskProcedure(
                    LAUNCH_REFER_TASK,
                    featureTransform,
                    taskCallback
                ).procedureFeature()
            } catch (e: Exception) {
                LogUtil.e(TAG, "execute launch refer task failed!", e)
                callback?.invoke(false)
            }
        AppMethodBeat.o(11096)
    }

    /**
     * Written under "CTAI"/"launch_refer_result", the same key that `collectSystemReferAndPredict`
     * reads back when the task bean is absent.
     */
    private fun saveLaunchReferTaskResult(result: Int) {
        AppMethodBeat.i(11095)
        CTKVStorage.getInstance().setInt("CTAI", "launch_refer_result", result)
        AppMethodBeat.o(11095)
    }

    /**
     * Null or empty input is ignored, so a previously cached referer is kept.
     */
    fun cacheLaunch(referer: String?) {
        AppMethodBeat.i(11098)
        if (referer != null && referer.isNotEmpty()) {
            cachedReferer = referer
        }
        AppMethodBeat.o(11098)
    }

    /**
     * Starts the device, motion-event, screen, page and system collectors, each once, in this
     * order.
     */
    fun collectAndPredict(isLogin: Boolean) {
        AppMethodBeat.i(11097)
        FeatureCollector.collectDeviceInfo()
        MotionEventCollector.collectMotionEventInfo()
        ScreenRecordMonitor.start()
        PageRecordMonitor.start()
        SystemMonitor.start()
        AppMethodBeat.o(11097)
    }

    fun collectSystemReferAndPredict(
        refer: String?,
        isLogin: Boolean,
        callback: (Boolean) -> Unit
    ) {
        AppMethodBeat.i(11094)

        val mobileConfigModelByCategory: CtripMobileConfigManager.CtripMobileConfigModel? =
            CtripMobileConfigManager.getMobileConfigModelByCategory("AIDeviceLaunchConfig")

        // Without the "AIDeviceLaunchConfig" category the caller is told false and nothing is
        // collected or run.
        if (mobileConfigModelByCategory == null) {
            callback.invoke(false)
            AppMethodBeat.o(11094)
            return
        }

        // `enable` is false when the JSON or the key is missing; the delay falls back to 5000 ms
        // in the same cases.
        val enable: Boolean =
            mobileConfigModelByCategory.configJSON()?.optBoolean("enable", false) == true
        val delay: Long = mobileConfigModelByCategory.configJSON()?.optLong("predict_delay_ms", 5000) ?: 5000

        LogUtil.i(TAG, "AIDeviceLaunchConfig enable = $enable, delay = $delay")

        if (!enable) {
            callback.invoke(false)
            AppMethodBeat.o(11094)
            return
        }

        // With no task bean, the run is scheduled after `delay` with no callback, and the caller
        // is answered now from the stored result of an earlier run. The very first launch
        // therefore gets false; a stored 1 gives true, and a stored 0 gives false.
        if (FeatureCenter.instance.getAnyTaskBean(LAUNCH_REFER_TASK) == null) {
            LogUtil.i(TAG, "cannot find $LAUNCH_REFER_TASK task!")
            ThreadUtils.runOnBackgroundThread({
                AppMethodBeat.i(11081)
                executeLaunchReferTask(refer, isLogin)
                AppMethodBeat.o(11081)
            }, delay)
            val result = CTKVStorage.getInstance().getInt("CTAI", "launch_refer_result", NOT_FOUND)
            if (result == NOT_FOUND) {
                LogUtil.i(TAG, "cannot get $LAUNCH_REFER_TASK task result!")
                callback.invoke(false)
            } else {
                callback.invoke(result == 1)
            }
        } else {
            // Here the task runs on the calling thread, and the callback gets the fresh result.
            executeLaunchReferTask(refer, isLogin, callback)
        }

        AppMethodBeat.o(11094)
    }

    /**
     * Returns the empty string until `cacheLaunch` has received a non-empty referer.
     */
    fun queryCachedLaunchReferer(): String {
        return cachedReferer
    }

}
