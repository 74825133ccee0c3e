package ctrip.foundation.util;

import android.util.Log;

import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.foundation.FoundationContextHolder;

/**
 * Logging through android.util.Log, plus the shortcuts that hand traces, metrics and monitors
 * to the tracking agent.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "CtripLog";

    /**
     * Gates d, i and obj only; e and f always write. Volatile so a switch made on one thread is
     * seen by log calls on others.
     */
    private static volatile boolean xlgEnable = true;

    /** Page-view listeners that the registered page-view listener passes each page change on to. */
    public static final List<UBTBusinessManager.IUBTExtraKeyDataListener> iUBTExtraKeyDataListenerLists = new CopyOnWriteArrayList<>();

    public static boolean xlgEnabled() {
        return xlgEnable;
    }

    public static void setxlgEnable(boolean enable) {
        xlgEnable = enable;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (xlgEnable) {
            // String.valueOf logs a null message as "null" instead of passing null to Log.
            Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Throwable e) {
        if (xlgEnable) {
            Log.d(tag == null ? DEFAULT_TAG : tag, "", e);
        }
    }

    public static void d(String tag, String msg, Throwable e) {
        if (xlgEnable) {
            Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg), e);
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (xlgEnable) {
            Log.i(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        // A null throwable gives an empty message; a throwable with no message gives "null".
        Log.e(tag == null ? DEFAULT_TAG : tag, e == null ? "" : String.valueOf(e.getMessage()), e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg), e);
    }

    /** A line that is kept whatever the log switch says. */
    public static void f(String tag, String msg) {
        // Not gated by xlgEnable.
        Log.i(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    /** Logs an object (a map, a model) under a name. */
    public static void obj(String tag, String name, Object obj) {
        if (xlgEnable) {
            Log.d(tag == null ? DEFAULT_TAG : tag, name + ": " + obj);
        }
    }

    /** Logs the error and records it as a trace. */
    public static void eWithUBT(String msg, Throwable e) {
        // Written to logcat first, then traced as "o_log_error" with message, toString and full
        // stack; a null throwable gives empty strings for both.
        e(DEFAULT_TAG, msg, e);
        Map<String, Object> map = new HashMap<>();
        map.put("message", msg);
        map.put("exception", e == null ? "" : e.toString());
        map.put("stack", e == null ? "" : Log.getStackTraceString(e));
        UBTMobileAgent.getInstance().trace("o_log_error", map);
    }

    public static void logMonitor(String name, Number value, Map<String, ?> tags) {
        UBTMobileAgent.getInstance().trackMonitor(name, value, tags);
    }

    public static void logMetric(String name, Number value, Map<String, ?> tags) {
        UBTMobileAgent.getInstance().sendMetric(name, value, tags);
    }

    public static void logTrace(String name, Map<String, ?> data) {
        UBTMobileAgent.getInstance().trace(name, data);
    }

    public static String generateTraceID() {
        // 32 hex characters: a random UUID with its four dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The one listener that hears every page view (it passes them on to iUBTExtraKeyDataListenerLists). */
    public static void setUBTPageViewListener(UBTBusinessManager.IUBTExtraKeyDataListener listener) {
        // Each call adds one more listener to UBTBusinessManager; nothing here replaces or removes
        // an earlier one.
        UBTBusinessManager.getInstance().addPageViewChangeListener(listener);
    }

    public static void addUBTPageViewListener(UBTBusinessManager.IUBTExtraKeyDataListener listener) {
        // Null and duplicate listeners are skipped; the copy-on-write list may be iterated while
        // others add.
        if (listener != null && !iUBTExtraKeyDataListenerLists.contains(listener)) {
            iUBTExtraKeyDataListenerLists.add(listener);
        }
    }

    public static void addUBTPageViewChangeListener(UBTBusinessManager.IUBTExtraKeyDataListener listener) {
        UBTBusinessManager.getInstance().addPageViewChangeListener(listener);
    }

    public static void endPageView() {
        UBTLogUtil.endPageView();
    }

    /** Whether the developer switched CRN debugging off (stored in the debug settings). */
    public static boolean crnDebugIsClose() {
        // Without a context the setting reads as false, so debugging counts as not switched off.
        if (FoundationContextHolder.getContext() == null) {
            return false;
        }
        // Mode 0 is Context.MODE_PRIVATE.
        return FoundationContextHolder.getContext()
                .getSharedPreferences("ctrip_debug_setting", 0)
                .getBoolean("crn_debug_close", false);
    }
}
