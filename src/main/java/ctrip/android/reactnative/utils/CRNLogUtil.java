/*
 * Provides CRN logging helpers: string keys and negative codes for callers, config-driven checks
 * that decide from an error message whether a package should be deleted or a load retried, and
 * metric reporters that build a map of fields and pass it to UBTLogUtil.logMetric. The config
 * checks read JSON from CtripMobileConfigManager by category and match the message by substring
 * against a configured array; isNeedHandlerHermesJSError serves both retry checks, each with its
 * own array key. The two logCRNMetrics overloads build nearly the same field set, one from a
 * ReactHostImpl and one from a ReactInstanceManager. Every method first calls PatchProxy.proxy
 * with its own numeric id and, when the result isSupported, returns that result without running
 * its body.
 */
package ctrip.android.reactnative.utils;

import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.manager.CRNJSExecutorManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRNLogUtil {

  /**
   * Passed to every PatchProxy.proxy call in the class; the one static field is shared by all
   * static methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * None of the methods below reads these strings; they are values for callers to pass as metric
   * names or message tags.
   */
  public static final String kCRNReloadMessage = "o_crn_reload_check";
  public static final String kCRNLeaveCRNPage = "o_crn_leave_crn_page";
  public static final String kCRNLogPreloadFinish = "o_crn_preload_finish";
  public static final String kCRNLogLoadSuccess = "o_crn_load_success";
  public static final String kCRNCommonLoadingError = "error-emit--505";
  public static final String kCRNLogStartLoad = "o_crn_start_load";

  public static final String kCRNLogBindSuccess = "o_crn_bind_success";
  public static final String kCRNLogSoftError = "o_crn_soft_error";
  public static final String kCRNLogFatalError = "o_crn_fatal_error";
  public static final String kCRNLogEmitMsgError = "o_crn_emit_msg_error";
  public static final String kCRNLogBridgeDestroy = "o_crn_bridge_destroy";
  public static final String kCRNLogScriptRealFinish = "o_crn_load_script_finished";
  public static final String kCRNLogReloadInstance = "o_crn_load_reloaded";
  public static final String kCRNLogViewTimeCost = "o_crn_create_time_count";
  public static final String kCRNLogTypeNotShowError = "o_crn_not_show_error";
  public static final String kCRNLogTypeNativeError = "native-fatal-error";
  public static final String kCRNLogTypeLogError = "log-fatal-error";
  public static final String kCRNLogTypeJSFatalError = "js-fatal-error";

  public static final String kMessageIllegalParameters = "illegal-parameters-error";
  public static final String kMessageLoadingTimeout = "display-timeout-error";

  /**
   * Codes grouped by their leading digits; none is referenced by the methods in this class.
   */
  public static final int kCRNCommonJSThrowErrorCode = -501;
  public static final int kCRNBUCommonJSThrowErrorCode = -504;
  public static final int kCRNBusinessJSThrowErrorCode = -502;
  public static final int kCRNNativeThrowErrorCode = -503;

  public static final int kCRNJSTimeoutErrorCode = -601;
  public static final int kCRNNativeTimeoutErrorCode = -602;
  public static final int kCRNUnkownTimeoutErrorCode = -603;

  public static final int kCRNPackageDownloadFailErrorCode = -401;
  public static final int kCRNPackageWrongVersionErrorCode = -402;
  public static final int kCRNPackageIOExceptionErrorCode = -403;
  public static final int kCRNPackageDownloadTimeoutErrorCode = -404;
  public static final int kCRNPackageUnzipErrorCode = -405;
  public static final int kCRNPackageNotNewPackageErrorCode = -406;
  public static final int kCRNPackageUnknownErrorCode = -407;

  public static final int kCRNOnlineServerErrorCode = -305;

  /**
   * Returns true only when the CRNErrorDeleteConfig category exists, its JSON has enable set to
   * true, and errorMsg contains at least one entry of its errorList array; each missing piece
   * returns false. For example, errorList ["abc"] with the message "x abc y" gives true.
   */
  public static boolean isNeedDeletePkgJSError(String errorMsg){
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorMsg}, null, changeQuickRedirect, true, 25642, new Class[]{String.class});
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if(TextUtils.isEmpty(errorMsg)) return false;
    CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CRNErrorDeleteConfig");
    if(ctripMobileConfigModel == null) return false;
    JSONObject jsonObject = ctripMobileConfigModel.configJSON();
    if(jsonObject == null) return false;
    // optBoolean yields false for a missing key, so a config without enable counts as disabled.
    if(!jsonObject.optBoolean("enable")) return  false;
    JSONArray errorList = jsonObject.optJSONArray("errorList");
    if(errorList == null || errorList.length() <=0) {
      return false;
    }
    // The loop returns at the first substring hit, so list order changes only how soon it stops,
    // not the answer.
    for(int i = 0 ;i < errorList.length() ;i++){
      if(errorMsg.contains(errorList.optString(i))){
        return true;
      }
    }
    return false;
  }

  /**
   * Runs the same gate as isNeedDeletePkgJSError, but on the CRNErrorAutoReloadConfig category and
   * with the array chosen by key, so one config object can hold separate lists such as whiteList
   * and MixedRetryWhiteList under a single enable flag.
   */
  private static boolean isNeedHandlerHermesJSError(String errorMsg,String key){
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorMsg,key}, null, changeQuickRedirect, true, 25643, new Class[]{String.class,String.class});
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if(TextUtils.isEmpty(errorMsg)) return false;
    if(TextUtils.isEmpty(key)) return false;
    CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CRNErrorAutoReloadConfig");
    if(ctripMobileConfigModel ==null) return false;
    JSONObject jsonObject = ctripMobileConfigModel.configJSON();
    if(jsonObject == null) return false;
    if(!jsonObject.optBoolean("enable")) return false;
    JSONArray jsonArray = jsonObject.optJSONArray(key);
    if(jsonArray == null || jsonArray.length() <=0) return false;
    for(int i = 0;i < jsonArray.length(); i++){
      if(errorMsg.contains(jsonArray.optString(i))){
        return true;
      }
    }
    return false;
  }

  /**
   * Consults only the whiteList array of the auto-reload config; an empty message returns false
   * before the config is read.
   */
  public static boolean isNeedHandlerHermesJSErrorForHermesRetry(String errorMsg){
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorMsg}, null, changeQuickRedirect, true, 25639, new Class[]{String.class});
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if(TextUtils.isEmpty(errorMsg)) return false;
    boolean needRetry = isNeedHandlerHermesJSError(errorMsg,"whiteList");
    if(needRetry) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Unlike the Hermes retry check, this one can return true with the config absent or disabled;
   * the MixedRetryWhiteList array is read only after the fixed patterns all miss.
   */
  public static boolean isNeedHandlerHermesJSErrorForMixedRetry(String errorMsg) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorMsg}, null, changeQuickRedirect, true, 25640, new Class[]{String.class});
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (TextUtils.isEmpty(errorMsg)) return false;
    //固定的错误信息，不依赖配置即重试
    if(errorMsg.contains("Failed to nativeRequire module, err_code=-6005")){
      return true;
    }
    // Both substrings must appear; either one alone falls through to the config lookup.
    if(errorMsg.contains("Compiling JS failed") && errorMsg.contains("unrecognized Unicode character")){
      return true;
    }
    if(errorMsg.contains("Exception in HostFunction: <unknown>, js engine: hermes")){
      return true;
    }
    boolean needRetry = isNeedHandlerHermesJSError(errorMsg,"MixedRetryWhiteList");
    if(needRetry) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Builds the parameter map in layers and logs it under metricName with value: caller userInfo
   * first, then instance fields, which overwrite same-named userInfo keys, then environment
   * fields. When the host or its instance info is null, it falls back to package ids looked up by
   * userInfo's productName and sets nullInstance.
   */
  public static void logCRNMetrics(ReactHostImpl reactHost, CRNPageInfo crnPageInfo, String metricName, Number value, Map<String, Object> userInfo){
    if (PatchProxy.proxy(new Object[]{reactHost, crnPageInfo,metricName,value,userInfo}, null, changeQuickRedirect, true, 25635, new Class[]{ReactHostImpl.class,CRNPageInfo.class,String.class,Number.class,HashMap.class}).isSupported) {
      return;
    }
    HashMap<String, Object> param = new HashMap<>();
    if(userInfo != null){
      param.putAll(userInfo);
    }
    if(reactHost != null && reactHost.getCRNInstanceInfo() != null){
      // All instance fields are gathered in one try with an empty catch, so a failure partway
      // keeps the keys already put and skips the rest, including the page-info fallback and
      // instanceUnionID.
      try{
        CRNInstanceInfo crnInstanceInfo = reactHost.getCRNInstanceInfo();
        param.put("inUseCommonPkgId",crnInstanceInfo.inUseCommonPkgId);
        param.put("inUsePkgId",crnInstanceInfo.inUseProductPkgId);
        String productName = crnInstanceInfo.inUseProductName;
        param.put("productName",productName);
        // Absent states are written as the text "null", so these keys always carry a string.
        param.put("instanceState",crnInstanceInfo.instanceState == null ? "null" :crnInstanceInfo.instanceState.name);
        param.put("originalInstanceState",crnInstanceInfo.originalInstanceStatus == null ? "null" :crnInstanceInfo.originalInstanceStatus.name);
        param.put("inAppPkgId", PackageUtil.inAppFullPkgIdForProduct(productName));
        param.put("instanceID",crnInstanceInfo.instanceID);
        param.put("jsFatal",crnInstanceInfo.countJSFatalError);
        param.put("nativeFatal",crnInstanceInfo.countNativeFatalError);
        param.put("logFatal",crnInstanceInfo.countLogFatalError);
        param.put("timeoutFatal",crnInstanceInfo.countTimeoutError);
        param.put("jsRuntime",crnInstanceInfo.jsExecutorType == null ? "NONE" : crnInstanceInfo.jsExecutorType.name());
        param.put("renderABType",CRNConfig.getContextConfig().renderABType());
        // Only the Hermes executor adds the v6 tag and v6PackageID; any other or missing executor
        // type is tagged v5.
        if(crnInstanceInfo.jsExecutorType != null && crnInstanceInfo.jsExecutorType == JSExecutorType.HERMES){
          param.put("_crn_pkg_version","v6");
          param.put("v6PackageID",RNUtils.getV6PackageID(productName));
        } else {
          param.put("_crn_pkg_version","v5");
        }
        String inUsePkgId = PackageUtil.inUsePkgIdForProduct(productName);
        // An empty id read from the package files is reported as "0", so this key never holds an
        // empty string.
        inUsePkgId = StringUtil.isEmpty(inUsePkgId) ? "0": inUsePkgId;
        param.put("inUsePkgIdFromFile",inUsePkgId);
        // These fields are merged after the instance fields, so they win on a key clash.
        param.putAll(UBTLogUtil.wrapErrorUserInfo(productName,-1));
        if(reactHost.getCRNInstanceInfo().extroInfo != null){
          Map extroInfo = reactHost.getCRNInstanceInfo().extroInfo;
          if(extroInfo.containsKey("instanceFromPreLoad")){
            param.put("instanceFromPreLoad",extroInfo.get("instanceFromPreLoad"));
          }
        }
        // Page info passed by the caller takes precedence; the instance's own page info fills in
        // only when none was passed, and feeds crnPageID below.
        if(crnPageInfo == null){
          crnPageInfo = reactHost.getCRNInstanceInfo().crnPageInfo;
        }
        // Each dependency becomes a map of pkgName and the in-use pkgId read from the package
        // files, kept in list order.
        if(crnInstanceInfo.buCommonDependenciesList != null){
          List inUseBuCommonInfo = new ArrayList();
          for(String pkgName : crnInstanceInfo.buCommonDependenciesList){
            String pkgId = PackageUtil.inUsePkgIdForProduct(pkgName);
            Map pkgInfo = new HashMap();
            pkgInfo.put("pkgName",pkgName);
            pkgInfo.put("pkgId",pkgId);
            inUseBuCommonInfo.add(pkgInfo);
          }
          param.put("inUseBuCommonInfo",inUseBuCommonInfo);
        }
        param.put("instanceUnionID",crnInstanceInfo.instanceUnionID);
      }catch (Exception e){

      }
    }else{
      try{
        // If userInfo is null, or its productName is not a String, the exception is printed and
        // none of the fallback keys is added.
        String productName = (String)userInfo.get("productName");
        param.put("inAppPkgId",PackageUtil.inAppFullPkgIdForProduct(productName));
        param.put("inUsePkgIdFromFile",PackageUtil.inUsePkgIdForProduct(productName));
        param.put("inUsePkgId","0");
        param.put("inUseCommonPkgId",PackageUtil.inUsePkgIdForProduct("rn_common"));
        param.put("nullInstance","true");
      }catch (Exception e){
        e.printStackTrace();
      }
    }
    // The fields from here on are added in both branches and overwrite any same-named userInfo
    // entries.
    param.put("log_from","crn");
    if(CRNConfig.getContextConfig().getCurrentActivity() != null){
      param.put("currentActivity", "" + CRNConfig.getContextConfig().getCurrentActivity());
    }else{
      param.put("currentActivity", "NULL");
    }
    param.put("hasResumedActivity", CRNConfig.getContextConfig().hasResumedActivity());
    // A failure here is printed and skips only these two keys; crnPageID and the final log still
    // happen.
    try {
      param.put("inAppCommonPkgId", PackageUtil.inAppFullPkgIdForProduct("rn_common"));
      param.put("parallelcompile", CRNJSExecutorManager.INSTANCE().useHermesV2() ? "1" : "0");
    }catch (Exception e){
      e.printStackTrace();
    }
    // crnPageID is set only when page info came from the caller or the instance; otherwise a
    // crnPageID passed in userInfo is kept.
    if(crnPageInfo != null){
      param.put("crnPageID",crnPageInfo.crnPageID);
    }
    UBTLogUtil.logMetric(metricName, value, param);
  }

  /**
   * Builds the same field set as the ReactHostImpl overload, except that _crn_pkg_version and
   * v6PackageID are never added, whatever the executor type; a field added to one overload must be
   * added to the other to keep the logs alike.
   */
  public static void logCRNMetrics(ReactInstanceManager reactInstanceManager, CRNPageInfo crnPageInfo, String metricName, Number value, Map<String, Object> userInfo){
    if (PatchProxy.proxy(new Object[]{reactInstanceManager, crnPageInfo,metricName,value,userInfo}, null, changeQuickRedirect, true, 25636, new Class[]{ReactInstanceManager.class,CRNPageInfo.class,String.class,Number.class,HashMap.class}).isSupported) {
      return;
    }
    HashMap<String, Object> param = new HashMap<>();
    if(userInfo != null){
      param.putAll(userInfo);
    }
    if(reactInstanceManager != null && reactInstanceManager.getCRNInstanceInfo() != null){
      try{
        CRNInstanceInfo crnInstanceInfo = reactInstanceManager.getCRNInstanceInfo();
        param.put("inUseCommonPkgId",crnInstanceInfo.inUseCommonPkgId);
        param.put("inUsePkgId",crnInstanceInfo.inUseProductPkgId);
        String productName = crnInstanceInfo.inUseProductName;
        param.put("productName",productName);
        param.put("instanceState",crnInstanceInfo.instanceState == null ? "null" :crnInstanceInfo.instanceState.name);
        param.put("originalInstanceState",crnInstanceInfo.originalInstanceStatus == null ? "null" :crnInstanceInfo.originalInstanceStatus.name);
        param.put("inAppPkgId", PackageUtil.inAppFullPkgIdForProduct(productName));
        param.put("instanceID",crnInstanceInfo.instanceID);
        param.put("jsFatal",crnInstanceInfo.countJSFatalError);
        param.put("nativeFatal",crnInstanceInfo.countNativeFatalError);
        param.put("logFatal",crnInstanceInfo.countLogFatalError);
        param.put("timeoutFatal",crnInstanceInfo.countTimeoutError);
        param.put("jsRuntime",crnInstanceInfo.jsExecutorType == null ? "NONE" : crnInstanceInfo.jsExecutorType.name());
        param.put("renderABType",CRNConfig.getContextConfig().renderABType());
        String inUsePkgId = PackageUtil.inUsePkgIdForProduct(productName);
        inUsePkgId = StringUtil.isEmpty(inUsePkgId) ? "0": inUsePkgId;
        param.put("inUsePkgIdFromFile",inUsePkgId);
        param.putAll(UBTLogUtil.wrapErrorUserInfo(productName,-1));
        if(reactInstanceManager.getCRNInstanceInfo().extroInfo != null){
          Map extroInfo = reactInstanceManager.getCRNInstanceInfo().extroInfo;
          if(extroInfo.containsKey("instanceFromPreLoad")){
            param.put("instanceFromPreLoad",extroInfo.get("instanceFromPreLoad"));
          }
        }
        if(crnPageInfo == null){
          crnPageInfo = reactInstanceManager.getCRNInstanceInfo().crnPageInfo;
        }
        if(crnInstanceInfo.buCommonDependenciesList != null){
          List inUseBuCommonInfo = new ArrayList();
          for(String pkgName : crnInstanceInfo.buCommonDependenciesList){
            String pkgId = PackageUtil.inUsePkgIdForProduct(pkgName);
            Map pkgInfo = new HashMap();
            pkgInfo.put("pkgName",pkgName);
            pkgInfo.put("pkgId",pkgId);
            inUseBuCommonInfo.add(pkgInfo);
          }
          param.put("inUseBuCommonInfo",inUseBuCommonInfo);
        }
        param.put("instanceUnionID",crnInstanceInfo.instanceUnionID);
      }catch (Exception e){

      }
    }else{
      try{
        String productName = (String)userInfo.get("productName");
        param.put("inAppPkgId",PackageUtil.inAppFullPkgIdForProduct(productName));
        param.put("inUsePkgIdFromFile",PackageUtil.inUsePkgIdForProduct(productName));
        param.put("inUsePkgId","0");
        param.put("inUseCommonPkgId",PackageUtil.inUsePkgIdForProduct("rn_common"));
        param.put("nullInstance","true");
      }catch (Exception e){
        e.printStackTrace();
      }
    }
    param.put("log_from","crn");
    if(CRNConfig.getContextConfig().getCurrentActivity() != null){
      param.put("currentActivity", "" + CRNConfig.getContextConfig().getCurrentActivity());
    }else{
      param.put("currentActivity", "NULL");
    }
    param.put("hasResumedActivity", CRNConfig.getContextConfig().hasResumedActivity());
    try {
      param.put("inAppCommonPkgId", PackageUtil.inAppFullPkgIdForProduct("rn_common"));
      param.put("parallelcompile", CRNJSExecutorManager.INSTANCE().useHermesV2() ? "1" : "0");
    }catch (Exception e){
      e.printStackTrace();
    }
    if(crnPageInfo != null){
      param.put("crnPageID",crnPageInfo.crnPageID);
    }
    UBTLogUtil.logMetric(metricName, value, param);
  }

  /**
   * Auto Retry Metric
   */
  public static void reportAutoRetry(final String productName, final String error, final String source) {
    if (PatchProxy.proxy(new Object[]{productName, error, source}, null, changeQuickRedirect, true, 25641, new Class[]{String.class, String.class, String.class}).isSupported) {
      return;
    }
    // Logs o_crn_error_auto_reload with value 1 and the three strings as fields; an Exception
    // while building or logging is swallowed, so the caller's retry path is not interrupted.
    try {
      Map<String, Object> param = new HashMap<>();
      param.put("productName", productName);
      param.put("error", error);
      param.put("source", source);
      UBTLogUtil.logMetric("o_crn_error_auto_reload", 1, param);
    } catch (Exception e){}
  }

  /**
   * 采集Logcat日志
   */
  public static void reportLogcatInfo(final ReactHostImpl reactHost){
    if (PatchProxy.proxy(new Object[]{reactHost}, null, changeQuickRedirect, true, 25637, new Class[]{ReactHostImpl.class}).isSupported) {
      return;
    }
    // The logcat read runs on a background thread, so this method returns at once and the metric
    // is logged later, or not at all if an exception occurs.
    ThreadUtils.runOnBackgroundThread(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25644, new Class[0]).isSupported) {
          return;
        }
        try {
          // logcat -d dumps the buffer and exits, -v time prefixes each line with a timestamp, and
          // -t 200 limits output to the most recent 200 lines; the exit is what lets the read loop
          // below reach end of stream.
          List<String> commandLine = new ArrayList<>();
          commandLine.add("logcat");
          commandLine.add("-d");
          commandLine.add("-v");
          commandLine.add("time");
          commandLine.add("-t");
          commandLine.add("200");
          String[] runtimeCommand = new String[commandLine.size()];
          Process process = Runtime.getRuntime().exec(commandLine.toArray(runtimeCommand));
          BufferedReader bufferedReader = new BufferedReader(
                  new InputStreamReader(process.getInputStream()), 1024);
          String line;
          StringBuilder sb = new StringBuilder();
          while ((line = bufferedReader.readLine()) != null){
            sb.append(line);
            sb.append("\n");
          }
          Map<String, Object> param = new HashMap<>();
          // The log text is attached only together with instance info; without it the metric is
          // still logged, but with an empty map and the captured text dropped.
          if(reactHost != null && reactHost.getCRNInstanceInfo() != null){
            param.put("instanceID",reactHost.getCRNInstanceInfo().instanceID);
            param.put("productName",reactHost.getCRNInstanceInfo().inUseProductName);
            param.put("log",sb);
          }
          UBTLogUtil.logMetric("o_crn_timeout_logcat",1,param);
        }catch (Exception e){

        }
      }
    });
  }

  /**
   * Strips the leading webapp work-dir path, which PackageUtil derives from the message itself,
   * then caps the result at 512 characters. Null gives an empty string; on an exception the
   * message is returned as it stood at that point, possibly already stripped. For example, a
   * 600-character message that does not start with the work dir comes back as its first 512
   * characters.
   */
  public static String wrapLogString(String log){
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 25638, new Class[]{String.class});
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    try {
      if (log == null) return "";
      if (log.startsWith(PackageUtil.getWebappWorkDirByPageUrl(log).getAbsolutePath())){
        log = log.substring(PackageUtil.getWebappWorkDirByPageUrl(log).getAbsolutePath().length(), log.length());
      }
      if (log.length() > 512) {
        return log.substring(0, 512);
      }
    } catch (Exception e){
      e.printStackTrace();
    }
    return log;
  }

}
