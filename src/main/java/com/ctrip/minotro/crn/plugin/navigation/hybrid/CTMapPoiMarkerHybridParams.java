package com.ctrip.minotro.crn.plugin.navigation.hybrid;

import ctrip.foundation.ProguardKeep;

/**
 * 地图标注 H5参数
 */
@ProguardKeep
public class CTMapPoiMarkerHybridParams {
    /**
     * This is passed straight into the marker coordinate, with no fallback.
     */
    public String coordinateType;//坐标类型
    public double latitude;//纬度
    public double longitude;//经度
    public String addressTitle;//显示的名称
    public String content;//显示的内容

    /**
     * Only the Google-related fields are copied to the model's Google setters.
     */
    public String googleAddressTitle;//Google显示的地址名称
    public String googlePlaceId;//Google位置ID
    public String regionType;//所在区域
}
