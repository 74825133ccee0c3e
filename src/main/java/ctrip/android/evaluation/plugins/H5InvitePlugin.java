/*
 * Bridges JavaScript calls from an H5 page to the native survey module. It can close the current
 * evaluation dialog, show an invite dialog subject to the fatigue check, and start or stop a
 * polling AI task. Each public entry point parses its arguments from an H5URLCommand and does the
 * work through InviteWindowManager or CTEvaluationAIUtils. It then answers the page through a
 * private callBackToH5_* helper, which writes a JSONObject to the command's callback tag. Every
 * method first asks PatchProxy whether a replacement implementation handles the call, and returns
 * at once if so.
 */
package ctrip.android.evaluation.plugins;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.evaluation.InviteWindowManager;
import ctrip.android.evaluation.activity.EvaluateDialogActivity;
import ctrip.android.evaluation.model.BusinessCustomParams;
import ctrip.android.evaluation.utils.AITaskConfig;
import ctrip.android.evaluation.utils.CTEvaluationAIUtils;
import ctrip.android.evaluation.utils.CTEvaluationUtils;
import ctrip.android.evaluation.utils.polling.PollingTaskType;
import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.plugin.H5URLCommand;

import app.sets.SetFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class H5InvitePlugin extends H5Plugin {
    /**
     * Tag text placed in the debug toast titles of the AI task steps.
     */
    private static final String InlineURSTAG="内嵌URS调研";
    /**
     * Read by every PatchProxy.proxy call in this class to decide whether the method body is
     * replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both as the Log tag and as the prefix of the error trace names passed to logErrorTrace.
     */
    public  String TAG = "InstantSurvey_a";
    @JavascriptInterface
    public void close(String args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 17157, new Class[]{String.class}).isSupported) {
            return;
        }
        // The command is created outside the try so that the catch block can still answer the page
        // through its callback tag.
        H5URLCommand command = new H5URLCommand(args);
        try {
            JSONObject arguments = command.getArgumentsDict();
            new StringBuilder().append("close, argument: ").append(arguments);
            boolean success = arguments.optBoolean("success");
            // Resolves the currently tracked evaluation activity; the result is null when no
            // holder is set or the holder yields nothing.
            EvaluateDialogActivity activity = InviteWindowManager.curEvaluateActivity == null ? null : (EvaluateDialogActivity) InviteWindowManager.curEvaluateActivity.get();
            boolean closed = false;
            // The dialog is closed only when the page reports success and the activity is still
            // alive; otherwise closed stays false and the page is told nothing was closed.
            if (success && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // Forwards the arguments to closePage as a map, converted with the key set of
                // success and type.
                activity.closePage(false, true, CTEvaluationUtils.convertToMap(
                        arguments, SetFactory.of("success", "type")
                ));
                closed = true;
            }

            new StringBuilder().append("close, closed: ").append(closed);
            // The message is null here, and org.json drops a key whose value is null, so a normal
            // reply carries only the closed flag.
            callBackToH5_close(command, closed, null);

        } catch (Exception e) {
            Log.e(TAG, "close, exception: " + e.getMessage());
            // Any exception, including a failure to parse the arguments, is reported as
            // closed=false with the exception text.
            callBackToH5_close(command, false, e.getMessage());
        }
    }

    /**
     * 弹出调研弹窗，受疲劳度控制
     */
    @JavascriptInterface
    public void showTipView(String args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 17159, new Class[]{String.class}).isSupported) {
            return;
        }
        H5URLCommand command = new H5URLCommand(args);
        try {
            JSONObject arguments = command.getArgumentsDict();
            // The key is read as senceId, which is how the page must send it; if it is missing,
            // optLong yields 0.
            long sceneId = arguments.optLong("senceId");
            String ipollext = arguments.optString("ipollext");
            String dynParams = arguments.optString("dynParams", "");
            CTEvaluationUtils.showDebugToast("H5Plugin触发", "sceneId: " + sceneId + "\nipollext: " + ipollext + "\ndynParams: " + dynParams);
            new StringBuilder().append("showTipView, senceId: ").append(sceneId).append(", ipollext: ").append(ipollext).append(", dynParams: ").append(dynParams);
            // The fatigue check reports its result through this callback, so the page is answered
            // from inside the callback and not after the call returns.
            InviteWindowManager.isTiredWrapper((isTired, sceneInfoList, message) -> {
                if (PatchProxy.proxy(new Object[]{new Long(sceneId), ipollext, dynParams, command, new Byte(isTired ? (byte) 1 : (byte) 0), sceneInfoList, message}, this, changeQuickRedirect, false, 17167, new Class[]{long.class, String.class, String.class, H5URLCommand.class, Boolean.TYPE, List.class, String.class}).isSupported) {
                    return;
                }
                BusinessCustomParams customParams = new BusinessCustomParams(sceneId, ipollext, dynParams);
                // The fatigue result, the scene list and the custom params are handed to
                // showInviteDialog, and its boolean becomes the match field of the reply.
                boolean canShow = InviteWindowManager.showInviteDialog(isTired, sceneId, sceneInfoList, customParams, false);
                // A null scene list is counted as 0, so the message reads sceneInfoList.size=0
                // instead of throwing.
                int sceneInfoCount = sceneInfoList != null ? sceneInfoList.size() : 0;
                new StringBuilder().append("showTipView, senceId: ").append(sceneId).append(", isTired: ").append(isTired).append(", canShow: ").append(canShow).append(", sceneInfoList.size: ").append(sceneInfoCount);
                callBackToH5_show(command, isTired, canShow, "sceneInfoList.size=" + sceneInfoCount);
            }, sceneId, ipollext);

        } catch (Exception e) {
            Log.e(TAG, "showTipView, exception: " + e.getMessage());
            // On an exception the page receives isTired=false and match=false, with the exception
            // text as the message.
            callBackToH5_show(command, false, false, e.getMessage());
        }
    }

    @JavascriptInterface
    public void startAITask(String args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 17161, new Class[]{String.class}).isSupported) {
            return;
        }
        H5URLCommand command = new H5URLCommand(args);
        // resultObject and logMap are shared by the synchronous path and the feature callback, so
        // values written here appear in every later reply and log.
        JSONObject resultObject = new JSONObject();
        Map<String, Object> logMap = new HashMap<>();
        try {
            JSONObject arguments = command.getArgumentsDict();
            // 客户端触发任务配置管理入参
            String traceId = arguments.optString("traceId", "");
            long localSceneId = arguments.optLong("sceneId", 0);
            String inferenceConfig = arguments.optString("inferenceConfig", "");
            String pageId = arguments.optString("pageId", "");
            String _callFrom = arguments.optString("source", "");
            String extraInfo = arguments.optString("extraInfo", "");
            // sceneId and traceId go into the result first, so every reply for this task echoes
            // them.
            resultObject.put("sceneId", localSceneId);
            resultObject.put("traceId", traceId);
            // 上报日志参数
            logMap.put("pluginType", "H5Plugin");
            logMap.put("traceId", traceId);
            logMap.put("sceneId", localSceneId);
            logMap.put("inferenceConfig", inferenceConfig);
            logMap.put("pageId", pageId);
            logMap.put("source", _callFrom);
            logMap.put("extraInfo", extraInfo);

            // Step1:根据参数构建AITaskConfig
            AITaskConfig curTaskConfig = AITaskConfig.buildTaskConfig(PollingTaskType.InlineURS, traceId, localSceneId, inferenceConfig);
            boolean validCond = curTaskConfig != null && !curTaskConfig.isEmpty();
            String toastTitle = "端侧触发-" + InlineURSTAG + ": " + localSceneId;
            CTEvaluationUtils.showDebugToast(toastTitle, "Step1: startAITask\ntraceId: " + traceId + "\n参数有效: " + (validCond ? "是" : "否") + "\n来源: " + _callFrom);
            if (!validCond) {
                String msg = "Failed: Invalid input params";
                logMap.put("startTaskResult", msg);
                CTEvaluationAIUtils.logStepDevTrace("o_urs_ai_step_1_config_task", curTaskConfig, logMap);
                // The invalid-input reply sends show=0 with no featureJson and sets errorMsg.
                callBackToH5_startTask(command, resultObject, 0, "", "invalid input params");

                // 任务配置失败的上报
                onStartAITaskFail(logMap, "Invalid task config", toastTitle, msg);
                return;
            } else {
                CTEvaluationAIUtils.logStepDevTrace("o_urs_ai_step_1_config_task", curTaskConfig, logMap);
            }

            // Step2:启动轮询任务
            AtomicInteger featureCallNum = new AtomicInteger();
            // startURSAITask returns a status code at once, while the callback runs on each
            // feature computation.
            int startTaskResult = CTEvaluationAIUtils.startURSAITask(curTaskConfig, (featureResult, featureMessage) -> {
                if (PatchProxy.proxy(new Object[]{featureCallNum, logMap, curTaskConfig, toastTitle, command, resultObject, new Byte(featureResult ? (byte) 1 : (byte) 0), featureMessage}, this, changeQuickRedirect, false, 17166, new Class[]{AtomicInteger.class, Map.class, AITaskConfig.class, String.class, H5URLCommand.class, JSONObject.class, Boolean.TYPE, String.class}).isSupported) {
                    return;
                }
                featureCallNum.getAndIncrement();
                /**
                 Step 4：记录特征计算事件
                 自动输出o_urs_ai_step_4_task_execute日志
                 弹出debug toast，告知调用结果
                 */
                logMap.put("pollingTimes", featureCallNum.get());
                logMap.put("featureResult", featureResult);
                logMap.put("featureMessage", featureMessage);
                CTEvaluationAIUtils.logStepDevTrace("o_urs_ai_step_4_task_execute", curTaskConfig, logMap);
                CTEvaluationUtils.showDebugToast(toastTitle, "Step4: 特征计算完成，计算结果=" + featureResult + "\n轮询次数=" + featureCallNum.get() + "\n特征信息=" + featureMessage, true);

                // A false result or an empty message leaves the page unanswered and polling
                // running; only a positive result with content goes on to reply and stop.
                if (!featureResult || TextUtils.isEmpty(featureMessage)) return;
                // A qualified result is sent as show=1, with featureMessage as featureJson and no
                // errorMsg.
                callBackToH5_startTask(command, resultObject, 1, featureMessage, "");

                /**
                 Step 5：记录URS展示事件，停止后续轮询任务
                 自动输出o_urs_ai_step_5_show_urs日志
                 输出Step5的Debug Toast
                 */
                int stopTaskResult = CTEvaluationAIUtils.stopURSAITask(curTaskConfig.pollingId, true);
                String msg = CTEvaluationAIUtils.getStopPollingMessage(stopTaskResult);
                logMap.put("ursShow", true);
                logMap.put("stopTaskResult", msg);
                CTEvaluationAIUtils.logStepDevTrace("o_urs_ai_step_5_show_urs", curTaskConfig, logMap);
                CTEvaluationUtils.showDebugToast(toastTitle, "Step5: 满足展示条件，自动停止轮询\n停止结果=" + msg);
            }, logMap);

            // The start code is turned into a readable message for the log whether or not it
            // failed.
            String msg = CTEvaluationAIUtils.getStartPollingMessage(startTaskResult);
            logMap.put("startTaskResult", msg);
            // Only a negative code counts as a failure and sends show=0; for other codes the page
            // gets no reply until the feature callback reports a qualified result.
            if (startTaskResult < 0) {
                callBackToH5_startTask(command, resultObject, 0, "", msg);
                onStartAITaskFail(logMap, "Failed to startAITask", toastTitle, msg);
            }
        } catch (Exception e) {
            String msg = "Exception: " + e.getMessage();
            callBackToH5_startTask(command, resultObject, 0, "", msg);
            // toastTitle is scoped inside the try, so this path rebuilds the title without the
            // scene id.
            onStartAITaskFail(logMap, "Exception when startAITask", "端侧触发-" + InlineURSTAG, msg);
        }
    }

    @JavascriptInterface
    public void stopAITask(String args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 17164, new Class[]{String.class}).isSupported) {
            return;
        }
        H5URLCommand command = new H5URLCommand(args);
        JSONObject resultObject = new JSONObject();
        Map<String, Object> logMap = new HashMap<>();
        try {
            JSONObject argumentsDict = command.getArgumentsDict();
            String traceId = argumentsDict.optString("traceId", "");
            String _callFrom = argumentsDict.optString("source", "");
            // Stops the task looked up by traceId, passing false as the flag; a missing traceId is
            // sent as an empty string.
            int stopTaskResult = CTEvaluationAIUtils.stopURSAITask(traceId, false);
            String msg = CTEvaluationAIUtils.getStopPollingMessage(stopTaskResult);
            // The raw stop code goes to the page, and the empty message keeps errorMsg out of the
            // reply.
            callBackToH5_stopTask(command, resultObject, stopTaskResult, "");
            logMap.put("traceId", traceId);
            logMap.put("source", _callFrom);
            logMap.put("stopTaskResult", msg);
            // Step 6 is logged with a null config because this path has no task config.
            CTEvaluationAIUtils.logStepDevTrace("o_urs_ai_step_6_stop_task", null, logMap);
            CTEvaluationUtils.showDebugToast("端侧触发-" + InlineURSTAG, "Step6: stopAITask\ntraceId=" + traceId + "\n停止结果=" + msg, true);
        } catch (Exception e) {
            String msg = "Exception: " + e.getMessage();
            // -200 marks an exception in the stopResult reply, sent together with the exception
            // text.
            callBackToH5_stopTask(command, resultObject, -200, msg);
            logMap.put("message", msg);
            CTEvaluationUtils.logErrorTrace(TAG + "_stopAITask", logMap);
        }
    }

    /**
     * Adds stopResult, and errorMsg only when a message is given, to the shared result object and
     * sends it to the page.
     */
    private void callBackToH5_stopTask(H5URLCommand command, JSONObject resultObject, int stopTaskResult, String message) {
        if (PatchProxy.proxy(new Object[]{command, resultObject, new Integer(stopTaskResult), message}, this, changeQuickRedirect, false, 17165, new Class[]{H5URLCommand.class, JSONObject.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        try {
            resultObject.put("stopResult", stopTaskResult);
            if (!TextUtils.isEmpty(message)) {
                resultObject.put("errorMsg", message);
            }
            callBackToH5(command.getCallbackTagName(), resultObject);
        } catch (Exception e) {
            // Failures while building or sending the reply are only printed, so a callback error
            // never reaches the JavaScript caller.
            e.printStackTrace();
        }
    }

    /**
     * Shared failure handling for startAITask: it writes the combined message into logMap, records
     * an error trace and shows a Step 1 failure toast.
     */
    private void onStartAITaskFail(Map<String, Object> logMap, String logMessage, String toastTitle, String toastMessage) {
        if (PatchProxy.proxy(new Object[]{logMap, logMessage, toastTitle, toastMessage}, this, changeQuickRedirect, false, 17163, new Class[]{Map.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        logMap.put("message", logMessage + ", " + toastMessage);
        CTEvaluationUtils.logErrorTrace(TAG + "_onStartAITaskFail", logMap);
        CTEvaluationUtils.showDebugToast(toastTitle, "Step1: startAITask 失败\n" + toastMessage, true);
    }

    /**
     * Replies to close with closed and message; a null message leaves the message key out.
     */
    private void callBackToH5_close(H5URLCommand command, boolean closed, String message) {
        if (PatchProxy.proxy(new Object[]{command, new Byte(closed ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 17158, new Class[]{H5URLCommand.class, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        try {
            JSONObject resultObject = new JSONObject();
            resultObject.put("closed", closed);
            resultObject.put("message", message);
            callBackToH5(command.getCallbackTagName(), resultObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second flag, despite its name, carries showInviteDialog's result and is sent as match.
     */
    private void callBackToH5_show(H5URLCommand command, boolean isTired, boolean sceneInfoListIsTired, String message) {
        if (PatchProxy.proxy(new Object[]{command, new Byte(isTired ? (byte) 1 : (byte) 0), new Byte(sceneInfoListIsTired ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 17160, new Class[]{H5URLCommand.class, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        try {
            JSONObject resultObject = new JSONObject();
            resultObject.put("isTired", isTired);
            resultObject.put("match", sceneInfoListIsTired);
            resultObject.put("message", message);
            callBackToH5(command.getCallbackTagName(), resultObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isDiscoveredQualified is sent as show (1 qualified, 0 not); featureJson and errorMsg are
     * added only when non-empty, so the page can tell a result from a failure by which key is
     * present.
     */
    private void callBackToH5_startTask(H5URLCommand command, JSONObject resultObject, int isDiscoveredQualified, String featureJson, String message) {
        if (PatchProxy.proxy(new Object[]{command, resultObject, new Integer(isDiscoveredQualified), featureJson, message}, this, changeQuickRedirect, false, 17162, new Class[]{H5URLCommand.class, JSONObject.class, Integer.TYPE, String.class, String.class}).isSupported) {
            return;
        }
        try {
            resultObject.put("show", isDiscoveredQualified);
            if (!TextUtils.isEmpty(featureJson)) {
                resultObject.put("featureJson", featureJson);
            }
            if (!TextUtils.isEmpty(message)) {
                resultObject.put("errorMsg", message);
            }
            callBackToH5(command.getCallbackTagName(), resultObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
