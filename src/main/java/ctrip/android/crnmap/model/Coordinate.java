/*
 * Holds a latitude and longitude pair with two optional coordinate-system strings, and converts it
 * into a map point tagged with the resolved system. getGeoType chooses which string to use, and
 * convertToCtripMapLatLng stamps the result on the new point.
 */
package ctrip.android.crnmap.model;

import ctrip.foundation.util.StringUtil;
import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

public class Coordinate {

    /**
     * Both default to 0.0 until set, so an unset coordinate converts as 0,0.
     */
    private double latitude;
    private double longitude;
    private String type;
    private String coordinatetype;


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoordinatetype() {
        return coordinatetype;
    }

    public void setCoordinatetype(String coordinatetype) {
        this.coordinatetype = coordinatetype;
    }

    /**
     * A non-empty coordinatetype wins outright, with no fallback to type: coordinatetype "foo"
     * with type "WGS84" gives UNKNOWN. Only when coordinatetype is empty is type checked. Both are
     * matched ignoring case, so "gcj02" gives GCJ02.
     */
    public GeoType getGeoType() {
        if (!StringUtil.isEmpty(coordinatetype)) {
            return getGeoTypeV2();
        } else {
            if ("WGS84".equalsIgnoreCase(type)) {
                return GeoType.WGS84;
            } else if ("GCJ02".equalsIgnoreCase(type)) {
                return GeoType.GCJ02;
            } else if ("BD09".equalsIgnoreCase(type)) {
                return GeoType.BD09;
            }
        }
        return GeoType.UNKNOWN;
    }

    public GeoType getGeoTypeV2() {
        if ("WGS84".equalsIgnoreCase(coordinatetype)) {
            return GeoType.WGS84;
        } else if ("GCJ02".equalsIgnoreCase(coordinatetype)) {
            return GeoType.GCJ02;
        } else if ("BD09".equalsIgnoreCase(coordinatetype)) {
            return GeoType.BD09;
        }
        return GeoType.UNKNOWN;
    }

    /** This coordinate as a map point of its own coordinate system (see getGeoType). */
    public CtripMapLatLng convertToCtripMapLatLng() {
        CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
        ctripMapLatLng.setLatLng(getLatitude(), getLongitude());
        ctripMapLatLng.setCoordinateType(getGeoType());
        return ctripMapLatLng;
    }
}
