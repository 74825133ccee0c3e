// Stand-in for Baidu Location SDK: not the vendor's code; a location fix: type, coordinates, radius and region.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    public static final int LOCATION_WHERE_IN_CN = 1;

    private int locType;
    private String locTypeDescription;
    private String locationID;
    private int locationWhere;
    private double latitude;
    private double longitude;
    private float radius;

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public String getLocationID() {
        return locationID;
    }

    public int getLocationWhere() {
        return locationWhere;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
