/*
 * Picks and applies the coordinate conversion a navigation map type needs for one
 * CTMapNavigationLatLng. convertLatLngAdapterMapType dispatches on NavigationMapType to one
 * adapter per map family; each adapter reads latitude, longitude and the coordinate-type string,
 * classifies the string with isBD09, isGCJ02 or isWGS84, asks NavigationRegionUtil where the point
 * lies when the branch needs it, and either calls a GeoConvertCore formula or returns the point
 * unchanged. An adapter returns null for a type string matching none of the three, and the
 * dispatcher then falls back to the raw input. Each method first lets PatchProxy supply a patched
 * result.
 */
package ctrip.android.map.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import ctrip.android.map.navigation.type.NavigationMapType;

/**
 * 按导航地图类型转换坐标
 */
public class GeoConvertCoreFroNavigation {
    public static ChangeQuickRedirect changeQuickRedirect;

    GeoConvertCoreFroNavigation() {}

    /**
     * 根据导航地图的类型 调用不同的方法 进行转换
     * @param src
     * @param transformType
     * @return
     */
    static SimpleLatLng convertLatLngAdapterMapType(CTMapNavigationLatLng src, NavigationMapType transformType){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src, transformType}, null, changeQuickRedirect, true, 22901,
                new Class[]{CTMapNavigationLatLng.class, NavigationMapType.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }

        // Apart from a patched result, a null point is the only way this method returns null.
        if(src == null)
        {
            return null;
        }

        SimpleLatLng result = null;

        // These are separate ifs rather than else-if, but each tests different constants, so at
        // most one adapter runs; a null transformType or any value not listed here runs none and
        // leaves result null.
        if(transformType == NavigationMapType.BAIDU || transformType == NavigationMapType.BEIJING){
            result = adapterBaiduMapByGeoType(src);
        }

        if(transformType == NavigationMapType.GAODE){
           result =  adapterGDMapGeoType(src);
        }

        if(transformType == NavigationMapType.TENCENT){
           result =  adapterTXMapByGeoType(src);
        }

        if( transformType == NavigationMapType.GOOGLE){
           result =  adapterGoogleMapByGeoType(src);
        }

        if(transformType == NavigationMapType.NAVER || transformType == NavigationMapType.KAKAO ){
          result =  adapterNaverKakaoMapByGeoType(src);
        }

        // Reached when no adapter ran or the adapter did not recognise the coordinate-type string,
        // for example a null type: the input latitude and longitude come back unchanged.
        if(result == null)
        {
            result = new SimpleLatLng(src.getLatitude(),src.getLongitude());
        }
        return result;
    }

    /**
     * 百度和北京地图的坐标转换
     * @param src
     * @return
     */
    private static SimpleLatLng adapterBaiduMapByGeoType(CTMapNavigationLatLng  src)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 22902,
                new Class[]{CTMapNavigationLatLng.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }

        if(src == null)
        {
            return null;
        }
        double lat = src.getLatitude();
        double lng = src.getLongitude();
        String type = src.getCoordinateType();
        SimpleLatLng gotLatLng = null;
        // BD09 input needs no conversion for these map types, so it returns before the region
        // lookup.
        if(isBD09(type)) //原坐标已是百度坐标
        {
            gotLatLng = new SimpleLatLng(lat,lng);
            return gotLatLng;
        }

        // When false, GCJ02 and WGS84 points below keep their original values; only inside China
        // are they shifted to BD09.
        boolean isChina = NavigationRegionUtil.isChina(src);

        if(isGCJ02(type)){  //中国境内转为百度坐标
            if(isChina)
            {
                gotLatLng = GeoConvertCore.gcj02ToBd09_net(lat,lng);
            }
            else
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }
            return gotLatLng;
        }

        if(isWGS84(type)){  //中国境内转为百度坐标
            if(isChina)
            {
                gotLatLng = GeoConvertCore.wgs84ToBd09_net(lat,lng);
            }
            else
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }
            return gotLatLng;
        }
        return gotLatLng;
    }

    /**
     * 高德地图的坐标转换
     * @param src
     * @return
     */
    private static SimpleLatLng adapterGDMapGeoType(CTMapNavigationLatLng  src)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 22903,
                new Class[]{CTMapNavigationLatLng.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }

        if(src == null)
        {
            return null;
        }
        double lat = src.getLatitude();
        double lng = src.getLongitude();
        String type = src.getCoordinateType();

        SimpleLatLng gotLatLng = null;

        // Points are brought to GCJ02: BD09 and WGS84 are converted only inside China, and GCJ02
        // passes through everywhere.
        boolean isChina  = NavigationRegionUtil.isChina(src);

        if(isBD09(type))
        {
            if(isChina)
            {
                gotLatLng = GeoConvertCore.bd09ToGcj02_net(lat,lng);
            }
            else
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }

            return gotLatLng;
        }

        if(isGCJ02(type)){
            gotLatLng = new SimpleLatLng(lat,lng);
            return gotLatLng;
        }

        if(isWGS84(type))
        {
            if(isChina)
            {
                gotLatLng = GeoConvertCore.wgs84ToGcj02_net(lat,lng);
            }
            else
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }

            return gotLatLng;
        }
        return gotLatLng;
    }

    /**
     * 腾讯地图的坐标转换
     * @param src
     * @return
     */
    private static SimpleLatLng adapterTXMapByGeoType(CTMapNavigationLatLng  src)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 22904,
                new Class[]{CTMapNavigationLatLng.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }

        if(src == null)
        {
            return null;
        }
        double lat = src.getLatitude();
        double lng = src.getLongitude();
        String type = src.getCoordinateType();
        SimpleLatLng gotLatLng = null;

        // Three separate region checks: BD09 and GCJ02 points in Taiwan go to WGS84, BD09 and
        // WGS84 points on the mainland or in Gangao go to GCJ02, and points outside all three pass
        // through.
        boolean isMainLand = NavigationRegionUtil.isMainland(src);
        boolean isTaiWan = NavigationRegionUtil.isTaiwan(src);
        boolean isGangao = NavigationRegionUtil.isGangao(src);

            if(isBD09(type))
            {
                // Taiwan is tested before mainland and Gangao, so a point for which several checks
                // hold takes the WGS84 path.
                if(isTaiWan)
                {
                    gotLatLng = GeoConvertCore.bd09ToWgs84_net(lat,lng);
                }
                else if(isMainLand || isGangao)
                {
                    gotLatLng =  GeoConvertCore.bd09ToGcj02_net(lat,lng);
                }
                else
                {
                    gotLatLng = new SimpleLatLng(lat,lng);
                }

                return gotLatLng;
            }

            if(isGCJ02(type)){
                if(isTaiWan)
                {
                    gotLatLng = GeoConvertCore.gcj02ToWgs84_net(lat,lng);
                }
                else
                {
                    gotLatLng = new SimpleLatLng(lat,lng);
                }

                return gotLatLng;
            }

           if(isWGS84(type))
            {
                // WGS84 in Taiwan or outside the three regions is left as is; only mainland and
                // Gangao points gain the GCJ02 offset.
                if(isMainLand || isGangao)
                {
                    gotLatLng = GeoConvertCore.wgs84ToGcj02_net(lat,lng);
                }
                else
                {
                    gotLatLng = new SimpleLatLng(lat,lng);
                }

                return gotLatLng;
            }


        return gotLatLng;
    }

    /**
     * Google地图的坐标转换
     * @param src
     * @return
     */
    private static SimpleLatLng adapterGoogleMapByGeoType(CTMapNavigationLatLng  src)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 22905,
                new Class[]{CTMapNavigationLatLng.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }

        if(src == null)
        {
            return null;
        }
        double lat = src.getLatitude();
        double lng = src.getLongitude();
        String type = src.getCoordinateType();
        SimpleLatLng gotLatLng = null;

        // isKinmenMatsu moves points out of the mainland group and into the Taiwan group, so a
        // BD09 point there goes to WGS84 even if isMainland holds for it.
        boolean isJingMen = NavigationRegionUtil.isKinmenMatsu(src);
        boolean isMainLand = NavigationRegionUtil.isMainland(src) && !isJingMen;
        boolean isTaiWan = NavigationRegionUtil.isTaiwan(src) || isJingMen;
        boolean isGangao = NavigationRegionUtil.isGangao(src);

        // Unlike adapterTXMapByGeoType, Gangao points here are grouped with Taiwan and converted
        // to WGS84 rather than GCJ02.
        if(isBD09(type))
        {
            if(isMainLand)
            {
                gotLatLng = GeoConvertCore.bd09ToGcj02_net(lat,lng);
            }
            else if(isTaiWan || isGangao)
            {
                gotLatLng = GeoConvertCore.bd09ToWgs84_net(lat,lng);
            }
            else
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }

            return gotLatLng;
        }

        // GCJ02 is kept on the mainland and outside all regions; only the Taiwan and Gangao groups
        // are converted.
        if(isGCJ02(type))
        {
            if(isMainLand)
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }
            else if(isTaiWan || isGangao)
            {
                gotLatLng = GeoConvertCore.gcj02ToWgs84_net(lat,lng);
            }
            else
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }
            return gotLatLng;
        }

        // WGS84 outside the mainland group, including Taiwan and Gangao, is returned as is.
        if(isWGS84(type))
        {
            if(isMainLand)
            {
                gotLatLng = GeoConvertCore.wgs84ToGcj02_net(lat,lng);
            }
            else
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }

            return gotLatLng;
        }

        return gotLatLng;
    }

    /**
     * Naver 或者是 Kakao地图的坐标转换
     * @param src
     * @return
     */
    private static SimpleLatLng adapterNaverKakaoMapByGeoType(CTMapNavigationLatLng  src)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 22906,
                new Class[]{CTMapNavigationLatLng.class});
        if (proxyResult.isSupported) {
            return (SimpleLatLng) proxyResult.result;
        }

        if(src == null)
        {
            return null;
        }
        double lat = src.getLatitude();
        double lng = src.getLongitude();
        String type = src.getCoordinateType();
        SimpleLatLng gotLatLng = null;

        // Points are brought to WGS84: BD09 is converted only inside China, while GCJ02 below is
        // converted with no region check at all.
        if(isBD09(type))
        {
            if(NavigationRegionUtil.isChina(src))
            {
                gotLatLng = GeoConvertCore.bd09ToWgs84_net(lat,lng);
            }
            else
            {
                gotLatLng = new SimpleLatLng(lat,lng);
            }

            return gotLatLng;
        }

        if(isGCJ02(type))
        {
            gotLatLng = GeoConvertCore.gcj02ToWgs84_net(lat,lng);
            return gotLatLng;
        }

        // WGS84 needs no change; an unrecognised type skips all three branches and returns null,
        // letting the dispatcher fall back to the input.
        if(isWGS84(type))
        {
            gotLatLng = new SimpleLatLng(lat,lng);
        }

        return gotLatLng;
    }

    static boolean isBD09(String nowCode)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nowCode}, null, changeQuickRedirect, true, 22908,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Calling equalsIgnoreCase on the literal makes a null code return false instead of
        // throwing, and any letter case matches, so "bd09" counts.
        return "BD09".equalsIgnoreCase(nowCode);
    }

    static boolean isGCJ02(String nowCode)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nowCode}, null, changeQuickRedirect, true, 22909,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Same null-tolerant, case-insensitive match as isBD09.
        return "GCJ02".equalsIgnoreCase(nowCode);
    }

    static boolean isWGS84(String nowCode)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nowCode}, null, changeQuickRedirect, true, 22910,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Same null-tolerant, case-insensitive match as isBD09.
        return "WGS84".equalsIgnoreCase(nowCode);
    }

    /**
     * Wraps a navigation point as a CTCoordinate2D, mapping the coordinate-type string to a
     * CTCoordinateType; returns null for a null point.
     */
    static CTCoordinate2D createCTCoordinate2DFroMapLatLng( CTMapNavigationLatLng src)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 22907,
                new Class[]{CTMapNavigationLatLng.class});
        if (proxyResult.isSupported) {
            return (CTCoordinate2D) proxyResult.result;
        }

        if(src == null)
        {
            return null;
        }
        double latitude = src.getLatitude();
        double longitude = src.getLongitude();
        String coordinateType = src.getCoordinateType();
        // Stays UNKNOWN when the string is null or matches none of the three codes; the codes are
        // distinct, so at most one of the ifs below changes it.
        CTCoordinateType type = CTCoordinateType.UNKNOWN;

        if(isBD09(coordinateType))
        {
            type  = CTCoordinateType.BD09LL;
        }

        if(isGCJ02(coordinateType))
        {
            type = CTCoordinateType.GCJ02;
        }

        if(isWGS84(coordinateType))
        {
            type = CTCoordinateType.WGS84;
        }
        // Arguments are passed longitude first, then latitude, the reverse of the SimpleLatLng
        // constructors in this file.
        return new CTCoordinate2D(longitude,latitude,0,type);
    }
}
