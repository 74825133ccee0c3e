/*
 * Builds one map of string fields for each speech-recognition event and passes it to
 * LogTraceManager.logTrace under a fixed key for that event. Every event includes uid and bizType,
 * read from CommonUtils at call time; each method adds its own fields, such as result, reason,
 * sessionId or filePath. The maps are sent with null tags. Because logTrace does nothing until
 * hasUBTInit is true, events raised before LogTraceManager.init, or in NOUSEUBT mode, are dropped.
 */
package com.ctrip.lib.speechrecognizer.logtrace;

import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;

import java.util.HashMap;

public class LogTraceUtils {
    /**
     * logWebSocketReConnect maps its boolean to one of these; the other result fields take
     * whatever string the caller passes.
     */
    public final static String    RESULT_SUCCESS        = "Success";
    public final static String    RESULT_FAILED         = "Failed";

    /**
     * track: 语音识别初始化
     */
    public static void logInit(final String sdkVersion, final String result, final ErrorCode errorCode) {
        // The reason key is added only for a non-null errorCode, using its toString, so a
        // successful init sends no reason.
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        traceMap.put("version", sdkVersion);
        traceMap.put("result", result);
        if (errorCode != null) {
            traceMap.put("reason", errorCode.toString());
        }

        // The whole map is the trace value; the two-argument overload sends null tags.
        LogTraceManager.getInstance().logTrace("102592", traceMap);
    }

    /**
     * track: 语音识别开始录音
     */
    public static void logStartRecord(final String result, final ErrorCode errorCode) {
        // Same fields as logInit, minus version.
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        traceMap.put("result", result);
        if (errorCode != null) {
            traceMap.put("reason", errorCode.toString());
        }

        LogTraceManager.getInstance().logTrace("102594", traceMap);
    }

    /**
     * track: 语音识别结束录音
     */
    public static void logStopRecord(final String result, final ErrorCode errorCode) {
        // Same field set as logStartRecord; only the trace key differs.
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        traceMap.put("result", result);
        if (errorCode != null) {
            traceMap.put("reason", errorCode.toString());
        }

        LogTraceManager.getInstance().logTrace("102595", traceMap);
    }

    /**
     * track: 语音识别开始说话
     */
    public static void logOnBeginOfSpeech(final String sessionId) {
        // HashMap accepts null values, so a null sessionId is still sent as a key with a null
        // value.
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        traceMap.put("sessionId", sessionId);

        LogTraceManager.getInstance().logTrace("102596", traceMap);
    }

    /**
     * track: 语音识别说话结束，开始识别
     */
    public static void logOnEndOfSpeech(final String sessionId, final String filePath) {
        // filePath is stored exactly as passed; nothing here checks or opens it.
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        traceMap.put("sessionId", sessionId);
        traceMap.put("filePath", filePath);

        LogTraceManager.getInstance().logTrace("102597", traceMap);
    }

    /**
     * track: 语音识别错误
     */
    public static void logOnError(final String sessionId, final ErrorCode errorCode) {
        // Unlike the record events, there is no result field; reason is the only optional key.
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        traceMap.put("sessionId", sessionId);
        if (errorCode != null) {
            traceMap.put("reason", errorCode.toString());
        }

        LogTraceManager.getInstance().logTrace("102598", traceMap);
    }

    /**
     * track: 语音识别WebSocket异常
     */
    public static void logWebSocketError(final String errorCode) {
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        // The check is StringUtils.isNotEmpty rather than a null check, so an empty string leaves
        // out the reason key, just as null does.
        if (StringUtils.isNotEmpty(errorCode)) {
            traceMap.put("reason", errorCode);
        }

        LogTraceManager.getInstance().logTrace("102599", traceMap);
    }

    /**
     * track: 语音识别WebSocket异常后重连
     *
     * @param reconnect     第几次重连
     * @param isSuccess     重连的结果
     */
    public static void logWebSocketReConnect(int reconnect, boolean isSuccess) {
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        // For example, (2, false) gives result "Failed" and reconnectTimes "2".
        traceMap.put("result", isSuccess ? RESULT_SUCCESS : RESULT_FAILED);
        traceMap.put("reconnectTimes", String.valueOf(reconnect));

        LogTraceManager.getInstance().logTrace("102600", traceMap);
    }

    /**
     * track: 语音识别实时识别
     *
     * @param recognizeResult   实时识别的结果
     * @param isLast            true表示是最后的识别结果、false表示是中间过程的识别结果
     * @param isTimeOut         是否是超时
     */
    public static void logOnResult(final String sessionId, final String recognizeResult, boolean isLast, boolean isTimeOut) {
        // Here result holds the recognized text, not RESULT_SUCCESS or RESULT_FAILED.
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("sessionId", sessionId);
        traceMap.put("bizType", CommonUtils.getBizType());
        traceMap.put("result", recognizeResult);
        traceMap.put("isFinal", isLast ? "true" : "false");
        // isTimeOut appears only on final results. For example, isLast false with isTimeOut true
        // gives isFinal "false" and no isTimeOut key.
        if (isLast) {
            traceMap.put("isTimeOut", isTimeOut ? "true" : "false");
        }

        LogTraceManager.getInstance().logTrace("103276", traceMap);
    }

    /**
     * track: 语音识别销毁
     */
    public static void logDestory(final ErrorCode errorCode) {
        // Same optional reason rule as logInit; the map has only uid, bizType and possibly reason.
        HashMap<String, String> traceMap = new HashMap<String, String>();
        traceMap.put("uid", CommonUtils.getUid());
        traceMap.put("bizType", CommonUtils.getBizType());
        if (errorCode != null) {
            traceMap.put("reason", errorCode.toString());
        }

        LogTraceManager.getInstance().logTrace("102593", traceMap);
    }
}
