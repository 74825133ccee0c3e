package ctrip.foundation.util;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ctrip.foundation.FoundationContextHolder;

/**
 * Static shortcuts to the tracking agent: traces, dev traces, metrics, actions, page views and
 * custom errors.
 */
public class UBTLogUtil {

    /**
     * Volatile so threads reading it see the id renewed by logPageView.
     */
    private static volatile String relationTransactionId = UUID.randomUUID().toString();

    public static void logTrace(String key, Map<String, ?> data) {
        UBTMobileAgent.getInstance().trace(key, data);
    }

    public static void logTraceWithOption(String key, Map<String, ?> data, Map<String, ?> option) {
        UBTMobileAgent.getInstance().trace(key, data, option);
    }

    /** Traces for developers (diagnostics), kept apart from business traces. */
    public static void logDevTrace(String key, Map<String, ?> data) {
        // logDevTrace and logPrivateDevTrace make the same call.
        UBTMobileAgent.getInstance().debugTrace(key, data, null);
    }

    public static void logPrivateDevTrace(String key, Map<String, ?> data) {
        UBTMobileAgent.getInstance().debugTrace(key, data, null);
    }

    public static void logMetric(String key, Number value, Map<String, ?> tags) {
        UBTMobileAgent.getInstance().sendMetric(key, value, tags);
    }

    /** A user action: sent as a control click event. */
    public static void logAction(String code, Map<String, ?> data) {
        // The data is copied and given the current pageId unless it already carries one.
        UBTMobileAgent.getInstance().sendEvent(code, "control", "click", wrapUserInfo(data));
    }

    public static void logPageView(String pageName, Map<String, ?> attributes) {
        logPageView(pageName, attributes, null);
    }

    public static void logPageView(String pageName, Map<String, ?> attributes, String pageRef) {
        Map<String, Object> extra = null;
        // pageRef is passed only when non-empty; otherwise extra stays null.
        if (pageRef != null && pageRef.length() > 0) {
            extra = new HashMap<>();
            extra.put("pageRef", pageRef);
        }
        // Renewed before the page view starts, so what the new page logs carries the new id.
        relationTransactionId = UUID.randomUUID().toString();
        UBTMobileAgent.getInstance().startPageView(pageName, attributes, extra);
    }

    public static void endPageView() {
        // The agent's current page map is sent as the trace data.
        UBTMobileAgent.getInstance().trace("o_end_page_view", UBTMobileAgent.getInstance().getCurrentPage());
    }

    public static void endPageViewWithId(String pageId, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageId);
        map.put("from", from);
        UBTMobileAgent.getInstance().trace("o_end_page_view", map);
    }

    public static int createPageviewIdentify() {
        return UBTMobileAgent.getInstance().createPageviewIdentify();
    }

    public static int createPageViewIdentifyWithID(String pageId, String from) {
        return UBTMobileAgent.getInstance().createPageviewIdentify();
    }

    /** Ties the requests of one page view together; renewed on every page view. */
    public static String getRelationTransactionId() {
        return relationTransactionId;
    }

    public static void logCustomError(String title, String subTitle, String organizationId, String category, Map<String, ?> userInfo) {
        // These fields are put after the user info, so they override keys of the same name in it.
        Map<String, Object> data = wrapUserInfo(userInfo);
        data.put("title", title);
        data.put("subTitle", subTitle);
        data.put("organizationId", organizationId);
        data.put("category", category);
        UBTMobileAgent.getInstance().trace("o_custom_error", data);
    }

    /** A copy of the user info with the page it was logged on. */
    public static Map<String, Object> wrapUserInfo(Map<String, ?> userInfo) {
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) {
            map.putAll(userInfo);
        }
        // An existing pageId key is kept even when its value is null.
        if (!map.containsKey("pageId")) {
            map.put("pageId", UBTMobileAgent.getInstance().getPageID());
        }
        return map;
    }

    /** The common fields of an error log: product, error code, foreground state. */
    public static Map<String, Object> wrapErrorUserInfo(String productName, int errorCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("productName", productName == null ? "" : productName);
        map.put("errorCode", errorCode);
        map.put("pageId", UBTMobileAgent.getInstance().getPageID());
        // Sent as the strings "1" and "0", not a boolean.
        map.put("isForeground", FoundationContextHolder.isAppOnForeground() ? "1" : "0");
        return map;
    }
}
