/*
 * Static access point for the performance monitor. It holds the shared monitor config and the app
 * boot time, and passes lookups of the application, foreground state, handler, environment, page
 * and build details to foundation and analytics helpers. It also keeps a process-wide listener
 * list that monitoring modules read when they raise events. sMonitorConfig must be assigned before
 * getAppId, getExtMap or createExtMap run, because they dereference it directly.
 */
package ctrip.business.performance;

import android.app.Application;
import android.os.Handler;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.tencent.matrix.util.MatrixHandlerThread;

import ctrip.android.basebusiness.env.Env;
import ctrip.business.performance.config.CTMonitorConfig;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CTMonitorContext {

    public static CTMonitorConfig sMonitorConfig;
    /**
     * Starts at -1 and keeps that value until some caller assigns a real time.
     */
    public static long appBootTime = -1;
    /**
     * Created lazily by the first addEventListener and null until then, so every reader must
     * handle null.
     */
    private static List<CTMonitorEventListener> sEventListeners;

    public static String getAppId() {
        return sMonitorConfig.getMCDAppId();
    }

    public static Application getApplication() {
        return FoundationContextHolder.getApplication();
    }

    public static boolean isAppOnForeground() {
        return FoundationContextHolder.isAppOnForeground();
    }

    public static Handler getMonitorHandler() {
        return MatrixHandlerThread.getDefaultHandler();
    }

    public static boolean logEnable() {
        return LogUtil.xlgEnabled();
    }

    public static boolean isDebugEnv() {
        return Env.isTestEnv();
    }

    public static String getPageId() {
        return UBTMobileAgent.getInstance().getPageID();
    }

    public static Map<String, String> getPageMetaInfo() {
        return UBTLogPrivateUtil.getPageMetaInfo();
    }

    public static String getBuildId() {
        return ctrip.android.basebusiness.env.Package.getPackageBuildID();
    }

    public static String getAbiType() {
        return FoundationLibConfig.getBaseInfoProvider().getAbiType();
    }

    /**
     * Synchronized on the class so that the lazy creation and the add cannot interleave between
     * threads.
     */
    public static synchronized void addEventListener(CTMonitorEventListener listener) {
        if (sEventListeners == null)
            sEventListeners = new ArrayList<>();
        sEventListeners.add(listener);
    }

    public static synchronized void removeEventListener(CTMonitorEventListener listener) {
        if (sEventListeners == null)
            return;
        sEventListeners.remove(listener);
    }

    /**
     * Returns the live list itself, not a copy, and returns null when no listener was ever added.
     */
    public static synchronized List<CTMonitorEventListener> getEventListeners() {
        return sEventListeners;
    }

    public static Map<String, Object> getExtMap() {
        return sMonitorConfig.getExtMap();
    }

    /**
     * Returns a fresh HashMap so callers can add entries without altering the config's own map. A
     * null ext map gives an empty map, and a map {a=1} gives a new map {a=1}.
     */
    public static Map<String, Object> createExtMap() {
        Map<String, Object> extMap = getExtMap();
        return extMap == null ? new HashMap<String, Object>() : new HashMap<String, Object>(extMap);
    }

}
