package ctrip.android.dynamic.util;

import ctrip.android.pkg.Error;
import ctrip.android.pkg.PackageDynamicSoManager;
import ctrip.android.pkg.PackageModel;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The dev traces of the dynamic loading (UBTLogUtil.logDevTrace): each step of checking, downloading,
 * unpacking and loading an SDK or a resource, with what it was given.
 */
public class DynamicTraceUtil {

    /**
     * Base map of every SDK trace. Callers add their own keys to the mutable map it returns.
     */
    private static Map<String, Object> sdk(String sdkName, boolean ifBackLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("sdkName", sdkName);
        map.put("ifBackLoading", ifBackLoading);
        return map;
    }

    /**
     * Adds abiName and version to sdk()'s keys. A later put of the same key on the result
     * overwrites it.
     */
    private static Map<String, Object> so(String abiName, String sdkName, String version, boolean ifBackLoading) {
        Map<String, Object> map = sdk(sdkName, ifBackLoading);
        map.put("abiName", abiName);
        map.put("version", version);
        return map;
    }

    /**
     * Every trace goes through here, so the log sink is changed in one place.
     */
    private static void trace(String key, Map<String, Object> data) {
        UBTLogUtil.logDevTrace(key, data);
    }

    /**
     * These task traces carry sdkName only, without ifBackLoading.
     */
    public static void traceAddDynamicLoadTaskMethodCall(String sdkName) {
        Map<String, Object> map = new HashMap<>();
        map.put("sdkName", sdkName);
        trace("o_dynamic_add_load_task", map);
    }

    public static void traceDynamicLoadTaskExist(String sdkName) {
        Map<String, Object> map = new HashMap<>();
        map.put("sdkName", sdkName);
        trace("o_dynamic_load_task_exist", map);
    }

    public static void traceCancelDynamicLoadTaskMethodCall(String sdkName) {
        Map<String, Object> map = new HashMap<>();
        map.put("sdkName", sdkName);
        trace("o_dynamic_cancel_load_task", map);
    }

    public static void traceCheckSDKLoadMethodCall(String sdkName, boolean ifBackLoading) {
        trace("o_dynamic_check_sdk_load", sdk(sdkName, ifBackLoading));
    }

    public static void traceCheckSDKLoadMethodResult(String sdkName, boolean success, boolean ifBackLoading) {
        Map<String, Object> map = sdk(sdkName, ifBackLoading);
        map.put("success", success);
        trace("o_dynamic_check_sdk_load_result", map);
    }

    public static void traceDynamicCheckLoadSoFromLocalFailed(String abiName, String sdkName, String version, String message,
                                                              boolean ifBackLoading) {
        Map<String, Object> map = so(abiName, sdkName, version, ifBackLoading);
        map.put("message", message);
        trace("o_dynamic_check_load_so_local_failed", map);
    }

    public static void traceDownloadNewestSDKStart(String sdkName, boolean ifBackLoading) {
        trace("o_dynamic_download_newest_sdk_start", sdk(sdkName, ifBackLoading));
    }

    public static void traceDownloadNewestSDKResult(String sdkName, PackageModel model, Error error, boolean ifBackLoading) {
        Map<String, Object> map = sdk(sdkName, ifBackLoading);
        // A missing model or error is logged as "" and 0, so this trace always has the same keys.
        // errorCode 0 therefore also means no Error was passed.
        map.put("pkgId", model == null ? "" : model.getPkgId());
        map.put("errorCode", error == null ? 0 : error.code);
        map.put("errorDesc", error == null ? "" : error.desc);
        trace("o_dynamic_download_newest_sdk_result", map);
    }

    public static void traceGetDynamicPackageInfoResult(String sdkName, PackageDynamicSoManager.DynamicPackageInfo info,
                                                        boolean ifBackLoading) {
        Map<String, Object> map = sdk(sdkName, ifBackLoading);
        // A null info is logged as empty pkgId and filePath rather than dropping the keys.
        map.put("pkgId", info == null ? "" : info.pkgId);
        map.put("filePath", info == null ? "" : info.filePath);
        trace("o_dynamic_get_package_info", map);
    }

    public static void traceDynamicLoadSoFromZipStart(String abiName, String sdkName, String localVersion, String version,
                                                      String filePath, boolean ifBackLoading) {
        // localVersion and version are logged under separate keys, next to the zip's filePath.
        Map<String, Object> map = so(abiName, sdkName, version, ifBackLoading);
        map.put("localVersion", localVersion);
        map.put("filePath", filePath);
        trace("o_dynamic_load_so_zip_start", map);
    }

    public static void traceDynamicLoadSoFromZipSuccess(String abiName, String sdkName, String version, String filePath,
                                                        boolean ifBackLoading) {
        Map<String, Object> map = so(abiName, sdkName, version, ifBackLoading);
        map.put("filePath", filePath);
        trace("o_dynamic_load_so_zip_success", map);
    }

    public static void traceDynamicLoadSoFromZipFailed(String abiName, String sdkName, String version, String filePath,
                                                       String message, boolean ifBackLoading) {
        Map<String, Object> map = so(abiName, sdkName, version, ifBackLoading);
        map.put("filePath", filePath);
        map.put("message", message);
        trace("o_dynamic_load_so_zip_failed", map);
    }

    public static void traceDynamicLoadSoFromLocalStart(String abiName, String sdkName, String version, boolean ifBackLoading) {
        trace("o_dynamic_load_so_local_start", so(abiName, sdkName, version, ifBackLoading));
    }

    public static void traceDynamicLoadSoFromLocalSuccess(String abiName, String sdkName, String version, boolean ifBackLoading) {
        trace("o_dynamic_load_so_local_success", so(abiName, sdkName, version, ifBackLoading));
    }

    public static void traceDynamicLoadSoFromLocalFailed(String abiName, String sdkName, String version, String message,
                                                         boolean ifBackLoading) {
        Map<String, Object> map = so(abiName, sdkName, version, ifBackLoading);
        map.put("message", message);
        trace("o_dynamic_load_so_local_failed", map);
    }

    /**
     * Download traces are keyed by saveDir and url and carry no sdkName.
     */
    public static void traceDynamicSDKLoadZipDownload(String saveDir, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("saveDir", saveDir);
        map.put("url", url);
        trace("o_dynamic_zip_download", map);
    }

    public static void traceDynamicSDKLoadZipDownloadFailed(String saveDir, String url, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("saveDir", saveDir);
        map.put("url", url);
        map.put("message", message);
        trace("o_dynamic_zip_download_failed", map);
    }

    public static void traceMCDSDKConfigInfo(String abiName, String sdkName, String version, String config) {
        // so() always adds ifBackLoading. It is removed here, so this trace has only abiName,
        // sdkName, version and config.
        Map<String, Object> map = so(abiName, sdkName, version, false);
        map.remove("ifBackLoading");
        map.put("config", config);
        trace("o_dynamic_sdk_config", map);
    }

    /**
     * Resource traces use resKey instead of sdkName.
     */
    public static void traceDynamicLoadResMethodCall(String resKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("resKey", resKey);
        trace("o_dynamic_load_res", map);
    }

    public static void traceDynamicLoadResZipUnReady(String resKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("resKey", resKey);
        trace("o_dynamic_load_res_zip_unready", map);
    }

    public static void traceDynamicLoadResSuccess(String resKey, String version) {
        Map<String, Object> map = new HashMap<>();
        map.put("resKey", resKey);
        map.put("version", version);
        trace("o_dynamic_load_res_success", map);
    }

    public static void traceDynamicLoadResFailed(String resKey, String version) {
        Map<String, Object> map = new HashMap<>();
        map.put("resKey", resKey);
        map.put("version", version);
        trace("o_dynamic_load_res_failed", map);
    }
}
