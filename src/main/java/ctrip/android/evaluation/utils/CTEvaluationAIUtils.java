/*
 * Runs on-device model inference for two survey flows and turns each result into a yes/no decision
 * passed to an AICallback. The popup flow polls through CTSinglePollingManager. The inline URS
 * flow uses one shared CTPollingManager from UrsPollingManagerHolder. startURSAITask either starts
 * polling at once, or first registers a CtripEventCenter listener and starts polling only when a
 * valid event id arrives. Each poll tick calls runAITask, which builds a TaskProcedure from
 * EvaluationTransform and EvaluationInferenceCallback; the callback merges the polled feature
 * flags with AND or OR. ursStartEventMap records the inline URS listeners so the stop and
 * unregister-all paths can remove them, and integer return codes are turned into readable text for
 * traces.
 */
package ctrip.android.evaluation.utils;

import ai.onnxruntime.OrtSession;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import ctrip.android.ai.engine.AIEnum;
import ctrip.android.ai.engine.InferenceCallback;
import ctrip.android.ai.feature.CommonTransform;
import ctrip.android.ai.feature.FeatureProvider;
import ctrip.android.ai.model.AITaskInfo;
import ctrip.android.ai.model.ModelInfo;
import ctrip.android.ai.model.ModelResult;
import ctrip.android.ai.task.TaskProcedure;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.evaluation.utils.polling.CTPollingManager;
import ctrip.android.evaluation.utils.polling.PollingTask;
import ctrip.android.evaluation.utils.polling.PollingTaskType;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * AI调研工具类：轮询调度、埋点事件监听以及端侧模型推理结果的处理.
 */
public class CTEvaluationAIUtils {

    private static final String TAG = "CTEvaluationAIUtils";
    public static final String InlineURSTAG = "内嵌URS调研";
    public static final String PopUpTAG = "弹窗调研";
    /**
     * Maps event id to tag name, only for InlineURS configs. unregisterUrsStartEventListener looks
     * it up by polling id, so it finds an entry only when that id equals the event id the listener
     * was registered under. Being a ConcurrentHashMap, it can be iterated in
     * unregisterAllStartEventListeners without ConcurrentModificationException.
     */
    private static Map<String, String> ursStartEventMap = new ConcurrentHashMap<>();


    /**
     * The meaning of message depends on the caller: the feature JSON after inference, error text
     * on failure, or the event id from the start-event listener.
     */
    public interface AICallback {
        void onResult(boolean success, String message);
    }

    /**
     * Gives TaskProcedure the feature provider for one task config; a new
     * EvaluationFeatureProvider is built on each providerFeatureProvider call.
     */
    public static class EvaluationTransform extends CommonTransform<Float> {

        private final AITaskConfig taskConfig;

        public EvaluationTransform(AITaskConfig config) {
            this.taskConfig = config;
        }

        @NotNull
        @Override
        public FeatureProvider<Float> providerFeatureProvider() {
            return new EvaluationFeatureProvider(taskConfig);
        }
    }

    /**
     * Adapts the inference engine's callbacks to a single AICallback: errors go through
     * onAITaskError, and the decision comes from onTensorCreated.
     */
    public static class EvaluationInferenceCallback extends InferenceCallback<Float> {

        private final AITaskConfig config;
        private final AICallback callback;

        public EvaluationInferenceCallback(@NonNull AITaskConfig config, @Nullable AICallback callback) {
            this.config = config;
            this.callback = callback;
        }

        @NotNull
        @Override
        public ModelResult createHolder() {
            // The holder declares OrtSession.Result (ONNX Runtime) as the result type the engine
            // should fill.
            return new ModelResult<OrtSession.Result>() {
                @NonNull
                @Override
                public Class<OrtSession.Result> getType() {
                    return OrtSession.Result.class;
                }
            };
        }

        @Override
        public boolean onError(AIEnum.Error error, @NotNull AITaskInfo info) {
            String featureId = info.getFeatureId();
            // Builds a brace-wrapped text with the error name, its details and the feature id;
            // this text is both passed to the callback and written to the error trace.
            String errorMsg = "{"
                + " ErrorType: " + error.getName() + ","
                + " Details: " + error.getDetails() + ","
                + " FeatureKey: " + featureId + " }";
            Log.e(TAG, "EvaluationInferenceCallback, onError!"
                + " taskKey: " + config.taskId + ", featureId: " + featureId + ", error= " + errorMsg);
            onAITaskError(config, errorMsg, callback);
            return false;
        }

        @Override
        public void onSuccessResult(@Nullable ModelInfo modelInfo, @NotNull Map map) {
            // Only logs the map and reports false with an empty message; it computes no decision
            // from the map.
            Log.e(TAG, "EvaluationInferenceCallback, onSuccessResult! resultMap: " + map);
            // 模型任务执行成功时 success 固定填 false
            onAITaskComplete(false, "", callback);
        }

        @Override
        public void onTensorCreated(@NotNull Map map, @NotNull Map mapWithPropertyKey) {
            Log.e(TAG, "EvaluationInferenceCallback, onTensorCreated! taskKey: " + config.taskId
                + ", map: " + map + ", mapWithPropertyKey: " + mapWithPropertyKey);

            // Stays null until a failure branch sets it; every path through the try either returns
            // or assigns it before the final report.
            String errorMsg = null;
            if (mapWithPropertyKey.isEmpty()) {
                errorMsg = "No output tensors";
                onAITaskComplete(false, errorMsg, callback);
                return;
            }

            try {
                // 从 mapWithPropertyKey 中提取结果, 非预期的数据格式返回 false
                Set keys = mapWithPropertyKey.keySet();
                // Expected shape: exactly one outer key whose value is a LinkedHashMap, whose
                // first entry (in insertion order) is the feature map, e.g. {"task": {"input0":
                // {"f1": 1.0, "f2": 0}}}. Any other shape ends at "Unexpected output tensors".
                if (keys.size() == 1) {
                    String firstKey = (String) keys.iterator().next();
                    Object multiOutputMap = mapWithPropertyKey.get(firstKey);
                    if (multiOutputMap instanceof LinkedHashMap) {
                        // Only the first inner entry is read. An empty inner map makes
                        // iterator().next() throw NoSuchElementException, which the catch below
                        // reports as an onTensorCreated exception.
                        Object oneFeatureInput = ((LinkedHashMap) multiOutputMap).get(
                                ((LinkedHashMap) multiOutputMap).keySet().iterator().next().toString());

                        if (oneFeatureInput instanceof Map && !((Map)oneFeatureInput).isEmpty()) {
                            // "and" in any letter case selects AND; any other value, null
                            // included, selects OR. The seed is true for AND and false for OR, the
                            // neutral value for each.
                            boolean isAndLogic = "and".equalsIgnoreCase(config.logicOperator);
                            boolean mergedLogicFlag = isAndLogic;
                            Map<String, Object> featureMap = (Map<String, Object>) oneFeatureInput;
                            JSONObject newFeatureValueMap = new JSONObject();
                            // Example: AND with polled f1=1.0f and f2=0 gives true&&true=true,
                            // then true&&false=false, count 2, so the result is false. OR gives
                            // true. If no polled key matches, the count is 0 and the result is
                            // false even though the AND flag is still true.
                            int validatedFeatureCount = 0;

                            for (Map.Entry<String, Object> entry : featureMap.entrySet()) {
                                Object featureKey = entry.getKey();
                                Object featureValue = entry.getValue();
                                // Entries with a null key or value are skipped entirely: they are
                                // neither reported nor counted.
                                if (featureKey == null || featureValue == null) continue;
                                String featureKeyString = featureKey.toString();

                                // Every non-null entry goes into the reported JSON before
                                // filtering, so the message also lists features that did not count
                                // toward the decision.
                                newFeatureValueMap.put(featureKeyString, featureValue.toString());
                                // Only keys the config marks as polled, whose values are one of
                                // the four supported boxed number types, take part in the merge.
                                if (!config.isIPollFeatureKey(featureKeyString)) continue;
                                if (!isSupportNumberType(featureValue)) continue;

                                boolean currentFlag = isFeatureValueEqualOne(featureValue);

                                if (isAndLogic) {
                                    mergedLogicFlag = mergedLogicFlag && currentFlag;
                                } else {
                                    mergedLogicFlag = mergedLogicFlag || currentFlag;
                                }
                                validatedFeatureCount++;

                                Log.d(TAG, "featureKey: " + featureKey + ", featureValue: "
                                    + featureValue + ", mergeFlag: " + mergedLogicFlag
                                    + ", mergeCount: " + validatedFeatureCount);
                            }

                            // 至少验证一个属性特征后
                            boolean predictResult = validatedFeatureCount > 0 && mergedLogicFlag;
                            // message 为本次验证使用的属性名、属性值
                            onAITaskComplete(predictResult, newFeatureValueMap.toString(), callback);
                            // Returning here keeps a computed decision from also being reported as
                            // the generic failure below.
                            return;

                        }
                    }
                }

                // Reached when there is more than one outer key, the value is not a LinkedHashMap,
                // or the feature map is missing or empty.
                errorMsg = "Unexpected output tensors";

            } catch (Exception e) {
                errorMsg = "onTensorCreated exception: " + e.getMessage();
                Log.e(TAG, "onTensorCreated, catch error: " + e);
            }

            // The single failure report for every path that did not return early, always with
            // success false.
            onAITaskComplete(false, errorMsg, callback);
        }
    }


    /**
     * Does nothing when there is no callback. An exception from the callback is logged and
     * swallowed, so it does not propagate to whoever invoked the completion.
     */
    private static void onAITaskComplete(boolean success, @NonNull String msg, @Nullable AICallback callback) {
        if (callback != null) {
            try {
                callback.onResult(success, msg);
            } catch (Exception e) {
                Log.e(TAG, "onAITaskComplete: " + e.getMessage());
            }
        }
    }

    /**
     * Notifies the callback with false, then writes the error trace in every case, even when the
     * callback is null or throws.
     */
    private static void onAITaskError(@NonNull AITaskConfig taskConfig, @NonNull String errorMsg, @Nullable AICallback callback) {
        if (callback != null) {
            try {
                callback.onResult(false, errorMsg);
            } catch (Exception e) {
                Log.e(TAG, "onAITaskError: " + e.getMessage());
            }
        }

        Map<String, Object> logMap = new HashMap<>();
        logMap.put("config", taskConfig.toString());
        logMap.put("message", errorMsg);
        CTEvaluationUtils.logErrorTrace("CTEvaluationAIUtils_onAITaskError", logMap);
    }

    private static InferenceCallback<Float> createInferenceCallback(@NonNull AITaskConfig config, @Nullable AICallback callback) {
        return new EvaluationInferenceCallback(config, callback);
    }

    private static CommonTransform<Float> createTransform(@NonNull AITaskConfig config) {
        return new EvaluationTransform(config);
    }

    /**
     * 执行AI弹窗调研任务
     * @param config AI弹窗任务配置
     * @param callback 任务完成回调
     */
    private static void runAITask(@NonNull AITaskConfig config, @Nullable AICallback callback) {
        // Builds and starts one inference run for config.taskId. Exceptions thrown while
        // constructing or starting it are reported through onAITaskError; results that come later
        // arrive through the inference callback.
        try {
            new TaskProcedure(
                config.taskId,
                createTransform(config),
                createInferenceCallback(config, callback),
                true
            ).procedureFeature(true);
        } catch (Exception e) {
            onAITaskError(config, e.getMessage(), callback);
        }
    }


    private static CTPollingManager getURSPollingManager() {
        // The holder class is initialized on first access, so the URS manager and its concurrency
        // limit are created the first time any URS method needs them.
        return UrsPollingManagerHolder.getUrsPollingManager();
    }

    /**
     * The concurrency limit is read from configuration only once, when the manager is created;
     * later configuration changes do not affect it.
     */
    public static final class UrsPollingManagerHolder {
        // 静态内部类：类加载时间晚，线程安全
        private static final CTPollingManager ursPollingManager = new CTPollingManager(
                PollingTaskType.InlineURS, getMaxConcurrent());

        // 私有构造方法，防止外部实例化
        private UrsPollingManagerHolder() {}

        // 静态方法：提供类外唯一访问入口（不可被修改）
        static CTPollingManager getUrsPollingManager() {
            return ursPollingManager;
        }

        private static int getMaxConcurrent() {
            // A configured value counts only if it is greater than 1. For example, config 3 gives
            // 3, while config 1, 0 or a negative value falls back to the InlineURS default.
            int defaultMax = PollingTaskType.InlineURS.getDefaultMaxConcurrent();
            int configMax = CTEvaluationConfigUtils.getMaxConcurrentForURSAI();
            if (configMax > 1) {
                return configMax;
            }
            return defaultMax;
        }
    }

    /**
     * Returns -100 for an empty id or when no listener is recorded, and 3 after removing one.
     * stopURSAITask treats a positive value as "listener cancelled".
     */
    public static int unregisterUrsStartEventListener(@NotNull String pollingId) {
        if (TextUtils.isEmpty(pollingId)) {
            return -100;
        }
        String tagName = ursStartEventMap.get(pollingId);
        if (TextUtils.isEmpty(tagName)) {
            return -100;
        }
        Log.d(TAG, "unregisterURSStartEventListener, eventId: " + pollingId + ", tagName: " + tagName);
        CtripEventCenter.getInstance().unregister(pollingId, tagName);
        ursStartEventMap.remove(pollingId);
        return 3;
    }


    /**
     * 启动轮询
     * @param taskConfig 轮询任务配置
     */
    public static void startAITaskPolling(@NonNull AITaskConfig taskConfig, @Nullable AICallback callback) {
        // Invalid input returns silently with no callback. Each polling tick runs one inference.
        if (taskConfig == null || taskConfig.isEmpty() || callback == null) {
            return;
        }

        CTSinglePollingManager.startPolling(
            taskConfig.pollInterval, taskConfig.pollTimeout, taskConfig.pollDelay,
            () -> {
                // The wrapper catches exceptions from the caller's callback before
                // onAITaskComplete can, so those failures become an error trace that includes the
                // config, not just a log line.
                runAITask(taskConfig, (success, message) -> {
                    try {
                        callback.onResult(success, message);
                    } catch (Exception e) {
                        Map<String, Object> logMap = new HashMap<>();
                        logMap.put("config", taskConfig.toString());
                        logMap.put("message", e.getMessage());
                        CTEvaluationUtils.logErrorTrace("CTEvaluationAIUtils_pollingCallbackFail", logMap);
                    }
                });
            }
        );
    }

    /**
     * 启动URS调研的轮询任务
     * @param taskConfig 轮询任务配置
     * @param callback 任务完成回调接口
     * @return 返回码: -102 参数错误; -103 无管理类; -600 启动过程抛异常; 其他为 startPolling 的返回码
     */
    private static int startURSAIPolling(@NotNull AITaskConfig taskConfig, @NotNull AICallback callback, @NotNull Map<String, Object> logParamsMap) {
        // Builds the PollingTask: each tick runs runAITask, and on timeout it only shows a debug
        // toast. Positive codes from startPolling mean started (1) or queued (2).
        if (taskConfig == null || taskConfig.isEmpty() || callback == null) {
            return -102;
        }

        CTPollingManager ursPollingManager = getURSPollingManager();
        if (ursPollingManager == null) {
            return -103;
        }

        try {
            int startPollingResult = ursPollingManager.startPolling(
                new PollingTask.Builder()
                    .pollingId(taskConfig.pollingId)
                    .type(taskConfig.taskType)
                    .pollIntervalMs(taskConfig.pollInterval)
                    .maxPollTimeoutMs(taskConfig.pollTimeout)
                    .initialDelayMs(taskConfig.pollDelay)
                    .pollTask(() -> {
                        runAITask(taskConfig, callback);
                    })
                    .timeoutTask(() -> {
                        CTEvaluationUtils.showDebugToast(taskConfig.getToastTitle(),
                            "Step5: 轮询超时，自动停止");
                    })
                    .disableAITaskQueue(CTEvaluationConfigUtils.disableAITaskQueue())
                    .build()
            );

            // Adds the result to the caller's logParamsMap, which is shared across the steps and
            // reported again by later traces.
            logParamsMap.put("startPollingResult", getStartPollingMessage(startPollingResult));
            logStepDevTrace("o_urs_ai_step_3_start_polling", taskConfig, logParamsMap);
            CTEvaluationUtils.showDebugToast(taskConfig.getToastTitle(),
                "Step3: 启动轮询任务\n" + "结果:" + getStartPollingMessage(startPollingResult));

            return startPollingResult;
        } catch (Exception e) {
            // Any exception while building or starting the task is traced with the config and
            // turned into -600.
            CTEvaluationUtils.logErrorTrace("CTEvaluationAIUtils_startURSAIPolling",
                EmptyMapFactory4.createEmptyMap(
                    "taskConfig", taskConfig.toString(),
                    "message", "Exception: " + e.getMessage())
            );
            return -600;
        }
    }


    /**
     * 注册调研开始事件监听器
     * @param config AI弹窗任务配置
     * @param callback 事件结果回调（true: 事件成功 + 有效ID, false: 事件失败 + 错误信息）
     */
    public static void registerStartEventListener(@NonNull AITaskConfig config, @NonNull AICallback callback) {
        // Invalid input only logs and registers nothing. The listener reports success only when
        // the event JSON has a non-empty "id" other than "-1"; any other event reports false.
        if (config == null || config.isEmpty() || callback == null) {
            Log.e(TAG, "registerAITaskListener: invalid params!");
            return;
        }

        String eventId = config.getAINotifyEventId();
        String tagName = config.getAINotifyTagName();
        Log.d(TAG, "registerStartEventListener, eventId: " + eventId + ", tagName: " + tagName);

        CtripEventCenter.getInstance().register(eventId, tagName, (eventName, messageObj) -> {
            try {
                Log.d(TAG, "registerAITaskListener, receive event: " + tagName + ", messageObj: " + messageObj);
                if (messageObj != null) {
                    // optString falls back to an empty string, so an event without an "id" field
                    // is treated as invalid.
                    String messageId = messageObj.optString("id", "");
                    if (!TextUtils.isEmpty(messageId) && !messageId.equals("-1")) {
                        callback.onResult(true, messageId);
                        return;
                    }
                }
                callback.onResult(false, "Invalid event message");
            } catch (Exception e) {
                Log.e(TAG, "registerAITaskListener callback error: " + e.getMessage());
                // An exception inside the handling leads to a second callback call with false and
                // the exception text.
                callback.onResult(false, "Exception in event callback: " + e.getMessage());
            }
        });

        // 记录内嵌URS调研事件
        if (config.taskType == PollingTaskType.InlineURS) {
            // Only inline URS listeners are recorded here; popup listeners are removed by type
            // name in unregisterAllStartEventListeners instead.
            ursStartEventMap.put(eventId, tagName);
        }
    }

    /**
     * 注销调研开始事件监听器
     * @param config AI弹窗任务配置
     */
    public static void unregisterStartEventListener(@NonNull AITaskConfig config) {
        // Unlike registration, this checks only for null, so an empty config is still passed to
        // the event center.
        if (config == null) {
            return;
        }

        String eventId = config.getAINotifyEventId();
        String tagName = config.getAINotifyTagName();
        Log.d(TAG, "unregisterStartEventListener, eventId: " + eventId + ", tagName: " + tagName);
        CtripEventCenter.getInstance().unregister(eventId, tagName);

        // 移除内嵌URS调研事件
        if (config.taskType == PollingTaskType.InlineURS) {
            ursStartEventMap.remove(eventId);
        }
    }

    /**
     * 注销所有类型的调研开始事件监听器. 只能用作App主要流程结束时的兜底, 调研结束时请务必使用 unregisterStartEventListener 注销指定事件源.
     * @param pollingTaskType 轮询任务类型
     */
    public static void unregisterAllStartEventListeners(@NonNull PollingTaskType pollingTaskType) {
        if (pollingTaskType == null) {
            return;
        }

        // PopUp removes everything registered under the PopUp type name. Every other type removes
        // each recorded URS listener by event id and tag name, then clears the record.
        if (pollingTaskType == PollingTaskType.PopUp) {
            CtripEventCenter.getInstance().unregisterAll(PollingTaskType.PopUp.name());
        } else {
            for (Map.Entry<String, String> entry : ursStartEventMap.entrySet()) {
                String eventId = entry.getKey();
                String tagName = entry.getValue();
                Log.d(TAG, "unregisterAllStartEventListeners, eventId: " + eventId + ", tagName: " + tagName);
                CtripEventCenter.getInstance().unregister(eventId, tagName);
            }
            ursStartEventMap.clear();
        }
    }

    public static String getStartPollingMessage(int pollingResult) {
        String logicExplain = "";
        // Zero and negative values count as Failed. Example: 2 gives "Success:
        // startCode=2[排队等待执行]", while -102 gives "Failed: startCode=-102" with no bracket because
        // the explanation stays empty.
        if (pollingResult > 0) {
            logicExplain = "Success";
        } else {
            logicExplain = "Failed";
        }
        logicExplain += ": startCode=" + pollingResult;

        String pollingExplain = "";
        if (pollingResult > 0) {
            switch (pollingResult) {
                case 1: pollingExplain = "立即开始执行"; break;
                case 2: pollingExplain = "排队等待执行"; break;
                case 3: pollingExplain = "注册埋点监听"; break;
                default: pollingExplain = "未知成功状态"; break;
            }
        }

        return new StringBuilder()
                .append(logicExplain)
                .append(!TextUtils.isEmpty(pollingExplain) ? "[" + pollingExplain + "]" : "")
                .toString();
    }

    /**
     * Same format as the start message, with explanations for codes 1 to 4. Example: 4 gives
     * "Success: stopCode=4[任务已停止]".
     */
    public static String getStopPollingMessage(int completeCode) {

        String logicExplain = "";
        if (completeCode > 0) {
            logicExplain =  "Success";
        } else {
            logicExplain =  "Failed";
        }
        logicExplain += ": stopCode=" + completeCode;

        String executionExplain = "";
        if (completeCode > 0) {
            switch (completeCode) {
                case 1: executionExplain = "停止轮询任务"; break;
                case 2: executionExplain = "移除排队任务"; break;
                case 3: executionExplain = "移除埋点监听"; break;
                case 4: executionExplain = "任务已停止"; break;
                default: executionExplain = "未知成功状态"; break;
            }
        }

        return new StringBuilder()
                .append(logicExplain)
                .append(!TextUtils.isEmpty(executionExplain) ? "[" + executionExplain + "]" : "")
                .toString();
    }

    /**
     * 停止AI弹窗任务轮询
     */
    public static void stopAITaskPolling() {
        CTSinglePollingManager.stopPolling(false);
    }

    /**
     * 停止URS调研的轮询任务
     * @param pollingId 轮询ID
     * @param everExecuteAITask AI调研业务侧是否执行过AITask
     * @return 返回码: -100 参数错误; -101 无管理类; -200 停止过程抛异常; 其他为注销监听或停止轮询的返回码
     */
    public static int stopURSAITask(@NotNull String pollingId, boolean everExecuteAITask) {
        // Order matters: the recorded event listener is removed first, and only then is the poller
        // touched. Example: a task still waiting for its event gets unregister code 3 and has no
        // polling task, so 3 is returned.
        try {
            if (TextUtils.isEmpty(pollingId)) {
                return -100;
            }

            // step1: 取消未执行的注册监听
            int unregisterResult = unregisterUrsStartEventListener(pollingId);

            // step2: 获取轮询管理类
            CTPollingManager ursPollingManager = getURSPollingManager();
            if (ursPollingManager == null) {
                return -101;
            }
            // If the task is polling but no listener was recorded, the unregister code is -100,
            // and the stopPolling code is returned. If neither exists, stopPolling is still called
            // and its code is returned.
            if (ursPollingManager.getTask(pollingId) == null
                    // 无轮询任务且已成功取消事件监听时直接返回
                    && unregisterResult > 0) {
                return unregisterResult;
            }
            // step3: 停止轮询任务
            int stopPollingResult = ursPollingManager.stopPolling(pollingId, everExecuteAITask);

            // step4: everExecuteAITask 为 false 且停止成功时清理轮询记录
            if (!everExecuteAITask && stopPollingResult > 0) {
                ursPollingManager.removeEndedTask(pollingId);
            }

            return stopPollingResult;
        } catch (Exception e) {
            // Any exception is traced with the id and the flag, and turned into -200.
            CTEvaluationUtils.logErrorTrace("CTEvaluationAIUtils_stopURSAITaskException",
                EmptyMapFactory6.createEmptyMap(
                    "pollingId", pollingId,
                    "pollingReturnTrue", everExecuteAITask,
                    "message", "Exception: " + e.getMessage()
                ));
            return -200;
        }
    }

    /**
     * 停止所有URS调研的轮询任务
     */
    public static void stopAllURSAITasks() {
        // Calling this creates the shared URS manager if nothing has used it yet.
        getURSPollingManager().stopAll();
    }

    /**
     * 释放URS调研轮询资源
     */
    public static void releaseURSAIPoll() {
        getURSPollingManager().release();
    }

    /**
     * 启动内嵌URS正式调研任务
     * @param taskConfig 任务配置对象，包含：
     *                   - taskId: 任务ID
     *                   - notifyKey: 埋点Key（可选）
     *                   - pollingId: 轮询ID
     *                   - taskType: 轮询任务类型
     *                   - 其他轮询参数...
     * @param callback 任务完成回调接口
     * @param logParamsMap 日志上报参数
     * @return 返回码: -500 AI调研关闭; -102 参数错误; -600 抛异常; 3 注册埋点监听; 其他为启动轮询的返回码
     */
    public static int startURSAITask(@NotNull AITaskConfig taskConfig, @NotNull AICallback callback, @NotNull Map<String, Object> logParamsMap) {
        try {
            // The kill switch is checked before the arguments, so -500 is returned even for an
            // invalid config.
            if (CTEvaluationConfigUtils.disableURSAI()) {
                return -500;
            } else if (taskConfig == null || taskConfig.isEmpty() || callback == null) {
                return -102;
            }

            String toastTitle = taskConfig.getToastTitle();
            boolean hasNotifyKey = !TextUtils.isEmpty(taskConfig.notifyKey);

            // With a notify key, 3 is returned as soon as the listener is registered; polling then
            // starts later from the event callback, and its return code is only logged.
            if (hasNotifyKey) {
                registerStartEventListener(taskConfig, (isEvent, eventCallbackMsg) -> {
                    // The listener is removed on every event, valid or not, so an invalid event
                    // ends the wait without starting polling.
                    unregisterStartEventListener(taskConfig);

                    logParamsMap.put("eventTriggered", isEvent);
                    logParamsMap.put("eventMessage", eventCallbackMsg);
                    logStepDevTrace("o_urs_ai_step_2_event_callback", taskConfig, logParamsMap);

                    CTEvaluationUtils.showDebugToast(toastTitle,
                        "Step2: 埋点事件触发，" + CTEvaluationUtils.eventTriggerMsg(isEvent, taskConfig) + "\neventMessage=" + eventCallbackMsg);
                    if (isEvent && !TextUtils.isEmpty(eventCallbackMsg)) {
                        // Example: "12345" sets notifyRowId to 12345. "abc" parses to -1, so the
                        // previous notifyRowId is kept.
                        long tempNotifyRowId = parseLong(eventCallbackMsg, -1L);
                        if (tempNotifyRowId >= 0) {
                            taskConfig.notifyRowId = tempNotifyRowId;
                        }
                        startURSAIPolling(taskConfig, callback, logParamsMap);
                    }
                });
                logStepDevTrace("o_urs_ai_step_2_register_event", taskConfig, logParamsMap);
                CTEvaluationUtils.showDebugToast(toastTitle, "Step2: 注册埋点监听\n埋点Key: " + taskConfig.notifyKey);
                return 3; // 注册埋点监听成功
            } else {
                // Without a notify key, polling starts immediately and its code is returned
                // directly.
                return startURSAIPolling(taskConfig, callback, logParamsMap);
            }
        } catch (Exception e) {
            CTEvaluationUtils.logErrorTrace("CTEvaluationAIUtils_startURSAITask",
                EmptyMapFactory4Alt.createEmptyMap(
                    "taskConfig", taskConfig.toString(),
                    "message", "Exception: " + e.getMessage())
            );
            return -600;
        }
    }

    /**
     * 将String类型的值安全转为Long
     * @param eventMsg 待解析的字符串
     * @param defaultValue 为空或解析失败时返回的默认值
     * @return 解析结果
     */
    public static Long parseLong(@Nullable String eventMsg, Long defaultValue) {
        // Null or empty input, and any text Long.parseLong rejects, return the default. Example:
        // "42" gives 42, while "4.2" or " 42" (it does not trim) give the default.
        long tempNotifyRowId;
        if (TextUtils.isEmpty(eventMsg)) {
            return defaultValue;
        }

        try {
            tempNotifyRowId = Long.parseLong(eventMsg);
        } catch (Exception e) {
            return defaultValue;
        }

        return tempNotifyRowId;
    }

    /**
     * 释放轮询，结束轮询子线程
     */
    public static void terminatePollingThread() {
        // Releases everything held by the popup single-polling manager.
        CTSinglePollingManager.releaseAll();
    }

    /**
     * 查询是否有AI弹窗任务正在轮询
     */
    public static boolean isAITaskPolling() {
        return CTSinglePollingManager.isPolling();
    }

    /**
     * 查询当前是否存在轮询线程
     */
    public static boolean isPollActive() {
        return CTSinglePollingManager.isPoolActive();
    }

    /**
     * 查询当前是否存在URS轮询线程
     */
    public static boolean isURSAIPollActive() {
        // Like the URS stop methods, this creates the shared URS manager on first use.
        return getURSPollingManager().isPoolActive();
    }

    /**
     * 当前页面的ID
     */
    public static String currentPageId = "";

    /**
     * Only boxed Float, Double, Integer and Long are accepted; Short, Byte, BigDecimal or a String
     * such as "1" are rejected, so such features never count in the merge.
     */
    public static boolean isSupportNumberType(Object data) {
        if (data == null) return false;

        if (data instanceof Float) {
            return true;
        }
        if (data instanceof Double) {
            return true;
        }
        if (data instanceof Integer) {
            return true;
        }
        if (data instanceof Long) {
            return true;
        }

        return false;
    }

    /**
     * Floating-point values match within a tolerance of 0.1, while integers must equal 1 exactly.
     * Example: 0.95f is true, 1.2 is false, and NaN is false because the comparison fails.
     */
    public static boolean isFeatureValueEqualOne(Object value) {
        if (value == null) return false;

        if (value instanceof Float) {
            return Math.abs((Float)value - 1) < 0.1f;
        }
        if (value instanceof Double) {
            return Math.abs((Double)value - 1) < 0.1;
        }
        if (value instanceof Integer) {
            return value.equals(1);
        }
        if (value instanceof Long) {
            return value.equals(1L);
        }

        return false;
    }

    /**
     * Sends the key and parameters to the UBT dev trace, and echoes them to logcat at debug level.
     */
    public static void logStepDevTrace(@NotNull String key, @Nullable Map<String, Object> paramsMap) {
        UBTLogUtil.logDevTrace(key, paramsMap);
        Log.d(TAG, "logStepDevTrace: " + key + ", params: " + paramsMap);
    }
    /**
     * Builds a new map, so the caller's map is never modified. paramsMap is added after the config
     * string, so a "taskConfig" key in paramsMap replaces it.
     */
    public static void logStepDevTrace(@NotNull String key, @Nullable AITaskConfig taskConfig, @Nullable Map<String, Object> paramsMap) {
        // 使用 HashMap 存储所有参数
        Map<String, Object> finalParams = new HashMap<>();
        // 添加 taskConfig 信息
        if (taskConfig != null) {
            finalParams.put("taskConfig", taskConfig.toString());
        }
        // 添加额外的 paramsMap 参数
        if (paramsMap != null) {
            finalParams.putAll(paramsMap);
        }
        // 记录日志
        logStepDevTrace(key, finalParams);
    }
}
