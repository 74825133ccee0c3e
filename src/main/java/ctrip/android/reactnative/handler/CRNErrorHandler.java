package ctrip.android.reactnative.handler;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.runtime.ReactHostImpl;

import ctrip.crn.error.CRNErrorReportListener;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the CRN instances' errors go: JS errors the engine reports and native exceptions of the
 * modules are logged and counted on the instance; the containers log their load errors here too.
 */
public class CRNErrorHandler {
    private static final String TAG = "CRNErrorHandler";

    private static final CRNErrorReportListener sErrorReportListener = new CRNErrorReportListener() {
        @Override
        public void onErrorReport(Object instance, String message, String stack, boolean isFatal) {
            // Counts only on a ReactHostImpl carrying CRN instance info. Errors from any other
            // source are still logged and sent.
            if (instance instanceof ReactHostImpl && ((ReactHostImpl) instance).getCRNInstanceInfo() != null) {
                CRNInstanceInfo info = ((ReactHostImpl) instance).getCRNInstanceInfo();
                if (isFatal) {
                    info.countJSFatalError++;
                } else {
                    info.countLogFatalError++;
                }
            }
            LogUtil.e(TAG, "JS error (fatal=" + isFatal + "): " + message + "\n" + stack);
            Map<String, Object> tags = new HashMap<>();
            // A null message is sent as "".
            tags.put("message", message == null ? "" : message);
            tags.put("isFatal", String.valueOf(isFatal));
            UBTLogUtil.logMetric("o_crn_js_error", 1, tags);
        }
    };

    private static final NativeModuleCallExceptionHandler sNativeExceptionHandler = new NativeModuleCallExceptionHandler() {
        @Override
        public void handleException(Exception e) {
            LogUtil.e(TAG, "native module exception", e);
            Map<String, Object> tags = new HashMap<>();
            // A null exception or message is sent as the string "null".
            tags.put("message", String.valueOf(e == null ? null : e.getMessage()));
            UBTLogUtil.logMetric("o_crn_native_error", 1, tags);
        }
    };

    public static CRNErrorReportListener getErrorReportListener() {
        return sErrorReportListener;
    }

    public static NativeModuleCallExceptionHandler getNativeExceptionHandler() {
        return sNativeExceptionHandler;
    }

    /** A container's error: logged with its page and instance, counted as native-fatal on the instance when fatal. */
    public static void logError(String errorFrom, ReactHostImpl reactHost, String productName, String errorMessage, String errorDetail,
                                Map<String, Object> errorLog, CRNPageInfo pageInfo, boolean isFatal, boolean isJSError, boolean needUpload) {
        // Only fatal native errors are counted here; JS errors go into the counts in
        // sErrorReportListener.
        if (isFatal && !isJSError && reactHost != null && reactHost.getCRNInstanceInfo() != null) {
            reactHost.getCRNInstanceInfo().countNativeFatalError++;
        }
        LogUtil.e(TAG, errorFrom + " [" + productName + "]: " + errorMessage + " | " + errorDetail);
        // Always logged locally; the metric is sent only when needUpload.
        if (!needUpload) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        // errorLog goes in first, so the fixed keys below replace entries of the same name.
        if (errorLog != null) {
            tags.putAll(errorLog);
        }
        tags.put("errorFrom", errorFrom);
        tags.put("productName", productName == null ? "" : productName);
        tags.put("errorMessage", errorMessage == null ? "" : errorMessage);
        tags.put("errorDetail", errorDetail == null ? "" : errorDetail);
        tags.put("crnPageID", pageInfo == null ? "" : pageInfo.crnPageID);
        tags.put("isFatal", String.valueOf(isFatal));
        UBTLogUtil.logMetric("o_crn_container_error", 1, tags);
    }
}
