package ctrip.android.crash;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.android.crash.delivery.CrashLogService;
import ctrip.foundation.storage.CTKVStorage;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Records uncaught crashes: each crash gets an abnormal id, stored with its time, so the next
 * start can match a foreground-abnormal exit to it (CTRebootStatusInit).
 */
public class CtripCrashManager {

    private static final String SP_NAME = "ctrip_crash_abnormal";
    private static final String KEY_IDS = "abnormal_ids";

    private static Context appContext;
    private static String crashAppId;
    private static CtripCrashConfig crashConfig;
    private static CrashContextProvider contextProvider;
    private static volatile boolean installed;

    /**
     * init may run again. Each call replaces the app id, config and provider the handler reads,
     * but the handler is installed only once.
     */
    public static synchronized void init(Context context, String appId, CtripCrashConfig config, CrashContextProvider provider) {
        // The application context is kept because it outlives any activity passed in. The given
        // context is used when it has none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        crashAppId = appId;
        crashConfig = config;
        contextProvider = provider;
        if (installed) {
            return;
        }
        installed = true;
        // The handler installed before this one gets each crash after it is recorded, unless
        // callPreviousHandler is off.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Any failure while recording is swallowed, so the previous handler still runs.
            try {
                if (contextProvider == null || contextProvider.isCrashOpen()) {
                    recordCrash(throwable);
                }
            } catch (Throwable ignored) {
            }
            if (previous != null && (crashConfig == null || crashConfig.callPreviousHandler)) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Callers synchronize on the class, the same lock as init, so two threads crashing at once
     * write the list one after the other.
     */
    private static synchronized void recordCrash(Throwable throwable) throws Exception {
        long now = System.currentTimeMillis();
        String abnormalId = crashAppId + "-" + UUID.randomUUID();
        // Entries are keyed by crash time in ms. A second crash in the same ms replaces the first
        // one's id.
        TreeMap<Long, String> ids = new TreeMap<>(getCrashAbnormalIds());
        ids.put(now, abnormalId);
        if (crashConfig != null) {
            // Old records go first: by age, then by count.
            Iterator<Long> it = ids.keySet().iterator();
            while (it.hasNext()) {
                long time = it.next();
                // The new entry is never dropped by age. With crashKeepTime 86400000, an entry
                // from two days ago is removed.
                if (crashConfig.crashKeepTime > 0 && now - time > crashConfig.crashKeepTime && time != now) {
                    it.remove();
                }
            }
            // The TreeMap sorts times ascending, so firstKey is the oldest. With maxCrashCount 5
            // and 6 entries, the oldest goes.
            while (crashConfig.maxCrashCount > 0 && ids.size() > crashConfig.maxCrashCount) {
                ids.remove(ids.firstKey());
            }
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<Long, String> entry : ids.entrySet()) {
            json.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        // commit writes before returning; the process may die right after this handler.
        preferences().edit().putString(KEY_IDS, json.toString()).commit();
        CTKVStorage.getInstance().setString("app_status", "crashAbnormalId", abnormalId);
        // Stored relative to CrashLogService.startTime: a start at 1000 and a crash at 6000 store
        // 5000.
        CTKVStorage.getInstance().setLong("app_status", "crashTime", now - CrashLogService.startTime);
    }

    /**
     * The recorded crashes: crash time (ms) to abnormal id, oldest first; empty before init.
     */
    public static Map<Long, String> getCrashAbnormalIds() {
        TreeMap<Long, String> ids = new TreeMap<>();
        if (appContext == null) {
            return ids;
        }
        try {
            // Bad JSON or a non-numeric key ends the read; entries read before it are kept.
            JSONObject json = new JSONObject(preferences().getString(KEY_IDS, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                ids.put(Long.parseLong(key), json.optString(key));
            }
        } catch (Exception ignored) {
        }
        return ids;
    }

    private static SharedPreferences preferences() {
        return appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
