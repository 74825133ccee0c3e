package com.chat.map;

/**
 * Conversions between the map coordinate systems the chat's location messages use.
 */
public class CoordinateUtil {

    /**
     * In metres; this is the ellipsoid the offset is worked out on.
     */
    private static final double SEMI_MAJOR_AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.006693421622965943;

    /**
     * GCJ02 to WGS84 (approximate inverse: the GCJ02 offset at the point is taken back off).
     * Arguments are longitude first.
     */
    public static CTIMLatLng GCJ02ToWGS84(double lon, double lat) {
        // Both offsets are taken relative to longitude 105, latitude 35. x is the longitude part
        // and y the latitude part.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLng(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Turns the metre offset into degrees of latitude, using the meridian radius of curvature
        // at this latitude.
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        // Turns the offset into degrees of longitude, using the radius of the parallel (prime
        // vertical radius times cos of latitude).
        dLon = (dLon * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        // The constructor takes latitude first, while this method takes longitude first.
        return new CTIMLatLng(lat - dLat, lon - dLon, CTIMLatLng.LatLngType.WGS84);
    }

    /**
     * The result is in metres; the caller turns it into degrees.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
