/*
 * Static helpers around the UBTMobileAgent analytics SDK for events, page views, metrics, monitors
 * and traces. initAppEnvironment must run first: it initializes the agent for dev or production,
 * pushes app and device global variables, then seeds and sends received/sent byte delta metrics.
 * Most logging helpers add "channel"="app" to a caller's map that lacks the key, which changes
 * that map in place, and they swallow agent exceptions. logPage also sends traffic deltas and adds
 * remarketing fields before starting the page view. The singleton instance carries no state.
 */
package ctrip.android.imlib.sdk.ubt;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.ctrip.ubt.mobile.Environment;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.foundation.util.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Util for log client action.
 * 统计工具包装类
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class CtripActionLogUtil {

    /**
     * object of CtripActionLogUtil
     */
    private static CtripActionLogUtil actionLogUtil;

    /**
     * 构造函数
     */
    private CtripActionLogUtil() {

    }

    /**
     * Signals app termination to the agent, and it is meant to pair with a prior
     * initAppEnvironment.
     */
    public static void freeUBTEnv() {
        UBTMobileAgent.getInstance().appTerminated();
    }

    /**
     * Builds a new map each call. logtime is formatted in the default time zone from
     * ChatDateUtil's current calendar time, and the map also carries device identifiers and the
     * network class.
     */
    public static HashMap<String, Object> getAppStatusInfo(Context context, String loginAccount) {
        HashMap<String, Object> map = new HashMap<>();
        long time = ChatDateUtil.getCurrentCalendar().getTimeInMillis();
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        String logtime = sFormat.format(date);
        map.put("logtime", logtime);
        map.put("systemCode", IMSDKConfig.currentSystemCode());
        map.put("UID", loginAccount);
        map.put("appVersion", IMSDKConfig.getChatAppVersion());
        map.put("os", "Android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("deviceType", Build.MODEL);
        map.put("deviceName", Build.USER);
        map.put("imsi", DeviceUtil.getTelePhoneIMSI());
        map.put("androidID", DeviceUtil.getAndroidID());
        map.put("networkType", NetworkUtil.getNetworkClassByType(context));
        return map;
    }

    //get calendar str by SimpleDateFormat
    public static String getCalendarStrBySimpleDateFormat() {
        // Always formats the current time in Asia/Shanghai as "yyyy-MM-dd HH:mm:ss", whatever the
        // device zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        String ret = null;
        if (calendar != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            ret = sdf.format(calendar.getTime());
        }
        return ret;
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized CtripActionLogUtil getInstance() {
        if (actionLogUtil == null)
            actionLogUtil = new CtripActionLogUtil();
        return actionLogUtil;
    }

    /**
     * 添加营销统计参数
     *
     * @param params 原待添加KV值
     * @return 添加完营销参数KV值
     */
    private static Map<String, Object> appendRemarketingParams(Map<String, Object> params) {
        // A non-null params map is modified and returned, and these keys overwrite any values the
        // caller had under the same names.
        Map<String, Object> relParam = params;
        if (params == null) {
            relParam = new HashMap<>();
        }
        Context context = BaseContextUtil.getApplicationContext();
        relParam.put("app_version", IMSDKConfig.currentHttpVersion());
        relParam.put("country_no", Locale.getDefault().getDisplayCountry());
        relParam.put("country_language", Locale.getDefault().getDisplayLanguage());
        // Needs a non-null application context from BaseContextUtil, or getContentResolver fails.
        relParam.put("androidid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        relParam.put("view_time", getCalendarStrBySimpleDateFormat());
        relParam.put("package", "ctrip.android.view");
        return relParam;
    }

    private static long getReceivedBytes() {
        int uid = Process.myUid();
        // UNSUPPORTED is reported as 0 bytes. The counter is read twice, so the returned value may
        // be slightly newer than the one checked.
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0L : TrafficStats.getUidRxBytes(uid);
    }

    private static long getSentBytes() {
        int uid = Process.myUid();
        return TrafficStats.getUidTxBytes(uid) == TrafficStats.UNSUPPORTED ? 0L : TrafficStats.getUidTxBytes(uid);
    }

    public static void initAppEnvironment(Context context, String appKey, String loginAccount, boolean isDebug) {
        LogUtils.d("initAppEnvironment", "clientID = " + appKey + ", uid = " + loginAccount);
        // Finds this process's name by matching its pid. If nothing matches, the name stays "" and
        // isMainProcess is false.
        int pid = Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String currentProcessName = "";
        List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : processInfos) {
                if (procInfo.pid == pid)
                    currentProcessName = procInfo.processName;
            }
        }
        // The flag is true only in the process named package + ":business".
        boolean isMainProcess = currentProcessName.equals(context.getPackageName() + ":business");
        if (isDebug) {
            UBTMobileAgent.getInstance().init(context, IMSDKConfig.getChatAppID(), appKey, isMainProcess, Environment.DEV);
        } else {
            UBTMobileAgent.getInstance().init(context, IMSDKConfig.getChatAppID(), appKey, isMainProcess, Environment.PRD);
        }
        // Debug logging follows the same isDebug flag that picks Environment.DEV or PRD above.
        UBTInitiator.getInstance().setNeedDebugLog(isDebug);
        //Send global head 发送环境参数
        setUBTInitEnv(context, loginAccount);
        //TM metric  TM数据
        initNativeDataFlow();
        // initNativeDataFlow seeds the byte baselines first, so this first delta is measured from
        // those values.
        logNativeDataFlow();

    }

    /**
     * Records current byte totals as the starting point for later sendDeltaMetric calls with the
     * same metric names.
     */
    private static void initNativeDataFlow() {
        long receivedBytes = getReceivedBytes();
        long sentBytes = getSentBytes();
        UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes);
        UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes);
    }

    /**
     * log code 代码
     *
     * @param code 埋点代码
     */
    public static void logCode(String code) {
        // Passing null means no channel key is added.
        logCode(code, null);
    }

    /**
     * log HybridDataFlow code 混合收发字节数统计
     */
    public static void logHybridDataFlowWithTags(HashMap<String, String> tags) {
        // Same byte metrics as logNativeDataFlow, but with caller tags attached.
        long receivedBytes = CtripActionLogUtil.getReceivedBytes();
        long sentBytes = CtripActionLogUtil.getSentBytes();
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes, tags);
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes, tags);
    }

    /**
     * logic metrics 逻辑指标统计
     *
     * @param keyFO        指标名
     * @param valueFO      指标值
     * @param dimensionsFO 维度Key/Value
     */
    public static void logMetrics(String keyFO, Double valueFO, Map<String, String> dimensionsFO) {

        // A null map is passed on unchanged. A non-null map must be mutable, because put runs
        // outside the try.
        if (dimensionsFO != null && !dimensionsFO.containsKey("channel")) {
            dimensionsFO.put("channel", "app");
        }

        try {
            UBTMobileAgent.getInstance().sendMetric(keyFO, valueFO, dimensionsFO);
        } catch (Exception ignored) {
        }

    }

    /**
     * Monitor metrics 监控类数据统计
     *
     * @param keyFO        指标名
     * @param valueFO      指标值
     * @param dimensionsFO 维度Key/Value
     */
    public static void logMonitor(String keyFO, Double valueFO, Map<String, String> dimensionsFO) {

        // Same channel rule as logMetrics, but the data goes to trackMonitor.
        if (dimensionsFO != null && !dimensionsFO.containsKey("channel")) {
            dimensionsFO.put("channel", "app");
        }

        try {
            UBTMobileAgent.getInstance().trackMonitor(keyFO, valueFO, dimensionsFO);
        } catch (Exception ignored) {
        }

    }

    /**
     * log native DataFlow code 原生统计流量字节数
     */
    public static void logNativeDataFlow() {
        long receivedBytes = CtripActionLogUtil.getReceivedBytes();
        long sentBytes = CtripActionLogUtil.getSentBytes();
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes, null);
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes, null);
    }

    /**
     * log order code 为订单页面添加订单埋点log带订单号
     *
     * @param orderID  订单号
     * @param pageName 页面名称
     * @param keyPair  自定义Key/Value
     */

    public static void logOrder(String orderID, String pageName, Map<String, Object> keyPair) {
        // orderID is written into the caller's map, or into a new one when it is null, then logged
        // as a page view.
        Map<String, Object> attribute = keyPair;
        if (attribute == null) {
            attribute = new HashMap<>();
        }
        attribute.put("orderID", orderID);
        logPage(pageName, attribute);
    }

    /**
     * 页面打点埋点; 注册营销数据
     *
     * @param pageName 页面名字
     */
    public static void logPage(String pageName) {
        // With null params, appendRemarketingParams creates a fresh map.
        logPage(pageName, null);
    }

    /**
     * log trace code 业务轨迹统计
     *
     * @param code 埋点代码
     */
    public static void logTrace(String code, Object defauleValue) {

        try {
            // The channel key is added only when the value is a Map. Any failure from the cast or
            // put is ignored, and the value is traced either way.
            if (defauleValue != null && defauleValue instanceof Map) {
                Map<String, String> dimensionsFO = (Map) defauleValue;
                if (!dimensionsFO.containsKey("channel")) {
                    dimensionsFO.put("channel", "app");
                }
            }
        } catch (Exception ignored) {
        }

        try {
            UBTMobileAgent.getInstance().trace(code, defauleValue);
        } catch (Exception ignored) {
        }

    }

    /**
     * set environment params 设置环境参数
     */
    public static void setEnvironmentWithParams(Map<String, Object> keyPair) {
        UBTMobileAgent.getInstance().setGlobalVars(keyPair);
    }

    /**
     * ubt Config 设置UBT全局环境参数
     */
    public static void setUBTInitEnv(Context context, String loginAccount) {
        // A null context skips setting the globals entirely.
        if (context == null) {
            return;
        }
        HashMap<String, Object> tempDataArray = getAppStatusInfo(context, loginAccount);

        // Sends the status map built by getAppStatusInfo for loginAccount as agent-wide global
        // variables.
        UBTMobileAgent.getInstance().setGlobalVars(tempDataArray);
    }

    public static Map<String, String> trackJSLog(String pageId, Map params) {
        return UBTMobileAgent.getInstance().trackJSLog(pageId, params);
    }

    /**
     * log code 代码
     *
     * @param code     埋点代码
     * @param keyPairs 自定义Key/Value
     */
    public static void logCode(String code, Map<String, Object> keyPairs) {
        // The map must be mutable, because put runs before the try. The event is always sent as a
        // "control"/"click" action.
        if (keyPairs != null && !keyPairs.containsKey("channel")) {
            keyPairs.put("channel", "app");
        }
        try {
            UBTMobileAgent.getInstance().sendEvent(code, "control", "click", keyPairs);
        } catch (Exception ignored) {
        }
    }

    /**
     * 页面打点埋点; 注册营销数据
     *
     * @param pageName 页面名字
     * @param params   自定义Key/Value
     */
    public static void logPage(String pageName, Map<String, Object> params) {
        // A null or empty page name sends nothing, not even the traffic deltas.
        if (pageName == null || pageName.length() == 0) {
            return;
        }
        // Traffic deltas are sent before the page view starts, so each page view is preceded by a
        // byte-usage update.
        logNativeDataFlow();
        Map<String, Object> relParam = appendRemarketingParams(params);
        UBTMobileAgent.getInstance().startPageView(pageName, relParam);
    }
}
