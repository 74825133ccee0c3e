/*
 * Wraps the UBTMobileAgent singleton and calls its methods by reflection, looking each one up by
 * name at call time and ignoring any exception it throws. init picks one of three modes:
 * initialize the agent here through initAppEnvironment, rely on the host app's agent, or turn
 * tracing off. The static hasUBTInit flag records the result and gates processURL and logTrace.
 * After a local init, the app's UID traffic counters are registered as delta metrics and sent
 * once. freeUBTEnv ends the session only in the local-init mode.
 */
package com.ctrip.lib.speechrecognizer.logtrace;

import android.content.Context;
import android.net.TrafficStats;

import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.DeviceUtils;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.ctrip.lib.speechrecognizer.utils.SDKEnvironment;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls UBT's methods through reflection.
 */
public class LogTraceManager {
    /**
     * Passed as the second argument of the agent's init call.
     */
    public static final String AppID = "5069";
    private static LogTraceManager instance = null;
    //UbtMobileAgent
    private Object object;
    /**
     * If the getInstance call in the constructor throws, object stays null, so processURL and
     * logTrace skip their calls and the other methods fail inside their own try blocks.
     */
    private Class<?> clazz;

    private LogTraceManager() {
        try {
            clazz = UBTMobileAgent.class;
            // getInstance is called with a null receiver, as for a static method; the instance it
            // returns is the target of every later call.
            object = clazz.getMethod("getInstance").invoke(null);
        } catch (Exception ex) {
        }
    }

    /**
     * Double-checked lazy creation: the outer check avoids taking the lock once instance is set.
     */
    public static LogTraceManager getInstance() {
        if (instance == null) {
            synchronized (LogTraceManager.class) {
                if (instance == null) {
                    instance = new LogTraceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 when the call throws or returns a non-Integer, so a failure looks the same as a
     * real result of 0.
     */
    public int createPageviewIdentify() {
        try {
            Object result = clazz.getMethod("createPageviewIdentify").invoke(object);
            if (result != null && result instanceof Integer) {
                return ((Integer) result).intValue();
            }
            return 0;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Set true by a successful local init or by USEUBT_APP mode. Cleared by NOUSEUBT mode or a
     * successful appTerminated call.
     */
    public static boolean hasUBTInit = false;

    private static long getReceivedBytes() {
        int uid = android.os.Process.myUid();
        // Maps TrafficStats.UNSUPPORTED to 0. Otherwise it returns the cumulative received-byte
        // count for this app's UID.
        long rx = android.net.TrafficStats.getUidRxBytes(uid) == android.net.TrafficStats.UNSUPPORTED ? 0 : (android.net.TrafficStats.getUidRxBytes(uid));
        return rx;
    }

    private static long getSentBytes() {
        int uid = android.os.Process.myUid();
        long tx = android.net.TrafficStats.getUidTxBytes(uid) == android.net.TrafficStats.UNSUPPORTED ? 0 : (android.net.TrafficStats.getUidTxBytes(uid));
        return tx;
    }

    /**
     * Registers the current counters, with no tags, under the same two metric names that the send
     * methods use. initAppEnvironment calls it just before logNativeDataFlow.
     */
    private void initNativeDataFlow() {
        long receivedBytes = getReceivedBytes();
        long sentBytes = getSentBytes();
        try {
            clazz.getMethod("initDeltaMetric", String.class, long.class, Map.class).invoke(object, "fx.ubt.mobile.pv.receivedBytes", receivedBytes, null);
            clazz.getMethod("initDeltaMetric", String.class, long.class, Map.class).invoke(object, "fx.ubt.mobile.pv.sentBytes", sentBytes, null);
        } catch (Exception ex) {
        }
    }

    private void logNativeDataFlow() {
        long receivedBytes = getReceivedBytes();
        long sentBytes = getSentBytes();
        try {
            clazz.getMethod("sendDeltaMetric", String.class, long.class, Map.class).invoke(object, "fx.ubt.mobile.pv.receivedBytes", receivedBytes, null);
            clazz.getMethod("sendDeltaMetric", String.class, long.class, Map.class).invoke(object, "fx.ubt.mobile.pv.sentBytes", sentBytes, null);
        } catch (Exception ex) {
        }
    }

    /**
     * Not gated by hasUBTInit. It sends the same two metrics as logNativeDataFlow, but with the
     * caller's tags.
     */
    public void logHybridDataFlowWithTags(HashMap<String, String> tags) {
        long receivedBytes = getReceivedBytes();
        long sentBytes = getSentBytes();
        try {
            clazz.getMethod("sendDeltaMetric", String.class, long.class, Map.class).invoke(object, "fx.ubt.mobile.pv.receivedBytes", receivedBytes, tags);
            clazz.getMethod("sendDeltaMetric", String.class, long.class, Map.class).invoke(object, "fx.ubt.mobile.pv.sentBytes", sentBytes, tags);
        } catch (Exception ex) {
        }
    }

    private void initAppEnvironment(Context context) {
        String deviceId = DeviceUtils.getDeviceId(context);
        boolean isMainloop = DeviceUtils.getProcessName(context).equals(context.getPackageName());
        Class<?> environment;
        Enum env;
        try {
            String environmentStr = "PRD";
            // FAT and UAT select the agent's DEV environment; any other value selects PRD.
            if (CommonUtils.getEnvironment() == SDKEnvironment.FAT || CommonUtils.getEnvironment() == SDKEnvironment.UAT) {
                environmentStr = "DEV";
            }
            environment = Class.forName("com.ctrip.ubt.mobile.Environment");
            // Looks up the enum constant by name. An unknown name throws IllegalArgumentException,
            // which is caught below and leaves hasUBTInit unchanged.
            env = Enum.valueOf((Class<Enum>)environment, environmentStr);
            Class<?>[] paramsTypes = null;
            if (clazz != null) {
                // Uses the parameter types of the first declared method named init instead of
                // fixed types. If several overloads exist, getDeclaredMethods returns them in no
                // set order, and a mismatch with the five arguments makes invoke throw.
                for (Method method: clazz.getDeclaredMethods()) {
                    if ("init".equals(method.getName())) {
                        paramsTypes = method.getParameterTypes();
                        break;
                    }
                }
            }
            if (paramsTypes != null) {
                clazz.getMethod("init", paramsTypes).invoke(object, context,
                            AppID, deviceId, isMainloop, env);
                    // Set only after init returns normally; the traffic baselines are then
                    // registered and a first delta is sent.
                    hasUBTInit = true;
                initNativeDataFlow();
                logNativeDataFlow();
            }
        } catch (Exception ex) {
        }
    }

    private void setEnvironmentWithParams(Map<String, Object> params) {
        try {
            // Hands the map to the agent's setGlobalVars; any failure is ignored.
            clazz.getMethod("setGlobalVars", Map.class).invoke(object, params);
        } catch (Exception ex) {
        }
    }

    public void freeUBTEnv() {
        if (hasUBTInit) {
            // Only the local-init mode calls appTerminated; in USEUBT_APP mode the flag stays
            // true.
            if (CommonUtils.getUbtModeType() == UBTModeType.USEUBT_SDK) {
                try {
                    clazz.getMethod("appTerminated").invoke(object);
                    // Cleared only if appTerminated succeeds, so a failed call leaves tracing
                    // enabled.
                    hasUBTInit = false;
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * init logtrace
     * USEUBT_SDK 集成UBT SDK，自己初始化UBT
     * NOUSEUBT 不使用UBT；
     * USEUBT_APP 集成UBT SDK，使用App的UBT
     */
    public void init() {
        UBTModeType ubtModeType = CommonUtils.getUbtModeType();
        LogUtils.d("enter logtrace init method; ubtModeType = " + ubtModeType);
        // For example, NOUSEUBT sets the flag false, so every later logTrace call does nothing.
        // USEUBT_APP sets it true without calling the agent's init.
        switch (ubtModeType) {
            case USEUBT_SDK:
                Context context = CommonUtils.getContext();
                initAppEnvironment(context);
                break;
            case USEUBT_APP:
                hasUBTInit = true;
                break;
            case NOUSEUBT:
                hasUBTInit = false;
                break;
        }
    }

    public void processURL(String url) {
        // Skipped without any log output when the agent is not ready.
        if (hasUBTInit && clazz != null && object != null) {
            try {
                clazz.getMethod("processURL", String.class).invoke(object, url);
            } catch (Exception ex) {
            }
        }
    }

    public void logTrace(String key, Object value) {
        logTrace(key, value, null);
    }

    public void logTrace(String key, Object value, Map<String, String> tags) {
        // This debug line is written even when the trace itself is skipped.
        LogUtils.d("enter logtrace method; hasUBTInit = " + hasUBTInit + ", class = " + clazz + ", object = " + object);
        if (hasUBTInit && clazz != null && object != null) {
            try {
                // tags is null when called through the two-argument overload.
                clazz.getMethod("trace", String.class, Object.class, Map.class).invoke(object, key, value, tags);
            } catch (Exception ex) {
            }
        }
    }
}
