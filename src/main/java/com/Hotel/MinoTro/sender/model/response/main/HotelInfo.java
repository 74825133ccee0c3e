/*
 * Hotel details: numeric ids for the hotel, master hotel, city, province and country, a star
 * value, a name and a belongs-to string. Each field has a getter and a setter, and none checks its
 * value. ChangeHotelForEbkAppResponseType copies these fields into a ChooseHotelResult and turns
 * the hotel id into text.
 */
package com.Hotel.MinoTro.sender.model.response.main;

public class HotelInfo {
    /**
     * Int fields default to 0 when unset. A 0 therefore looks the same as a hotel, city or country
     * that was never filled.
     */
    private int cityId;
    private int country;
    private String hotelBelongTo;
    private int hotelId;
    private String hotelName;
    private int masterHotelId;
    private int provinceId;
    private int star;

    public int getCityId() {
        return cityId;
    }

    public int getCountry() {
        return country;
    }

    public String getHotelBelongTo() {
        return hotelBelongTo;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getMasterHotelId() {
        return masterHotelId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getStar() {
        return star;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setHotelBelongTo(String hotelBelongTo) {
        this.hotelBelongTo = hotelBelongTo;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
