/*
 * Carries the parameters of one navigation request between two points: start and end coordinates,
 * a display title for each end, optional Google place ids and titles, Baidu uids, a travel mode
 * string, and a flag for starting from the user's location. It is filled either through the
 * six-argument constructor or field by field through setters, and values are read back through the
 * getters. Constructors and setters only assign, so no field is validated or derived from another.
 */
package com.ctrip.minotro.crn.plugin.navigation.model;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class CTMapNavigationModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start and end points are stored by reference, so a caller that later changes the
     * CTMapNavigationLatLng it passed also changes what this model reports.
     */
    private CTMapNavigationLatLng fromLatLng;
    private CTMapNavigationLatLng toLatLng;
    private String fromAddressTitle;
    private String toAddressTitle;
    private String fromGooglePlaceId;
    private String toGooglePlaceId;
    private String fromGoogleAddressTitle;
    private String toGoogleAddressTitle;
    /** Baidu's place ids of the two ends, as the page gives them. */
    private String fromBaiduUid;
    private String toBaiduUid;

    /**
     * A plain string. CTMapNavigationModel's sibling class CTMapNavigationMode defines "driving",
     * "walking" and "transit", but nothing here restricts the value to those.
     */
    private String navigateMode;
    private boolean navigateFromUserLocation;

    /**
     * Leaves every reference field null and navigateFromUserLocation false until setters run.
     */
    public CTMapNavigationModel() {
    }

    /**
     * Sets six of the twelve fields. The four Google fields and both Baidu uids stay null unless
     * they are set afterwards.
     */
    public CTMapNavigationModel(
            CTMapNavigationLatLng fromLatLng,
            CTMapNavigationLatLng toLatLng,
            String fromAddressTitle,
            String toAddressTitle,
            String navigateMode,
            boolean navigateFromUserLocation) {
        this.fromLatLng = fromLatLng;
        this.toLatLng = toLatLng;
        this.fromAddressTitle = fromAddressTitle;
        this.toAddressTitle = toAddressTitle;
        this.navigateMode = navigateMode;
        this.navigateFromUserLocation = navigateFromUserLocation;
    }

    public String getFromAddressTitle() {
        return fromAddressTitle;
    }

    public String getFromGoogleAddressTitle() {
        return fromGoogleAddressTitle;
    }

    public String getFromGooglePlaceId() {
        return fromGooglePlaceId;
    }

    public CTMapNavigationLatLng getFromLatLng() {
        return fromLatLng;
    }

    public String getNavigateMode() {
        return navigateMode;
    }

    public String getToAddressTitle() {
        return toAddressTitle;
    }

    public String getToGoogleAddressTitle() {
        return toGoogleAddressTitle;
    }

    public String getToGooglePlaceId() {
        return toGooglePlaceId;
    }

    public CTMapNavigationLatLng getToLatLng() {
        return toLatLng;
    }

    /**
     * The boolean getter uses the is- prefix, so bean-style readers see the property as
     * navigateFromUserLocation.
     */
    public boolean isNavigateFromUserLocation() {
        return navigateFromUserLocation;
    }

    public void setFromAddressTitle(String fromAddressTitle) {
        this.fromAddressTitle = fromAddressTitle;
    }

    public void setFromGoogleAddressTitle(String fromGoogleAddressTitle) {
        this.fromGoogleAddressTitle = fromGoogleAddressTitle;
    }

    public void setFromGooglePlaceId(String fromGooglePlaceId) {
        this.fromGooglePlaceId = fromGooglePlaceId;
    }

    public void setFromLatLng(CTMapNavigationLatLng fromLatLng) {
        this.fromLatLng = fromLatLng;
    }

    public void setNavigateFromUserLocation(boolean navigateFromUserLocation) {
        this.navigateFromUserLocation = navigateFromUserLocation;
    }

    public void setNavigateMode(String navigateMode) {
        this.navigateMode = navigateMode;
    }

    public void setToAddressTitle(String toAddressTitle) {
        this.toAddressTitle = toAddressTitle;
    }

    public void setToGoogleAddressTitle(String toGoogleAddressTitle) {
        this.toGoogleAddressTitle = toGoogleAddressTitle;
    }

    public void setToGooglePlaceId(String toGooglePlaceId) {
        this.toGooglePlaceId = toGooglePlaceId;
    }

    public void setToLatLng(CTMapNavigationLatLng toLatLng) {
        this.toLatLng = toLatLng;
    }

    public void setFromBaiduUid(String fromBaiduUid) {
        this.fromBaiduUid = fromBaiduUid;
    }

    public void setToBaiduUid(String toBaiduUid) {
        this.toBaiduUid = toBaiduUid;
    }
}
