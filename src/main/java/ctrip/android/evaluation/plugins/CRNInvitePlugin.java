/*
 * Bridges three React Native calls to the native survey invite and inline-survey AI polling logic,
 * each reading a ReadableMap converted to JSON and answering through
 * CRNPluginManager.gotoCallback. showTipView asks InviteWindowManager whether the user is tired of
 * invites, then tries to show the invite dialog and reports both flags. startAITask builds an
 * AITaskConfig and starts a polling task whose listener may run many times; it calls back with
 * show=1 only once a run succeeds with a non-empty feature message, and then stops the task
 * itself. stopAITask stops a task by traceId, and the two private helpers fill the callback map
 * and write failure logs and toasts.
 */
package ctrip.android.evaluation.plugins;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.evaluation.InviteWindowManager;
import ctrip.android.evaluation.model.BusinessCustomParams;
import ctrip.android.evaluation.utils.AITaskConfig;
import ctrip.android.evaluation.utils.CTEvaluationAIUtils;
import ctrip.android.evaluation.utils.CTEvaluationUtils;
import ctrip.android.evaluation.utils.polling.PollingTaskType;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CRNInvitePlugin implements CRNPlugin {

    private static final String TAG = "CRNInvitePlugin";
    private static final String InlineURSTAG = "内嵌URS调研";

    /**
     * The plugin reports its name through the CRNPlugin interface; the annotated methods below are
     * the entry points called from the RN side.
     */
    @Override
    public String getPluginName() {
        return "InstantSurvey";
    }

    @CRNPluginMethod("showTipView")
    public void showTipView(Activity currentActivity, String callbackId, ReadableMap paramsMap, Callback callback) {
        try {
            // A missing key gets its default from optLong/optString, so an absent id becomes 0 and
            // an absent string becomes "", rather than an exception.
            JSONObject paramsJson = ReactNativeJson.convertMapToJson(paramsMap);
            // The key read here is "senceId", while startAITask reads "sceneId", so each RN caller
            // must send the exact key its method expects.
            long sceneId = paramsJson.optLong("senceId", 0);
            String ipollext = paramsJson.optString("ipollext", "");
            String dyParam = paramsJson.optString("dynParams", "");
            CTEvaluationUtils.showDebugToast("CRNPlugin触发", "sceneId: " + sceneId + "\nipollext: " + ipollext + "\ndynParams: " + dyParam);

            // The result arrives in the lambda, so the RN callback runs from there and not when
            // showTipView returns; the last argument to showInviteDialog is passed as false.
            InviteWindowManager.isTiredWrapper((isTired, sceneInfoList, error) -> {
                boolean canShow = InviteWindowManager.showInviteDialog(isTired, sceneId, sceneInfoList, new BusinessCustomParams(sceneId, ipollext, dyParam), false);
                // The reply always uses the success envelope, and the outcome sits in the payload:
                // match is canShow, and message holds the list size, for example
                // "sceneInfoList.size=0" when the list is null.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(callbackId), getCallbackMap(isTired, canShow, "sceneInfoList.size=" + (sceneInfoList != null ? sceneInfoList.size() : 0)));
            }, sceneId, ipollext);
        } catch (Exception ex) {
            // Errors thrown while parsing or registering are reported in the same success
            // envelope, with both flags false and the exception text as the message.
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(callbackId), getCallbackMap(false, false, "Exception: " + ex.getMessage()));
        }
    }

    /**
     * 停止轮询
     */
    @CRNPluginMethod("stopAITask")
    public void stopAITask(Activity currentActivity, String callbackId, ReadableMap paramsMap, Callback callback) {
        WritableNativeMap paramsNativeMap = new WritableNativeMap();
        Map<String, Object> logParamsMap = new HashMap<>();
        try {
            JSONObject paramsJson = ReactNativeJson.convertMapToJson(paramsMap);
            String traceId = paramsJson.optString("traceId", "");
            String source = paramsJson.optString("source", "");
            // 停止轮询
            int stopResult = CTEvaluationAIUtils.stopURSAITask(traceId, false);
            String stopResultMessage = CTEvaluationAIUtils.getStopPollingMessage(stopResult);
            paramsNativeMap.putInt("stopResult", stopResult);
            // The RN callback goes out before any logging, so logging work does not delay the stop
            // result.
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(callbackId), paramsNativeMap);

            logParamsMap.put("traceId", traceId);
            logParamsMap.put("source", source);
            logParamsMap.put("stopTaskResult", stopResultMessage);
            CTEvaluationAIUtils.logStepDevTrace("o_urs_ai_step_6_stop_task", null, logParamsMap);
            CTEvaluationUtils.showDebugToast("端侧触发-内嵌URS调研", "Step6: stopAITask\ntraceId=" + traceId + "\n停止结果=" + stopResultMessage, true);
        } catch (Exception e) {
            String errorMsg = "Exception: " + e.getMessage();
            // -200 is the code used when this method throws; the JS side receives it together with
            // errorMsg.
            paramsNativeMap.putInt("stopResult", -200);
            paramsNativeMap.putString("errorMsg", errorMsg);
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(callbackId), paramsNativeMap);
            logParamsMap.put("message", errorMsg);
            CTEvaluationUtils.logErrorTrace("CRNInvitePlugin_stopAITask", logParamsMap);
        }
    }

    /**
     * 启动轮询
     */
    @CRNPluginMethod("startAITask")
    public void startAITask(Activity currentActivity, String callbackId, ReadableMap paramsMap, Callback callback) {
        WritableNativeMap paramsNativeMap = new WritableNativeMap();
        Map<String, Object> logParamsMap = new HashMap<>();
        AITaskConfig taskConfig = null;
        // Step 1 is logged under this name on both the valid and the invalid path; later steps use
        // step_4, step_5 and step_6 names.
        String stepName = "o_urs_ai_step_1_config_task";

        try {
            JSONObject paramsJson = ReactNativeJson.convertMapToJson(paramsMap);
            String traceId = paramsJson.optString("traceId", "");
            long sceneId = paramsJson.optLong("sceneId", 0);
            String inferenceConfig = paramsJson.optString("inferenceConfig", "");
            String pageId = paramsJson.optString("pageId", "");
            String source = paramsJson.optString("source", "");
            String extraInfo = paramsJson.optString("extraInfo", "");

            // 接收参数写日志
            paramsNativeMap.putString("sceneId", String.valueOf(sceneId));
            paramsNativeMap.putString("traceId", traceId);
            logParamsMap.put("pluginType", "CRNPlugin");
            logParamsMap.put("traceId", traceId);
            logParamsMap.put("sceneId", sceneId);
            logParamsMap.put("inferenceConfig", inferenceConfig);
            logParamsMap.put("pageId", pageId);
            logParamsMap.put("source", source);
            logParamsMap.put("extraInfo", extraInfo);

            // 生成轮询任务
            taskConfig = AITaskConfig.buildTaskConfig(PollingTaskType.InlineURS, traceId, sceneId, inferenceConfig);
            // 参数有效性
            boolean isConfigValid = taskConfig!= null && !taskConfig.isEmpty();
            String toastTag = "端侧触发-内嵌URS调研: " + sceneId;
            String toastMsg = "Step1: startAITask\n"
                    + "traceId: " + traceId + "\n"
                    + "参数有效: " + (isConfigValid ? "是" : "否") + "\n"
                    + "来源: " + source;
            CTEvaluationUtils.showDebugToast(toastTag, toastMsg);
            if(!isConfigValid) {
                // 配置写日志
                logParamsMap.put("startTaskResult", "Failed: Invalid input params");
                CTEvaluationAIUtils.logStepDevTrace(stepName, taskConfig, logParamsMap);
                // 回调给RN
                onStartAICallback(callback, callbackId, paramsNativeMap, false, "", "Failed: Invalid input params");
                // 异常日志
                onStartAITaskFail(logParamsMap, "Invalid task config", toastTag, "Failed: Invalid input params");
                return;
            }

            // 配置写日志
            CTEvaluationAIUtils.logStepDevTrace(stepName, taskConfig, logParamsMap);

            // taskConfig is assigned twice (null, then built), so it is not effectively final and
            // the lambda needs this copy. The other final* names point at the same objects, so
            // changes made inside the lambda are seen by the code that follows.
            AITaskConfig finalTaskConfig = taskConfig;
            // A lambda cannot change a captured local int, so the run count is kept in an
            // AtomicInteger.
            AtomicInteger pollingTimes = new AtomicInteger();
            String finalToastTag = toastTag;
            Map finalLogParamsMap = logParamsMap;
            WritableNativeMap finalParamsNativeMap = paramsNativeMap;
            // The listener can be called once per polling run, and each call adds to the shared
            // logParamsMap. For example, on the third run pollingTimes is 3 and the previous
            // featureResult and featureMessage are overwritten.
            int resultCode = CTEvaluationAIUtils.startURSAITask(taskConfig, (isSuccess, featureMsg) -> {
                pollingTimes.getAndIncrement();
                finalLogParamsMap.put("pollingTimes", pollingTimes.get());
                finalLogParamsMap.put("featureResult", isSuccess);
                finalLogParamsMap.put("featureMessage", featureMsg);
                CTEvaluationAIUtils.logStepDevTrace("o_urs_ai_step_4_task_execute", finalTaskConfig, finalLogParamsMap);
                // 打印结果
                String toastMsg2 = "Step4: 特征计算完成，计算结果=" + isSuccess
                        + "\n轮询次数=" + pollingTimes.get()
                        + "\n特征信息=" + featureMsg;
                CTEvaluationUtils.showDebugToast(finalToastTag, toastMsg2, true);
                // Runs that fail, or that succeed with an empty message, are only logged, so
                // polling goes on and RN gets no callback from them.
                if (isSuccess && !TextUtils.isEmpty(featureMsg)) {
                    onStartAICallback(callback, callbackId, finalParamsNativeMap,true, featureMsg, "");
                    // 停止轮询
                    int stopResult = CTEvaluationAIUtils.stopURSAITask(finalTaskConfig.pollingId, true);
                    String stopResultMessage = CTEvaluationAIUtils.getStopPollingMessage(stopResult);
                    finalLogParamsMap.put("ursShow", true);
                    finalLogParamsMap.put("stopTaskResult", stopResultMessage);
                    CTEvaluationAIUtils.logStepDevTrace("o_urs_ai_step_5_show_urs", finalTaskConfig, finalLogParamsMap);
                    String toastMsg3 = "Step5: 满足展示条件，自动停止轮询" + "\n" + "停止结果=" + stopResultMessage;
                    CTEvaluationUtils.showDebugToast(finalToastTag, toastMsg3);
                }
            }, logParamsMap);
            String resultMessage = CTEvaluationAIUtils.getStartPollingMessage(resultCode);
            logParamsMap.put("startTaskResult", resultMessage);

            // Only a negative code counts as a failure here. For zero or positive codes no
            // callback is sent now, and RN waits for the listener's show=1 reply.
            if (resultCode < 0) {
                onStartAICallback(callback, callbackId, paramsNativeMap, false, "", resultMessage);
                // 异常日志
                onStartAITaskFail(logParamsMap, "Failed to startAITask", toastTag, resultMessage);
            }
        } catch (Exception e) {
            String errorMsg = "Exception: " + e.getMessage();
            // 回调给RN
            onStartAICallback(callback, callbackId, paramsNativeMap, false, "", errorMsg);
            // 异常日志
            onStartAITaskFail(logParamsMap, "Exception when startAITask", "端侧触发-内嵌URS调研", errorMsg);
        }
    }

    /**
     * 构建回调参数
     */
    private static WritableNativeMap getCallbackMap(boolean isTired, boolean match, String errorMsg) {
        WritableNativeMap map = new WritableNativeMap();
        map.putBoolean("isTired", isTired);
        map.putBoolean("match", match);
        map.putString("message", errorMsg);
        return map;
    }

    /**
     * 回调
     */
    private void onStartAICallback(Callback callback, String callbackId, WritableNativeMap paramsNativeMap, boolean show, String featureJson, String failReason) {
        // show is sent as the integer 1 or 0 and not as a boolean. featureJson and errorMsg are
        // added only when non-empty, so RN should check whether each key exists.
        paramsNativeMap.putInt("show", show ? 1 : 0);
        if (!TextUtils.isEmpty(featureJson)) {
            paramsNativeMap.putString("featureJson", featureJson);
        }
        if (!TextUtils.isEmpty(failReason)) {
            paramsNativeMap.putString("errorMsg", failReason);
        }
        // The same map object is reused for the reply, so its sceneId and traceId entries, filled
        // earlier in startAITask, are returned with the result.
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(callbackId), paramsNativeMap);
    }

    /**
     * 执行前 Crash, Exception, Fail 写异常日志
     */
    private void onStartAITaskFail(Map<String, Object> logParamsMap, String failName, String toastTag, String failReason) {
        // The message joins both parts, for example "Invalid task config, Failed: Invalid input
        // params", and overwrites any earlier message entry in the shared map.
        logParamsMap.put("message", failName + ", " + failReason);
        CTEvaluationUtils.logErrorTrace("CRNInvitePlugin_onStartAITaskFail", logParamsMap);
        // 打印结果
        String toastMsg3 = "Step1: startAITask 失败" + "\n" + failReason;
        // Every failure toast is labelled as Step1, since these failures happen while starting the
        // task, before any polling run.
        CTEvaluationUtils.showDebugToast(toastTag, toastMsg3, true);
    }

}
