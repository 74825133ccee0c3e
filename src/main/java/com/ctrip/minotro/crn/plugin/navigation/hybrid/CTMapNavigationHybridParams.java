package com.ctrip.minotro.crn.plugin.navigation.hybrid;

import ctrip.foundation.ProguardKeep;

/**
 * 地图导航插件 H5参数
 */
@ProguardKeep
public class CTMapNavigationHybridParams {
    /**
     * from: 起点坐标类型
     */
    public String coordinateType;

    /**
     * from : 出发地点纬度
     */
    public double fromLatitude;

    /**
     * from : 出发地点经度
     */
    public double fromLongitude;

    /**
     * from : 出发地点名称
     */
    public String fromAddressTitle;

    /**
     * from : 出发地名称 google地址
     */
    public String fromGoogleAddressTitle;

    /**
     * from : 出发地placeid  google地址
     */
    public String fromGooglePlaceId;

    /**
     * to：终点坐标类型，为空时使用coordinateType
     */
    public String coordinateType2;

    /**
     * to : 目的地点纬度
     */
    public double toLatitude;

    /**
     * to : 目的地点经度
     */
    public double toLongitude;

    /**
     * to : 目的地点名称
     */
    public String toAddressTitle;

    /**
     * to : 目的地名称 google地址
     */
    public String toGoogleAddressTitle;

    /**
     * to : 目的地placeid  google地址
     */
    public String toGooglePlaceId;
    /**
     * navigateMode : 导航模式
     */
    public String navigateMode;

    /**
     * navigateFromUserLocation : 导航起点是否为用户当前位置
     */
    public boolean navigateFromUserLocation;

    /**
     * fromRegionType/toRegionType : 起终点所在区域, fromBaiduUid/toBaiduUid : 起终点的百度地点ID
     */
    public String fromRegionType;
    public String toRegionType;
    public String fromBaiduUid;
    public String toBaiduUid;
}
