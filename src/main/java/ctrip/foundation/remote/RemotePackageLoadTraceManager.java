package ctrip.foundation.remote;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Traces the load result of one CRN page's remote package, with how many times it was retried.
 */
public class RemotePackageLoadTraceManager {

    /**
     * Counts for the life of this object; nothing resets it, so use one instance per page load.
     */
    private int retryCount = 0;

    public void retryCountIncrease() {
        retryCount++;
    }

    public void traceCRNRemotePackageLoadResult(long traceId, String activityClassName, String productName, String url,
                                                boolean success, Integer errorCode) {
        // The error message is then sent as "".
        traceCRNRemotePackageLoadResult(traceId, activityClassName, productName, url, success, errorCode, null);
    }

    public void traceCRNRemotePackageLoadResult(long traceId, String activityClassName, String productName, String url,
                                                boolean success, Integer errorCode, String errorMessage) {
        Map<String, Object> data = new HashMap<>();
        data.put("traceId", traceId);
        data.put("activity", activityClassName);
        data.put("productName", productName == null ? "" : productName);
        data.put("url", url == null ? "" : url);
        // success is sent as the string "1" or "0". A null errorCode is sent as 0.
        data.put("success", success ? "1" : "0");
        data.put("errorCode", errorCode == null ? 0 : errorCode);
        data.put("errorMessage", errorMessage == null ? "" : errorMessage);
        // The retries counted on this instance so far.
        data.put("retryCount", retryCount);
        UBTLogUtil.logDevTrace("o_remote_package_load_result", data);
    }
}
