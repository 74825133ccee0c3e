package com.android.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.ctrip.minotro.common.model.LatLng;

/**
 * Location helpers: the device's last known location, whether location is switched on, and coordinate checks.
 */
public class EbkLocationUtils {

    /** a usable coordinate: within range and not the 0,0 of "no location" */
    public static boolean isValidLocation(double latitude, double longitude) {
        // NaN fails every comparison and would slip past the range check below, so it is tested
        // first.
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return false;
        }
        // The bounds are inclusive: 90 and -180 are valid.
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            return false;
        }
        // A point is rejected only when NumberUtils.isZero holds for both coordinates; one zero
        // alone is valid.
        return !(NumberUtils.isZero(latitude) && NumberUtils.isZero(longitude));
    }

    /** a usable point: set, and a valid coordinate */
    public static boolean isValidLocation(LatLng latLng) {
        return latLng != null && isValidLocation(latLng.latitude, latLng.longitude);
    }

    /** the latitude limited to -90..90 */
    public static double clampLatitudeIntoRange(double latitude) {
        // For example, 95 becomes 90 and -100 becomes -90. NaN stays NaN.
        return Math.max(-90d, Math.min(90d, latitude));
    }

    /** the longitude wrapped into -180..180 */
    public static double wrapLogitudeIntoRange(double longitude) {
        // Java's % keeps the sign of the dividend, so 360 is added and the modulo taken again. For
        // example, 190 gives -170 and -190 gives 170.
        double wrapped = ((longitude + 180d) % 360d + 360d) % 360d - 180d;
        // The formula maps 180 to -180. A positive input keeps 180 instead, so 180 and 540 both
        // give 180, while -180 stays -180.
        return wrapped == -180d && longitude > 0 ? 180d : wrapped;
    }

    /** whether location is switched on in the system settings */
    public static boolean isLocationFeatureEnabled(Context context) {
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null context or a missing service gives false.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /** the most recent of the providers' last known locations; null without permission or a fix */
    public static Location getLastLocation(Context context) {
        if (context == null) {
            return null;
        }
        // Either permission is enough.
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !(fine || coarse)) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix wins by getTime, even a coarse one over an older fine one.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
