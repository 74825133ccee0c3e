package ctrip.foundation.remote;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Traces when a CRN page checks, loads and runs a package delivered remotely, keyed by the
 * page's trace id.
 */
public class RemotePackageEffectiveTraceManager {

    /**
     * Null product and url become "", so every trace carries all three keys.
     */
    private static Map<String, Object> base(long traceId, String productName, String url) {
        Map<String, Object> data = new HashMap<>();
        data.put("traceId", traceId);
        data.put("productName", productName == null ? "" : productName);
        data.put("url", url == null ? "" : url);
        return data;
    }

    public static void traceCRNRemotePackageCheckStart(long traceId, String activityClassName, String productName, String url) {
        Map<String, Object> data = base(traceId, productName, url);
        // activity is stored as given, null included.
        data.put("activity", activityClassName);
        UBTLogUtil.logDevTrace("o_remote_package_check_start", data);
    }

    public static void traceCRNRemotePackageLoadStart(long traceId, String productName, String url) {
        UBTLogUtil.logDevTrace("o_remote_package_load_start", base(traceId, productName, url));
    }

    public static void traceCRNRemotePackageEffectiveSuccess(long traceId, String productName, String url, String pkgId) {
        Map<String, Object> data = base(traceId, productName, url);
        // A null pkgId is sent as "".
        data.put("pkgId", pkgId == null ? "" : pkgId);
        UBTLogUtil.logDevTrace("o_remote_package_effective_success", data);
    }

    /** status: "ready" or "loading". */
    public static void traceCRNPageRemotePackageStatus(long traceId, String activityClassName, String productName, String url, String status) {
        Map<String, Object> data = base(traceId, productName, url);
        data.put("activity", activityClassName);
        data.put("status", status);
        UBTLogUtil.logDevTrace("o_remote_package_page_status", data);
    }
}
