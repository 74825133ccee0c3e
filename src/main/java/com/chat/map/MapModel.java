/*
 * Plain data holder for one place: coordinate, icon URL, city, country, place name and address,
 * all public fields.
 */
package com.chat.map;

public class MapModel {

    /**
     * 坐标
     */
    public CTIMLatLng position;

    /**
     * 图标
     */
    public String imageUrl;

    /**
     * 所在城市
     */
    public String city;

    /**
     * 国家
     */
    public String country;

    /**
     * 地点名
     */
    public String poiName;

    /**
     * 地址
     */
    public String address;
}
