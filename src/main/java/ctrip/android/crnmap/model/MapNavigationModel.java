/*
 * Carries a start point, an end point, their labels, a business type and a navigation type as
 * plain values, set through the full constructor or the setters. Coordinates are stored as plain
 * doubles with their system recorded separately in coordinateType. The class does no conversion or
 * validation.
 */
package ctrip.android.crnmap.model;

import ctrip.android.map.model.CtripLatLng;

public class MapNavigationModel {

    /**
     * From and to points are kept as separate latitude and longitude doubles with no range checks,
     * so a value such as 200 is kept as given.
     */
    private double fromLatitude;

    private double fromLongitude;

    private String fromWhere;

    private double toLatitude;

    private double toLongitude;

    private String toWhere;

    /**
     * Each constant carries a fixed int code, 1 for NORMAL_TYPE and 2 for OVERSEA_TYPE, read
     * through getValue.
     */
    public enum BusinessType {
        NORMAL_TYPE(1),
        OVERSEA_TYPE(2);

        private int value;

        public int getValue() {
            return value;
        }

        BusinessType(int value) {
            this.value = value;
        }
    }

    private BusinessType businessType;

    private CtripLatLng.CTLatLngType coordinateType;

    private String navigationType;

    private boolean navigateFromUserLocation;

    /**
     * Leaves every field at its Java default: coordinates 0.0, strings and enums null, and
     * navigateFromUserLocation false.
     */
    public MapNavigationModel() {
    }

    /**
     * Sets every field except navigateFromUserLocation, which stays false until
     * setNavigateFromUserLocation is called.
     */
    public MapNavigationModel(double fromLatitude, double fromLongitude, String fromWhere,
                              double toLatitude, double toLongitude, String toWhere,
                              BusinessType businessType, CtripLatLng.CTLatLngType coordinateType,
                              String navigationType) {
        this.fromLatitude = fromLatitude;
        this.fromLongitude = fromLongitude;
        this.fromWhere = fromWhere;
        this.toLatitude = toLatitude;
        this.toLongitude = toLongitude;
        this.toWhere = toWhere;
        this.businessType = businessType;
        this.coordinateType = coordinateType;
        this.navigationType = navigationType;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public void setFromLatitude(double fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    public void setFromLongitude(double fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }

    public String getToWhere() {
        return toWhere;
    }

    public void setToWhere(String toWhere) {
        this.toWhere = toWhere;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public CtripLatLng.CTLatLngType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(CtripLatLng.CTLatLngType coordinateType) {
        this.coordinateType = coordinateType;
    }

    public String getNavigationType() {
        return navigationType;
    }

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public boolean isNavigateFromUserLocation() {
        return navigateFromUserLocation;
    }

    public void setNavigateFromUserLocation(boolean navigateFromUserLocation) {
        this.navigateFromUserLocation = navigateFromUserLocation;
    }
}
