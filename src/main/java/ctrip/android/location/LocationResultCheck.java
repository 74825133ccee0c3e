package ctrip.android.location;

import java.util.HashMap;

/**
 * Watches successive fixes: a fix implying a move faster than an airliner since the previous one is logged as
 * abnormal (o_location_distance_abnormal).
 */
public class LocationResultCheck {

    private static final double MAX_SPEED_METERS_PER_SECOND = 300d;
    private static final double EARTH_RADIUS_METERS = 6371000d;
    private static final LocationResultCheck INSTANCE = new LocationResultCheck();

    private CTCoordinate2D mLastCoordinate;
    private long mLastTime;

    public static LocationResultCheck getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because the one shared instance updates the last fix and its time as a pair.
     * Invalid fixes return before the baseline is touched.
     */
    public synchronized void checkLocationDistanceAbnormal(CTCoordinate2D coordinate, long time) {
        if (!CTLocationUtil.isValidLocation(coordinate)) {
            return;
        }
        // Skipped on the first fix and when time did not move forward, which also avoids dividing
        // by zero. Example: 100 km in 300 s is about 333 m/s, so it is logged.
        if (mLastCoordinate != null && time > mLastTime) {
            double distance = distance(mLastCoordinate, coordinate);
            double seconds = (time - mLastTime) / 1000d;
            if (distance / seconds > MAX_SPEED_METERS_PER_SECOND) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("distance", String.valueOf((long) distance));
                // Truncated to whole seconds, so a 0.8 s interval logs as "0".
                data.put("interval", String.valueOf((long) seconds));
                data.put("lastLatitude", String.valueOf(mLastCoordinate.latitude));
                data.put("lastLongitude", String.valueOf(mLastCoordinate.longitude));
                data.put("latitude", String.valueOf(coordinate.latitude));
                data.put("longitude", String.valueOf(coordinate.longitude));
                data.put("provider", coordinate.provider);
                LocationLogUtil.logMonitor("o_location_distance_abnormal", 1, data);
            }
        }
        // Every valid fix becomes the next baseline, even a flagged one.
        mLastCoordinate = coordinate.clone();
        mLastTime = time;
    }

    private static double distance(CTCoordinate2D a, CTCoordinate2D b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine. Clamping to 1 keeps a rounding excess from making asin return NaN.
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1d, Math.sqrt(h)));
    }
}
