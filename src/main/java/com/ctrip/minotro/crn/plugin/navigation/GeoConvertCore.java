/*
 * Converts points between the WGS-84, GCJ-02 and BD-09 coordinate frames with closed-form
 * formulas. WGS-84 to GCJ-02 adds an offset built from transformLat and transformLng, scaled from
 * metres on the ellipsoid to degrees. GCJ-02 to WGS-84 subtracts the same offset, evaluated at the
 * input point. GCJ-02 and BD-09 convert through a small shift and a polar perturbation, and the
 * WGS-84/BD-09 pair chains both steps through GCJ-02; all methods are static and keep no state.
 */
package com.ctrip.minotro.crn.plugin.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.navigation.SimpleLatLng;

public class GeoConvertCore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Semi-major axis in metres of the reference ellipsoid, used with ECCENTRICITY_SQUARED to turn
     * the transform offsets into degrees.
     */
    private static final double EARTH_RADIUS = 6378245.0;
    private static final double pi = Math.PI;
    /**
     * Equal to π·3000/180; it scales coordinates inside the sine and cosine perturbations of the
     * BD-09 conversions.
     */
    private static final double x_pi = 52.35987755982988;
    private static final double ECCENTRICITY_SQUARED = 0.006693421622965943;

    GeoConvertCore() {
    }


    /**
     * Undoes gcj02ToBd09_net by removing the fixed 0.0065/0.006 shift, then taking the small
     * radius and angle perturbations out of the polar form. The perturbations are evaluated at the
     * shifted point, so a round trip matches only approximately.
     */
    static SimpleLatLng bd09ToGcj02_net(double bd_lat, double bd_lon) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(bd_lat), new Double(bd_lon)}, null, changeQuickRedirect, true, 11894, new Class[]{Double.TYPE, Double.TYPE});
        if (proxy.isSupported) {
            return (SimpleLatLng) proxy.result;
        }
        AppMethodBeat.i(5776);
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        SimpleLatLng simpleLatLng = new SimpleLatLng(gg_lat, gg_lng);
        AppMethodBeat.o(5776);
        return simpleLatLng;
    }

    /**
     * Chains through GCJ-02, so it carries the approximation of both inverse steps.
     */
    static SimpleLatLng bd09ToWgs84_net(double lat, double lng) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, 11898, new Class[]{Double.TYPE, Double.TYPE});
        if (proxy.isSupported) {
            return (SimpleLatLng) proxy.result;
        }
        AppMethodBeat.i(5823);
        SimpleLatLng location = bd09ToGcj02_net(lat, lng);
        SimpleLatLng result = gcj02ToWgs84_net(location.getLatitude(), location.getLongitude());
        AppMethodBeat.o(5823);
        return result;
    }

    static SimpleLatLng gcj02ToBd09_net(double gps_lat, double gps_lon) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(gps_lat), new Double(gps_lon)}, null, changeQuickRedirect, true, 11893, new Class[]{Double.TYPE, Double.TYPE});
        if (proxy.isSupported) {
            return (SimpleLatLng) proxy.result;
        }
        AppMethodBeat.i(5766);
        // Converts the point to polar form, nudging the radius by a sine of latitude and the angle
        // by a cosine of longitude, before shifting by 0.0065 longitude and 0.006 latitude.
        double z = Math.sqrt(gps_lon * gps_lon + gps_lat * gps_lat) + 0.00002 * Math.sin(gps_lat * x_pi);
        double theta = Math.atan2(gps_lat, gps_lon) + 0.000003 * Math.cos(gps_lon * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        SimpleLatLng simpleLatLng = new SimpleLatLng(bd_lat, bd_lng);
        AppMethodBeat.o(5766);
        return simpleLatLng;
    }

    /**
     * Approximate inverse of wgs84ToGcj02_net: it computes the offset at the GCJ-02 input rather
     * than at the unknown WGS-84 point, and subtracts it.
     */
    static SimpleLatLng gcj02ToWgs84_net(double lat, double lng) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, 11896, new Class[]{Double.TYPE, Double.TYPE});
        if (proxy.isSupported) {
            return (SimpleLatLng) proxy.result;
        }
        AppMethodBeat.i(5807);
        // The argument order is (longitude - 105, latitude - 35): the transforms' x and y
        // offsets.
        double dlat = transformLat(lng - 105.0, lat - 35.0);
        double dlng = transformLng(lng - 105.0, lat - 35.0);
        double radlat = lat / 180.0 * pi;
        double magic = Math.sin(radlat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // 6335552.717000426 = EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)
        dlat = (dlat * 180.0) / (6335552.717000426 / (magic * sqrtMagic) * pi);
        dlng = (dlng * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radlat) * pi);
        double mgLat = lat + dlat;
        double mgLng = lng + dlng;
        // lat * 2 - mgLat equals lat - dlat, so the offset is subtracted rather than added.
        SimpleLatLng wgs84 = new SimpleLatLng(lat * 2.0 - mgLat, lng * 2.0 - mgLng);
        AppMethodBeat.o(5807);
        return wgs84;
    }

    /**
     * Latitude offset in metres before scaling; x and y are longitude and latitude relative to 105
     * and 35 degrees. At x = 0, y = 0 every sine is zero and √0 is 0, so the result is exactly
     * -100.
     */
    static double transformLat(double x, double y) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(x), new Double(y)}, null, changeQuickRedirect, true, 11899, new Class[]{Double.TYPE, Double.TYPE});
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        AppMethodBeat.i(5844);
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y +
                0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 *
                Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 *
                Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 *
                Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        AppMethodBeat.o(5844);
        return ret;
    }

    /**
     * Longitude counterpart of transformLat with different coefficients; at x = 0, y = 0 it
     * returns exactly 300.
     */
    static double transformLng(double x, double y) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(x), new Double(y)}, null, changeQuickRedirect, true, 11900, new Class[]{Double.TYPE, Double.TYPE});
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        AppMethodBeat.i(5862);
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x +
                0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 *
                Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 *
                Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 *
                Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        AppMethodBeat.o(5862);
        return ret;
    }

    /**
     * Converts to GCJ-02 first, then to BD-09; the two steps must run in this order.
     */
    static SimpleLatLng wgs84ToBd09_net(double lat, double lng) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, 11897, new Class[]{Double.TYPE, Double.TYPE});
        if (proxy.isSupported) {
            return (SimpleLatLng) proxy.result;
        }
        AppMethodBeat.i(5815);
        SimpleLatLng location = wgs84ToGcj02_net(lat, lng);
        SimpleLatLng result = gcj02ToBd09_net(location.getLatitude(), location.getLongitude());
        AppMethodBeat.o(5815);
        return result;
    }

    /**
     * Adds the metre offset converted to degrees, using the meridian radius of curvature for
     * latitude and the radius of the parallel for longitude. For lat 35, lng 105 the offsets are
     * -100 and 300 and magic is about 0.9978, giving dlat ≈ -0.00090° and dlng ≈ 0.00329°. The
     * result is therefore about (34.99910, 105.00329).
     */
    static SimpleLatLng wgs84ToGcj02_net(double lat, double lng) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, null, changeQuickRedirect, true, 11895, new Class[]{Double.TYPE, Double.TYPE});
        if (proxy.isSupported) {
            return (SimpleLatLng) proxy.result;
        }
        AppMethodBeat.i(5790);
        double dlat = transformLat(lng - 105.0, lat - 35.0);
        double dlng = transformLng(lng - 105.0, lat - 35.0);
        double radlat = lat / 180.0 * pi;
        double magic = Math.sin(radlat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // 6335552.717000426 = EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)
        dlat = (dlat * 180.0) / (6335552.717000426 / (magic * sqrtMagic) * pi);
        dlng = (dlng * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radlat) * pi);
        double mgLat = lat + dlat;
        double mgLng = lng + dlng;
        SimpleLatLng simpleLatLng = new SimpleLatLng(mgLat, mgLng);
        AppMethodBeat.o(5790);
        return simpleLatLng;
    }
}
