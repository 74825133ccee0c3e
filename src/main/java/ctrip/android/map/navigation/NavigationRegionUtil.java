/*
 * Decides whether a coordinate falls in a given region for the navigation list logic. When a
 * config switch allows it, isMainland, isChina, isGangao and isTaiwan first read a region code
 * carried on the coordinate and answer from it directly. With an unrecognised code, or with the
 * switch off, they fall back to a CTLocationUtil test on a CTCoordinate2D built from the
 * coordinate. isAbroad is derived from isChina, while isSouthKorea and isKinmenMatsu never consult
 * the code.
 */
package ctrip.android.map.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import ctrip.android.map.navigation.util.CTMapNavigationConfigUtil;

/**
 * 判断区域的工具类
 */
public class NavigationRegionUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    NavigationRegionUtil() {}

    /**
     * Returns the coordinate's own region code only when the coordinate is non-null and
     * useParamRegionType() is on. Otherwise it returns an empty string, which equals none of "1"
     * to "4", so callers fall through to the location test. A null from getRegionType falls
     * through the same way.
     */
    private static String getRegionTypeIfUse(CTMapNavigationLatLng coordinate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true,
                22930, new Class[]{CTMapNavigationLatLng.class});
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (coordinate != null && CTMapNavigationConfigUtil.useParamRegionType()) {
            return coordinate.getRegionType();
        }
        return "";
    }

    /**
     * 判断是否大陆
     *
     * @param coordinate 点
     */
    static boolean isMainland(CTMapNavigationLatLng coordinate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true,
                22925, new Class[]{CTMapNavigationLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Code "1" decides true and "2", "3" or "4" decide false; any other value goes to
        // isMainlandLocation.
        String regionType = getRegionTypeIfUse(coordinate);
        if ("1".equals(regionType)) {
            return true;
        }
        if ("4".equals(regionType)
                || "2".equals(regionType)
                || "3".equals(regionType)){
            return false;
        }
        return CTLocationUtil.isMainlandLocation(GeoConvertCoreFroNavigation.createCTCoordinate2DFroMapLatLng(coordinate));
    }

    /**
     * 判断是否中国
     *
     * @param coordinate 点
     */
    static boolean isChina(CTMapNavigationLatLng coordinate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true,
                22923, new Class[]{CTMapNavigationLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        String regionType = getRegionTypeIfUse(coordinate);
        // Here "1", "2" and "3" all count as China and only "4" excludes it, so a point coded "3"
        // is China for this method as well as for isTaiwan.
        if ("1".equals(regionType) || "2".equals(regionType) || "3".equals(regionType)) {
            return true;
        }
        if ("4".equals(regionType)) {
            return false;
        }
        return CTLocationUtil.isDemosticLocation(GeoConvertCoreFroNavigation.createCTCoordinate2DFroMapLatLng(coordinate));
    }


    /**
     * 判断是否香港、澳门
     *
     * @param coordinate 点
     * @return 判断是否香港、澳门
     */
    static boolean isGangao(CTMapNavigationLatLng coordinate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true,
                22926, new Class[]{CTMapNavigationLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        String regionType = getRegionTypeIfUse(coordinate);
        // Only "2" decides true here; the other three known codes decide false.
        if ("2".equals(regionType)) {
            return true;
        }
        if ("4".equals(regionType) || "1".equals(regionType) || "3".equals(regionType)) {
            return false;
        }
        // Without a decisive code, the result is true if either the Hong Kong or the Macau test
        // passes.
        CTCoordinate2D ctCoordinate2D = GeoConvertCoreFroNavigation.createCTCoordinate2DFroMapLatLng(coordinate);
        return CTLocationUtil.isHongkongLocation(ctCoordinate2D)
                || CTLocationUtil.isMacauLocation(ctCoordinate2D);
    }

    /**
     * 判断是否台湾
     *
     * @param coordinate 点
     */
    static boolean isTaiwan(CTMapNavigationLatLng coordinate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true,
                22927, new Class[]{CTMapNavigationLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        String regionType = getRegionTypeIfUse(coordinate);
        // Only "3" decides true here; "1", "2" and "4" decide false before any location test.
        if ("3".equals(regionType)) {
            return true;
        }
        if ("4".equals(regionType) || "1".equals(regionType) || "2".equals(regionType)) {
            return false;
        }
        return CTLocationUtil.isTaiwanLocation(GeoConvertCoreFroNavigation.createCTCoordinate2DFroMapLatLng(coordinate));
    }

    /**
     * 判断是否海外，不包含台湾
     * @param coordinate 点
     */
    static boolean isAbroad(CTMapNavigationLatLng coordinate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true,
                22924, new Class[]{CTMapNavigationLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // With region codes on, "4" makes a point abroad and "1" to "3" do not; otherwise anything
        // isDemosticLocation rejects counts as abroad.
        return !NavigationRegionUtil.isChina(coordinate);
    }

    /**
     * 判断是否韩国
     *
     * @param coordinate 点
     */
    static boolean isSouthKorea(CTMapNavigationLatLng coordinate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true,
                22929, new Class[]{CTMapNavigationLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // There is no region-code shortcut: the coordinate test runs even when the switch is on.
        return CTLocationUtil.isSouthKoreaLocation(GeoConvertCoreFroNavigation.createCTCoordinate2DFroMapLatLng(coordinate));
    }

    /**
     * 判断是否金门、马祖
     *
     * @param coordinate 点
     */
    static boolean isKinmenMatsu(CTMapNavigationLatLng coordinate) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true,
                22928, new Class[]{CTMapNavigationLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Returns false whenever the config switch is off, without inspecting the coordinate.
        if (CTMapNavigationConfigUtil.isJudgeKinmenMatsuFromMCDConfig()) {
            return CTLocationUtil.isKinmenMatsuLocation(GeoConvertCoreFroNavigation.createCTCoordinate2DFroMapLatLng(coordinate));
        }
        return false;
    }
}
