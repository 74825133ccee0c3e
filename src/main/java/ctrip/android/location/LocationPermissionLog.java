package ctrip.android.location;

import android.Manifest;
import android.content.Context;

import androidx.core.content.PermissionChecker;

import java.util.HashMap;

import ctrip.foundation.FoundationContextHolder;

/**
 * Logs, before each location run, whether the app holds the location permissions and the location service is on.
 */
public class LocationPermissionLog {

    /**
     * Catches every Throwable so that this log can never break the location run it comes before. A
     * missing context logs nothing.
     */
    public static void logPermission() {
        try {
            Context context = FoundationContextHolder.getContext();
            if (context == null) {
                return;
            }
            HashMap<String, Object> data = new HashMap<>();
            // Each value is the string "1" or "0".
            data.put("fineLocation", granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ? "1" : "0");
            data.put("coarseLocation", granted(context, Manifest.permission.ACCESS_COARSE_LOCATION) ? "1" : "0");
            data.put("locationService", CTLocationUtil.isLocationServiceAvailable() ? "1" : "0");
            LocationLogUtil.logMonitor("o_location_permission", 1, data);
        } catch (Throwable e) {
            LocationLogUtil.e("logPermission " + e);
        }
    }

    /**
     * Only PERMISSION_GRANTED counts, so a permission denied through app ops also reads as "0".
     */
    private static boolean granted(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }
}
