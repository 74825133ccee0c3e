/*
 * Turns raw AMap location data into values the rest of the location code uses: the SDK's
 * coordinate-type string becomes a CTCoordinateType, and a location's error code and error info
 * are joined into one error string.
 */
package ctrip.android.location.gaode;

import com.amap.api.location.AMapLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.location.CTCoordinateType;

/**
 * 高德工具集
 */
public class AMapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 把高德定位的原始坐标类型转化为携程的坐标类型
     *  GCJ02 -> GCJ02, WGS84 -> WGS84, 其余为 UNKNOWN
     */
    public static CTCoordinateType AMapCoordTypeToCTCoordinateType(AMapLocation gaodeLocation) {
        // Each method first asks PatchProxy, and when the result is supported, its value is
        // returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gaodeLocation}, null, changeQuickRedirect, true, 21808, new Class[]{AMapLocation.class});
        if (proxyResult.isSupported) {
            return (CTCoordinateType) proxyResult.result;
        }
        CTCoordinateType type = CTCoordinateType.UNKNOWN;
        if (gaodeLocation == null)
            return type;
        // Matching is exact and case-sensitive, so a value such as "gcj02", or a null type, stays
        // UNKNOWN.
        if ("GCJ02".equals(gaodeLocation.getCoordType()))
            type = CTCoordinateType.GCJ02;
        if ("WGS84".equals(gaodeLocation.getCoordType()))
            type = CTCoordinateType.WGS84;
        return type;
    }

    public static String getGaodeLocationErrorString(AMapLocation amLoc, String errorStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{amLoc, errorStr}, null, changeQuickRedirect, true, 21809, new Class[]{AMapLocation.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (amLoc == null) {
            return errorStr;
        } else {
            // For example, error code 4 with info "net" gives "4__net"; errorStr is returned only
            // when there is no location.
            return amLoc.getErrorCode() + "__" + amLoc.getErrorInfo();
        }
    }

}
