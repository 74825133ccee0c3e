/*
 * Holds one map point as a coordinate-system label plus latitude and longitude, with an optional
 * region label set separately through its setter. The navigation and POI marker models hold
 * instances of it by reference.
 */
package com.ctrip.minotro.crn.plugin.navigation.model;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class CTMapNavigationLatLng {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String coordinateType;
    private double latitude;
    private double longitude;
    /** The region the page says the point is in (used for the region checks when the config allows). */
    private String regionType;

    /**
     * Leaves regionType null, and only setRegionType assigns it. Neither the coordinates nor the
     * coordinate type are checked, so any double (NaN included) or null string is stored as given.
     */
    public CTMapNavigationLatLng(String coordinateType, double latitude, double longitude) {
        this.coordinateType = coordinateType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }
}
