/*
 * Plain holder for login identity, company, hotel and location values, with a getter and setter
 * per field and no other logic. LoginForEbkAppResponseType reads it: changeRspToOldEntity copies
 * most fields into LoginCheckResult.Data, and isTypeH tests companyType. Int fields that are never
 * set read as 0.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.meituan.robust.ChangeQuickRedirect;

public class LoginInfoInLogin {
    /**
     * Robust patch hook; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String loginName;
    private String userName;
    /**
     * Turned into a string by changeRspToOldEntity, so 0 here becomes "0" in Data.Huid.
     */
    private int huid;
    /**
     * isTypeH compares this to "H" ignoring case; null or any other text gives false.
     */
    private String companyType;
    /**
     * hotelId, hotelBelongToName and star are not copied by changeRspToOldEntity and can be read
     * only through their getters.
     */
    private int hotelId;
    private String hotelName;
    private String hotelBelongToName;
    private int hotelCompany;
    private int masterHotelId;
    private int country;
    private int province;
    private int city;
    private int star;
    /**
     * Copied unchanged into Data.currentLoginMode; nothing here limits its range.
     */
    private int currentLoginMode;

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public int getHuid() {
        return huid;
    }

    public String getCompanyType() {
        return companyType;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelBelongToName() {
        return hotelBelongToName;
    }

    public int getHotelCompany() {
        return hotelCompany;
    }

    public int getMasterHotelId() {
        return masterHotelId;
    }

    public int getCountry() {
        return country;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getStar() {
        return star;
    }

    public int getCurrentLoginMode() {
        return currentLoginMode;
    }

    public void setLoginName(final String loginName) {
        this.loginName = loginName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setHuid(final int huid) {
        this.huid = huid;
    }

    public void setCompanyType(final String companyType) {
        this.companyType = companyType;
    }

    public void setHotelId(final int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(final String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelBelongToName(final String hotelBelongToName) {
        this.hotelBelongToName = hotelBelongToName;
    }

    public void setHotelCompany(final int hotelCompany) {
        this.hotelCompany = hotelCompany;
    }

    public void setMasterHotelId(final int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public void setCountry(final int country) {
        this.country = country;
    }

    public void setProvince(final int province) {
        this.province = province;
    }

    public void setCity(final int city) {
        this.city = city;
    }

    public void setStar(final int star) {
        this.star = star;
    }

    public void setCurrentLoginMode(final int currentLoginMode) {
        this.currentLoginMode = currentLoginMode;
    }
}
