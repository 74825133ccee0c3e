package ctrip.android.location;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

import com.ctrip.ubt.mobile.UBTMobileAgent;

/**
 * Logs and traces of the location library.
 */
public class LocationLogUtil {

    private static final String TAG = "CTLocation";

    public static void d(String msg) {
        // A null message is logged as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logMonitor(String name, Number value, Map<String, ?> tags) {
        UBTMobileAgent.getInstance().trackMonitor(name, value, tags);
    }

    /** The business type as logged ("unknown" when none). */
    public static String formatLocationBizType(String bizType) {
        // Null and "" both log as "unknown".
        return bizType == null || bizType.length() == 0 ? "unknown" : bizType;
    }

    /** A numeric code per failure type (its order, starting at 1). */
    public static int formatTypeCode(CTLocation.CTLocationFailType failType) {
        // Null gives 0 and the first type gives 1, so no real type has code 0.
        return failType == null ? 0 : failType.ordinal() + 1;
    }

    /** The last fix is shared with all later tracking events. */
    public static void updateUBTGlobalGPSInfo(String latitude, String longitude) {
        Map<String, Object> vars = new HashMap<>();
        vars.put("latitude", latitude);
        vars.put("longitude", longitude);
        UBTMobileAgent.getInstance().setGlobalVars(vars);
    }

    public static void logLocationFail(CTLocation.CTLocationFailType failType, String bizType, CTLocationType locationType,
                                       long sequenceId, String failDetail, Map<String, ?> extra, long startTime) {
        Map<String, Object> data = new HashMap<>();
        if (extra != null) {
            // Extra entries go in first, so the fixed keys below overwrite any same-named extra
            // keys.
            data.putAll(extra);
        }
        // A null failType is logged as "null", with failCode 0.
        data.put("failType", String.valueOf(failType));
        data.put("failCode", formatTypeCode(failType));
        data.put("biztype", formatLocationBizType(bizType));
        data.put("locationType", String.valueOf(locationType));
        data.put("sequenceId", sequenceId);
        data.put("failDetail", failDetail == null ? "" : failDetail);
        // Cost is added only when a start time was given (greater than 0).
        if (startTime > 0) {
            data.put("cost", System.currentTimeMillis() - startTime);
        }
        Log.e(TAG, "location fail: " + data);
        UBTLogUtil.logDevTrace("o_location_fail", data);
    }
}
