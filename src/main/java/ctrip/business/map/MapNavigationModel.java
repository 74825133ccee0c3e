/*
 * Holds one navigation request as plain mutable data: start and end coordinates with their labels,
 * the coordinate type, a business type and a navigation type string. Nothing is validated or
 * derived. Getters return exactly what the constructor or setters stored, so callers must fill
 * every field they later read.
 */
package ctrip.business.map;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.map.model.CtripLatLng;

public class MapNavigationModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The two title fields are filled only through their setters; neither constructor sets them.
     */
    private String fromGoogleAddressTitle;
    private String toGoogleAddressTitle;
    private BusinessType businessType;
    private CtripLatLng.CTLatLngType coordinateType;
    private String navigationType;
    /**
     * Coordinates that are never set stay 0.0, and that cannot be told apart from a real point at
     * latitude 0 and longitude 0.
     */
    private double fromLatitude, fromLongitude, toLatitude, toLongitude;
    private String fromWhere, toWhere; //导航起点终点信息

    /**
     * Stays false unless its setter is called, since neither constructor assigns it.
     */
    private boolean navigateFromUserLocation;//true:起点是用户GPS地址


    public BusinessType getBusinessType() {
        return businessType;
    }

    public CtripLatLng.CTLatLngType getCoordinateType() {
        return coordinateType;
    }

    public String getFromGoogleAddressTitle() {
        return fromGoogleAddressTitle;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getNavigationType() {
        return navigationType;
    }

    public String getToGoogleAddressTitle() {
        return toGoogleAddressTitle;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public String getToWhere() {
        return toWhere;
    }

    public boolean isNavigateFromUserLocation() {
        return navigateFromUserLocation;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public void setCoordinateType(CtripLatLng.CTLatLngType coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setFromGoogleAddressTitle(String fromGoogleAddressTitle) {
        this.fromGoogleAddressTitle = fromGoogleAddressTitle;
    }

    public void setFromLatitude(double fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public void setFromLongitude(double fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setNavigateFromUserLocation(boolean isNavigateFromUserLocation) {
        this.navigateFromUserLocation = isNavigateFromUserLocation;
    }

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public void setToGoogleAddressTitle(String toGoogleAddressTitle) {
        this.toGoogleAddressTitle = toGoogleAddressTitle;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }

    public void setToWhere(String toWhere) {
        this.toWhere = toWhere;
    }

    /**
     * Leaves every field at its default: null references, 0.0 coordinates and false for
     * navigateFromUserLocation.
     */
    public MapNavigationModel() {

    }

    /**
     * Fills the nine route fields in argument order; the two title strings and
     * navigateFromUserLocation keep their defaults and need their setters.
     */
    public MapNavigationModel(double fromLatitude, double fromLongitude, String fromWhere, double toLatitude,
                              double toLongitude, String toWhere, BusinessType businessType, CtripLatLng.CTLatLngType coordinateType,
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

    /**
     * Each constant carries a fixed int, 1 for NORMAL_TYPE and 2 for OVERSEA_TYPE, read through
     * getValue rather than ordinal, which would start at 0.
     */
    public enum BusinessType {
        NORMAL_TYPE(1),
        OVERSEA_TYPE(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        BusinessType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
