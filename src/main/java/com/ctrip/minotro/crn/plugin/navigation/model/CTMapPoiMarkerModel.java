/*
 * Describes one point-of-interest marker: its position, a display title, an optional Google place
 * id and title, and a free-text content string. All of these are set through the three-argument
 * constructor or setters and read back unchanged through getters.
 */
package com.ctrip.minotro.crn.plugin.navigation.model;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class CTMapPoiMarkerModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, so later changes made to the passed point object show through getLatLng.
     */
    private CTMapNavigationLatLng latLng;
    private String addressTitle;
    private String googleAddressTitle;
    private String googlePlaceId;
    private String content;

    public CTMapPoiMarkerModel() {
    }

    /**
     * Sets position, title and content. Both Google fields stay null until their setters are
     * called.
     */
    public CTMapPoiMarkerModel(CTMapNavigationLatLng latLng, String addressTitle, String content) {
        this.latLng = latLng;
        this.addressTitle = addressTitle;
        this.content = content;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public String getContent() {
        return content;
    }

    public String getGoogleAddressTitle() {
        return googleAddressTitle;
    }

    public String getGooglePlaceId() {
        return googlePlaceId;
    }

    public CTMapNavigationLatLng getLatLng() {
        return latLng;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoogleAddressTitle(String googleAddressTitle) {
        this.googleAddressTitle = googleAddressTitle;
    }

    public void setGooglePlaceId(String googlePlaceId) {
        this.googlePlaceId = googlePlaceId;
    }

    public void setLatLng(CTMapNavigationLatLng latLng) {
        this.latLng = latLng;
    }
}
