/*
 * Static facade that forwards page views, click codes, metrics and traces to the UBT agent
 * singleton, and shows a debug toast for most of them when CtripConfig.IS_ACTIONLOG_SHOW is on.
 * Page logging first sends the process's received and sent byte totals as delta metrics. It then
 * adds app, locale and time fields to the page attributes before starting the page view. The
 * logPage, logCode and logTrace overloads each fill the missing arguments with null and end in
 * their fullest form. logOrder and logTraceWithCode build on the same path, the first as a page
 * view and the second as a wrapper that can take data later.
 */
package ctrip.android.ubt;

import android.net.TrafficStats;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.UBTObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.Tick;
import ctrip.base.component.CtripBaseFragment;
import ctrip.android.config.CtripConfig;
import ctrip.android.util.AppInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CtripActionLogUtil {

    /**
     * Created lazily by getInstance under the class lock; every method here is static, so the
     * instance holds no state of its own.
     */
    private static CtripActionLogUtil actionLogUtil;
    public static boolean hasUBTInit = false;

    private CtripActionLogUtil() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two instances.
     */
    public static synchronized CtripActionLogUtil getInstance() {
        AppMethodBeat.i(10588);
        if (actionLogUtil == null) {
            actionLogUtil = new CtripActionLogUtil();
        }
        CtripActionLogUtil ctripActionLogUtil = actionLogUtil;
        AppMethodBeat.o(10588);
        return ctripActionLogUtil;
    }

    public static int createPageviewIdentify() {
        AppMethodBeat.i(10592);
        int createPageviewIdentify = UBTMobileAgent.getInstance().createPageviewIdentify();
        AppMethodBeat.o(10592);
        return createPageviewIdentify;
    }

    /**
     * Reads the traffic counter for this app's UID; TrafficStats.UNSUPPORTED (-1) becomes 0, so
     * the metric never receives a negative total.
     */
    private static long getReceivedBytes() {
        AppMethodBeat.i(10589);
        int myUid = android.os.Process.myUid();
        long rxBytes = TrafficStats.getUidRxBytes(myUid);
        if (rxBytes == TrafficStats.UNSUPPORTED) {
            rxBytes = 0;
        } else {
            rxBytes = TrafficStats.getUidRxBytes(myUid);
        }
        AppMethodBeat.o(10589);
        return rxBytes;
    }

    /**
     * Same rule as getReceivedBytes, applied to transmitted bytes.
     */
    private static long getSentBytes() {
        AppMethodBeat.i(10590);
        int myUid = android.os.Process.myUid();
        long txByte = TrafficStats.getUidTxBytes(myUid);
        if (txByte == TrafficStats.UNSUPPORTED) {
            txByte = 0;
        } else {
            txByte = TrafficStats.getUidTxBytes(myUid);
        }
        AppMethodBeat.o(10590);
        return txByte;
    }

    /**
     * Seeds the same two metric keys that logNativeDataFlow and logHybridDataFlowWithTags later
     * send, using the current totals.
     */
    private static void initNativeDataFlow() {
        AppMethodBeat.i(10591);
        long receivedBytes = getReceivedBytes();
        long sentBytes = getSentBytes();
        UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes);
        UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes);
        AppMethodBeat.o(10591);
    }

    /**
     * The tags go with both metrics; logNativeDataFlow makes the same two calls with null tags.
     */
    public static void logHybridDataFlowWithTags(HashMap<String, String> tags) {
        AppMethodBeat.i(10594);
        long receivedBytes = getReceivedBytes();
        long sentBytes = getSentBytes();
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes, tags);
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes, tags);
        AppMethodBeat.o(10594);
    }

    public static void logNativeDataFlow() {
        AppMethodBeat.i(10593);
        long receivedBytes = getReceivedBytes();
        long sentBytes = getSentBytes();
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes, null);
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes, null);
        AppMethodBeat.o(10593);
    }

    public static void freeUBTEnv() {
        AppMethodBeat.i(10595);
        UBTMobileAgent.getInstance().appTerminated();
        AppMethodBeat.o(10595);
    }

    public static void setEnvironmentWithParams(Map<String, Object> params) {
        AppMethodBeat.i(10596);
        UBTMobileAgent.getInstance().setGlobalVars(params);
        AppMethodBeat.o(10596);
    }

    public static void logPage(String pageName) {
        AppMethodBeat.i(10597);
        logPage(pageName, null);
        AppMethodBeat.o(10597);
    }

    public static void logPage(String pageName, Map<String, Object> pvAttribute) {
        AppMethodBeat.i(10598);
        logPage(pageName, pvAttribute, null);
        AppMethodBeat.o(10598);
    }

    public static void logPage(String pageName, Map<String, Object> pvAttribute, Map<String, String> extra) {
        AppMethodBeat.i(10599);
        Tick.start("ActionLog_logPage");
        // A null or empty page name is dropped before any traffic metric is sent or any attribute
        // map is changed.
        if (pageName == null || pageName.length() == 0) {
            AppMethodBeat.o(10599);
            return;
        }

        Tick.start("logNativeDataFlow");
        // The byte totals are sent before startPageView, so the traffic figures go out ahead of
        // the new page view.
        logNativeDataFlow();
        Tick.end();

        Tick.start("startPageView with PVAttributes");
        // When pvAttribute is non-null, the caller's own map receives the extra keys and is the
        // map passed to the agent.
        Map<String, Object> tmpAttr = appendRemarketingParams(pvAttribute);
        UBTMobileAgent.getInstance().startPageView(pageName, tmpAttr, extra);
        Tick.end();
        if (CtripConfig.IS_ACTIONLOG_SHOW) {
            // Calls showMoreToast directly on the current thread, unlike the other methods, which
            // post through showToast.
            CommonUtil.showMoreToast("Page:" + pageName);
        }
        AppMethodBeat.o(10599);
    }

    public static void logCode(String actionCode) {
        AppMethodBeat.i(10600);
        logCode(actionCode, null);
        AppMethodBeat.o(10600);
    }

    public static void logCode(String actionCode, Map<String, Object> customProperties) {
        AppMethodBeat.i(10601);
        // Every code is sent with the fixed type "control" and action "click", whatever the real
        // interaction was.
        UBTMobileAgent.getInstance().sendEvent(actionCode, "control", "click", customProperties);
        if (CtripConfig.IS_ACTIONLOG_SHOW) {
            showToast("logCode" + actionCode);
        }
        AppMethodBeat.o(10601);
    }

    public static void logMetrics(String metricKey, Double metricValue, Map<String, String> customProperties) {
        AppMethodBeat.i(10602);
        UBTMobileAgent.getInstance().sendMetric(metricKey, metricValue, customProperties);
        if (CtripConfig.IS_ACTIONLOG_SHOW) {
            showToast("logMetrics name: " + metricKey + ",value:" + metricValue);
        }
        AppMethodBeat.o(10602);
    }

    public static void logTrace(String actionKey, Object actionValue) {
        AppMethodBeat.i(10603);
        logTrace(actionKey, actionValue, null);
        AppMethodBeat.o(10603);
    }

    /**
     * Tick wraps only the agent call, so the debug toast is not part of the measured time.
     */
    public static void logTrace(String actionKey, Object actionValue, Map<String, String> customProperties) {
        AppMethodBeat.i(10604);
        Tick.start("trace");
        UBTMobileAgent.getInstance().trace(actionKey, actionValue, customProperties);
        Tick.end();
        if (CtripConfig.IS_ACTIONLOG_SHOW) {
            showToast("logTrace " + actionKey);
        }
        AppMethodBeat.o(10604);
    }

    /**
     * A wrapper is returned even when the agent returns null; its attachData and sendData then do
     * nothing.
     */
    public static CtripActionObject logTraceWithCode(String actionCode) {
        AppMethodBeat.i(10605);
        Tick.start("tracewithCode");
        UBTObject ubtObject = UBTMobileAgent.getInstance().traceWithCode(actionCode);
        Tick.end();
        if (CtripConfig.IS_ACTIONLOG_SHOW) {
            showToast("logTrace code " + actionCode);
        }
        CtripActionObject ctripActionObject = new CtripActionObject(ubtObject);
        AppMethodBeat.o(10605);
        return ctripActionObject;
    }

    /**
     * Returns the same object so calls can chain; a null object comes back as null and nothing is
     * attached.
     */
    public static CtripActionObject setTraceCodeMap(CtripActionObject actionObject, Map<String, String> customProperties) {
        AppMethodBeat.i(10606);
        if (actionObject != null) {
            actionObject.attachData(customProperties);
        }
        AppMethodBeat.o(10606);
        return actionObject;
    }

    /**
     * key becomes the page name and orderID is added to the attributes. For example,
     * logOrder("123", "order_page", null) calls logPage("order_page", {orderID=123}), which then
     * adds the app and locale fields. An empty key logs nothing.
     */
    public static void logOrder(String orderID, String key, Map<String, Object> pvAttribute) {
        AppMethodBeat.i(10607);
        String orderidentifier = key;
        Map<String, Object> tmpAttr = null;
        if (pvAttribute != null) {
            tmpAttr = pvAttribute;
        } else {
            tmpAttr = new HashMap<String, Object>();
        }
        tmpAttr.put("orderID", orderID);
        logPage(orderidentifier, tmpAttr);
        AppMethodBeat.o(10607);
    }

    public static Map<String, String> trackJSLog(String scheme, Map params) {
        AppMethodBeat.i(10608);
        Map<String, String> config = UBTMobileAgent.getInstance().trackJSLog(scheme, params);
        AppMethodBeat.o(10608);
        return config;
    }

    /**
     * Returns the same map it was given when non-null. country_no gets the default locale's
     * display country name and country_language its display language name, and existing values
     * under these five keys are overwritten.
     */
    private static Map<String, Object> appendRemarketingParams(Map<String, Object> pvAttribute) {
        AppMethodBeat.i(10609);
        Map<String, Object> tmpAttr = null;
        if (pvAttribute != null) {
            tmpAttr = pvAttribute;
        } else {
            tmpAttr = new HashMap<String, Object>();
        }

        tmpAttr.put("app_version", AppInfoUtil.getVersionName(FoundationContextHolder.getContext()));
        tmpAttr.put("country_no", Locale.getDefault().getDisplayCountry());
        tmpAttr.put("country_language", Locale.getDefault().getDisplayLanguage());
        tmpAttr.put("view_time", DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
        tmpAttr.put("package", "ctrip.android.view");
        AppMethodBeat.o(10609);
        return tmpAttr;
    }

    /**
     * baseFragment must be non-null. traceId is put first, so a "traceId" key in dic replaces
     * viewTrace through putAll.
     */
    public static void logServerPageMapTrace(CtripBaseFragment baseFragment, String viewTrace, Map<String, String> dic) {
        AppMethodBeat.i(10610);
        Map<String, String> viewDic = new HashMap<String, String>();
        viewDic.put("traceId", viewTrace);
        if (dic != null) viewDic.putAll(dic);
        baseFragment.logTrace("o_service_page_map", viewDic);
        AppMethodBeat.o(10610);
    }

    /**
     * Both gaps are divided by 1000. For example, startTime 1000, loadEndTime 3500 and
     * firstShowTime 4000 give loadTime "2.5" and pageAppearTime "3.0". Only the load gap, 2.5, is
     * sent as the metric value.
     */
    private static void logPageRenderMetrics(String pageID, String className, long startTime, long loadEndTime, long firstShowTime) {
        AppMethodBeat.i(10611);
        Map<String, String> viewDic = new HashMap<String, String>();
        viewDic.put("pageId", pageID);
        viewDic.put("className", className);
        long loadDiff = loadEndTime - startTime;
        long showDiff = firstShowTime - startTime;

        viewDic.put("loadTime", "" + loadDiff/1000F);
        viewDic.put("pageAppearTime", "" + showDiff/1000F);
        logMetrics("o_native_page_show", loadDiff/1000D, viewDic);
        AppMethodBeat.o(10611);
    }

    /**
     * Posts to the UI thread so that the log methods can be called from any thread and still show
     * a toast.
     */
    private static void showToast(final String showMsg) {
        AppMethodBeat.i(10612);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(10587);
                CommonUtil.showToast(showMsg);
                AppMethodBeat.o(10587);
            }
        });
        AppMethodBeat.o(10612);
    }
}
