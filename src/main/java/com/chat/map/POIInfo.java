/*
 * Plain record for one place entry; it has no equals override, so comparisons go by object
 * identity.
 */
package com.chat.map;

import ctrip.geo.convert.GeoType;

public class POIInfo {
    public String title;
    public String subTitle;
    public double latitude;
    public double longitude;
    public String country;
    public GeoType from;
    public String placeID;
    public String vicinity;
    public String url;
    public String callBack;

}
