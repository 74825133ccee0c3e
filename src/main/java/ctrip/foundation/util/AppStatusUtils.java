package ctrip.foundation.util;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.storage.CTKVStorage;

/**
 * Keeps what happened in a run of the app (status, time of going to the background, foreground
 * time, low-memory signals, blocks) so the next launch can tell how the last one ended.
 * Status codes: "0" running/normal, "1" system updated, "2" app updated, "3" device rebooted,
 * "4" crash, "6" user exit, "8" native crash, "9" crash on low memory, "12" ANR, "13" user crash.
 */
public class AppStatusUtils {

    private static final String DOMAIN = "app_status";
    private static final String KEY_STATUS = "status";
    private static final String KEY_BACKGROUND_TIME = "enterBackgroundTime";
    private static final String KEY_BACKGROUND_TIME_NEW = "enterBackgroundTimeNew";
    private static final String KEY_FOREGROUND_ALIVE = "foregroundAliveTime";
    private static final String KEY_LOW_MEMORY_TIME = "lowMemoryTime";
    private static final String KEY_RUN_STATE = "runState";
    private static final String KEY_BACKGROUND_EVENT = "backgroundEventInfo";
    private static final int MAX_EVENTS = 20;

    /**
     * The last* fields hold the previous run's values, read once by start; the getters use them
     * after start because start clears the stored keys.
     */
    private static boolean started = false;
    private static String lastStatus;
    private static long lastEnterBackgroundTime;
    private static long lastEnterBackgroundTimeNew;
    private static long lastForegroundAliveTime;
    private static String lastRunState;
    private static String lastBackgroundEventInfo;
    private static JSONObject runState = new JSONObject();

    private static CTKVStorage kv() {
        return CTKVStorage.getInstance();
    }

    /** Reads what the last run left, then starts recording this run. */
    public static synchronized void start() {
        // Runs once per process; a second run would read this run's "0" as the last status.
        if (started) {
            return;
        }
        // All of these are read before anything below overwrites or removes them.
        lastStatus = kv().getString(DOMAIN, KEY_STATUS, "");
        lastEnterBackgroundTime = kv().getLong(DOMAIN, KEY_BACKGROUND_TIME, 0);
        lastEnterBackgroundTimeNew = kv().getLong(DOMAIN, KEY_BACKGROUND_TIME_NEW, 0);
        lastForegroundAliveTime = kv().getLong(DOMAIN, KEY_FOREGROUND_ALIVE, 0);
        lastRunState = kv().getString(DOMAIN, KEY_RUN_STATE, "");
        lastBackgroundEventInfo = kv().getString(DOMAIN, KEY_BACKGROUND_EVENT, "");
        started = true;
        // This run is stored as "0"; the next launch reads whatever code is stored when this
        // process ends.
        kv().setString(DOMAIN, KEY_STATUS, "0");
        // Cleared so the last run's values are not taken for this run's.
        kv().remove(DOMAIN, KEY_BACKGROUND_TIME);
        kv().remove(DOMAIN, KEY_BACKGROUND_TIME_NEW);
        kv().remove(DOMAIN, KEY_FOREGROUND_ALIVE);
        kv().remove(DOMAIN, KEY_RUN_STATE);
        kv().remove(DOMAIN, KEY_BACKGROUND_EVENT);
        Application application = FoundationContextHolder.getApplication();
        if (application != null) {
            application.registerComponentCallbacks(new ComponentCallbacks2() {
                @Override
                public void onTrimMemory(int level) {
                    // Every level from TRIM_MEMORY_RUNNING_LOW up counts, which includes
                    // TRIM_MEMORY_UI_HIDDEN, sent whenever the UI leaves the screen.
                    if (level >= TRIM_MEMORY_RUNNING_LOW) {
                        recordLowMemory();
                    }
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                }

                @Override
                public void onLowMemory() {
                    recordLowMemory();
                }
            });
        }
    }

    /**
     * Synchronized with addBlockEvent, since both change runState and store it whole.
     */
    private static synchronized void recordLowMemory() {
        // start does not clear this key, so the stored time may come from any earlier run.
        kv().setLong(DOMAIN, KEY_LOW_MEMORY_TIME, System.currentTimeMillis());
        try {
            runState.put("hasMemoryWarning", true);
        } catch (Exception ignored) {
        }
        saveRunState();
    }

    /**
     * The whole state is rewritten each time, so the stored copy is always complete up to the
     * latest change.
     */
    private static void saveRunState() {
        kv().setString(DOMAIN, KEY_RUN_STATE, runState.toString());
    }

    /** The last run's status (before start: the stored one). */
    public static String getLastStatus() {
        return started ? lastStatus : kv().getString(DOMAIN, KEY_STATUS, "");
    }

    /**
     * Only 4, 8 and 9 count; ANR "12" and user crash "13" do not.
     */
    public static boolean isCrash(String status) {
        return "4".equals(status) || "8".equals(status) || "9".equals(status);
    }

    public static String getLastStatusDesc(String status) {
        if (status == null) {
            return "unknown";
        }
        switch (status) {
            case "0":
                return "normal";
            case "1":
                return "system updated";
            case "2":
                return "app updated";
            case "3":
                return "device rebooted";
            case "4":
                return "crash";
            case "6":
                return "user exit";
            case "8":
                return "native crash";
            case "9":
                return "crash on low memory";
            case "12":
                return "anr";
            case "13":
                return "user crash";
            default:
                return "unknown";
        }
    }

    /** -1 when the app came back to the foreground. */
    public static void setEnterBackgroundTime(long time) {
        // Both keys get the same value; start clears both.
        kv().setLong(DOMAIN, KEY_BACKGROUND_TIME, time);
        kv().setLong(DOMAIN, KEY_BACKGROUND_TIME_NEW, time);
    }

    public static long getEnterBackgroundTime() {
        return started ? lastEnterBackgroundTime : kv().getLong(DOMAIN, KEY_BACKGROUND_TIME, 0);
    }

    public static long getEnterBackgroundTimeNew() {
        return started ? lastEnterBackgroundTimeNew : kv().getLong(DOMAIN, KEY_BACKGROUND_TIME_NEW, 0);
    }

    public static void setForegroundAliveTime(long time) {
        kv().setLong(DOMAIN, KEY_FOREGROUND_ALIVE, time);
    }

    public static long getForegroundAliveTime() {
        return started ? lastForegroundAliveTime : kv().getLong(DOMAIN, KEY_FOREGROUND_ALIVE, 0);
    }

    /**
     * Not snapshotted by start, so after a low-memory signal in this run it returns this run's
     * time.
     */
    public static long getLastLowMemoryTime() {
        return kv().getLong(DOMAIN, KEY_LOW_MEMORY_TIME, 0);
    }

    /** Records a block (or other) event of this run; while in the background it is the background event. */
    public static synchronized void addBlockEvent(Map<String, String> event) {
        if (event == null) {
            return;
        }
        try {
            // Every pair is copied first, then "time" overwrites any "time" the event carries.
            JSONObject item = new JSONObject();
            for (Map.Entry<String, String> entry : event.entrySet()) {
                item.put(entry.getKey(), entry.getValue());
            }
            item.put("time", System.currentTimeMillis());
            if ("block".equals(event.get("type"))) {
                runState.put("hasBlock", true);
            }
            if ("anr".equals(event.get("type"))) {
                runState.put("hasANR", true);
            }
            JSONArray list = runState.optJSONArray("eventList");
            if (list == null) {
                list = new JSONArray();
                runState.put("eventList", list);
            }
            list.put(item);
            // Keeps the newest 20 events and drops the oldest first; the 21st event removes the
            // first.
            while (list.length() > MAX_EVENTS) {
                list.remove(0);
            }
            saveRunState();
            // Only an event that arrives in the background is also stored on its own, replacing
            // the previous one.
            if (!FoundationContextHolder.isAppOnForeground()) {
                kv().setString(DOMAIN, KEY_BACKGROUND_EVENT, item.toString());
            }
        } catch (Exception e) {
            // A null key in the event ends up here before runState changes, so nothing of that
            // event is stored.
            LogUtil.e("AppStatusUtils", "addBlockEvent", e);
        }
    }

    /** The last run's state: {"hasMemoryWarning", "hasBlock", "hasANR", "eventList"}. */
    public static String getLastRunState() {
        return started ? lastRunState : kv().getString(DOMAIN, KEY_RUN_STATE, "");
    }

    /** The last event recorded while the last run was in the background (JSON with "time"). */
    public static String getBackgroundEventInfo() {
        return started ? lastBackgroundEventInfo : kv().getString(DOMAIN, KEY_BACKGROUND_EVENT, "");
    }

    public static String convertKBToMB(long kb) {
        // 1536 gives "1.50"; Locale.US keeps the decimal separator a dot.
        return String.format(java.util.Locale.US, "%.2f", kb / 1024.0);
    }
}
