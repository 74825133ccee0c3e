/*
 * Converts latitude/longitude pairs among BD09, GCJ02 and WGS84 using closed-form formulas. The
 * two BD09 formulas work in polar form on the raw degrees, the GCJ02/WGS84 pair shares
 * transformLat and transformLng for a position-dependent offset, and the BD09–WGS84 methods chain
 * both steps through GCJ02. No method checks region or range; GeoConvertCoreFroNavigation decides
 * when a conversion applies. Each static method first lets PatchProxy supply a patched result and
 * skips its body when isSupported is true.
 */
package ctrip.android.map.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 百度、国测局、wgs84 坐标之间的相互转换
 */
public class GeoConvertCore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ellipsoid parameters that turn the length offsets from transformLat and transformLng into
     * degrees in the GCJ02/WGS84 conversions.
     */
    private static final double semiMajorAxis = 6378245.0;
    private static final double eccentricitySquared = 0.006693421622965943;
    private static final double pi = 3.141592653589793;
    /**
     * Multiplier applied to a coordinate inside the small sin and cos perturbations of the two
     * BD09 formulas.
     */
    private static final double x_pi = 52.35987755982988;

    GeoConvertCore() {}

    /**
     * 国测局坐标转换成百度地图坐标
     *
     */
    static SimpleLatLng gcj02ToBd09_net(double lat, double lon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lat, lon}, null, changeQuickRedirect, true, 22893, new Class[]{double.class, double.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }
        // Treats (lon, lat) as a Cartesian point, takes its radius z and angle theta, nudges each
        // by a tiny term, converts back and adds the fixed offsets. At lat 0, lon 0: z stays 0 and
        // theta becomes 0.000003, so the result is lat 0.006, lon 0.0065.
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        SimpleLatLng gcj02LatLng = new SimpleLatLng(bd_lat, bd_lon);
        return gcj02LatLng;
    }

    /**
     * 百度地图坐标转换成国测局坐标
     *
     * @param lat 百度纬度
     * @param lon 百度经度
     */
    static SimpleLatLng bd09ToGcj02_net(double lat, double lon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lat, lon}, null, changeQuickRedirect, true, 22894, new Class[]{double.class, double.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }
        // Reverses gcj02ToBd09_net in mirror order: the fixed offsets come off first, then the
        // perturbations are subtracted, evaluated at the offset-removed point.
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        SimpleLatLng bd09LatLng = new SimpleLatLng(gg_lat, gg_lon);
        return bd09LatLng;
    }

    /**
     * 国测局坐标转换成wgs84
     *
     */
    static SimpleLatLng gcj02ToWgs84_net(double lat, double lon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lat, lon}, null, changeQuickRedirect, true, 22896, new Class[]{double.class, double.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLng(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic is 1 - e²·sin²(lat); the next two lines divide by the meridian radius of curvature
        // a(1-e²)/magic^1.5 and by the parallel radius a·cos(lat)/sqrtMagic, then scale by 180/pi
        // to get degrees.
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        // lat * 2 - (lat + dLat) equals lat - dLat, so this subtracts the offset that
        // wgs84ToGcj02_net adds, computed here at the GCJ02 input itself.
        return  new SimpleLatLng(lat * 2 - (lat + dLat), lon * 2 - (lon + dLon));
    }

    /**
     * wgs84转换成国测局坐标
     *
     * @param lat wgs纬度
     * @param lon wgs经度
     */
    static SimpleLatLng wgs84ToGcj02_net(double lat, double lon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lat, lon}, null, changeQuickRedirect, true, 22895, new Class[]{double.class, double.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLng(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        return new SimpleLatLng (lat + dLat,lon + dLon );
    }

    /**
     * 百度地图转换wgs
     *
     * @param lat bd纬度
     * @param lon bd经度
     */
    static SimpleLatLng bd09ToWgs84_net(double lat, double lon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lat, lon}, null, changeQuickRedirect, true, 22898, new Class[]{double.class, double.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }
        // Goes through GCJ02: the BD09 shift is removed before the GCJ02 offset, because the GCJ02
        // formulas expect GCJ02 input.
        SimpleLatLng result = bd09ToGcj02_net(lat, lon);
        return gcj02ToWgs84_net(result.getLatitude(), result.getLongitude());
    }

    static SimpleLatLng wgs84ToBd09_net(double lat, double lon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lat, lon}, null, changeQuickRedirect, true, 22897, new Class[]{double.class, double.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }
        // Mirror of bd09ToWgs84_net: the GCJ02 offset is added first, then the BD09 shift.
        SimpleLatLng result = wgs84ToGcj02_net(lat, lon);
        SimpleLatLng simpleLatLng = gcj02ToBd09_net(result.getLatitude(), result.getLongitude());
        return simpleLatLng;
    }

    static double transformLat(double x, double y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{x, y}, null, changeQuickRedirect, true, 22899, new Class[]{double.class, double.class});
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        // Callers pass x = lon - 105 and y = lat - 35; the result is a polynomial plus three
        // groups of sine terms. At lon 105, lat 35 every sine and the square root vanish, leaving
        // -100.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    static double transformLng(double x, double y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{x, y}, null, changeQuickRedirect, true, 22900, new Class[]{double.class, double.class});
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        // Longitude counterpart of transformLat with its own coefficients; at x = 0, y = 0 it
        // returns 300.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
}
