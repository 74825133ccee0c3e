/*
 * Serializable bean describing one hotel: its ids, its names in two forms, its region codes and
 * names, and its company and star values. Each field has a plain getter and setter pair with no
 * checks and no derived values. Nothing in the class links the numeric region fields to their name
 * fields, so a caller that changes one must also set the other.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HotelInfoEntity implements Serializable {
    /**
     * Patch hook field for the Robust PatchProxy; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept fixed so serialized instances stay compatible between builds; changing it makes data
     * serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2922734702392517091L;

    /**
     * Unset int fields default to 0 and String fields to null, so a 0 cannot be told apart from a
     * value that was never set.
     */
    private int hotelId;
    private int masterHotelId;
    private String hotelName;
    private String hotelEname;
    /**
     * The field name is used as it stands; the accessors spell it with a capital C as CPRflag.
     */
    private int cPRflag;
    private String cityName;
    private String cityEname;
    private String provinceName;
    private String provinceEname;
    private String hotelBelongTo;
    /**
     * city, province and country hold numbers, while the matching Name and Ename fields hold text;
     * nothing keeps the two in step.
     */
    private int city;
    private int province;
    private int country;
    private int hotelCompany;
    private int star;


    public int getCPRflag() {
        return cPRflag;
    }

    public int getCity() {
        return city;
    }

    public String getCityEname() {
        return cityEname;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountry() {
        return country;
    }

    public String getHotelBelongTo() {
        return hotelBelongTo;
    }

    public int getHotelCompany() {
        return hotelCompany;
    }

    public String getHotelEname() {
        return hotelEname;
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

    public int getProvince() {
        return province;
    }

    public String getProvinceEname() {
        return provinceEname;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getStar() {
        return star;
    }

    public void setCPRflag(int cPRflag) {
        this.cPRflag = cPRflag;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCityEname(String cityEname) {
        this.cityEname = cityEname;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setHotelBelongTo(String hotelBelongTo) {
        this.hotelBelongTo = hotelBelongTo;
    }

    public void setHotelCompany(int hotelCompany) {
        this.hotelCompany = hotelCompany;
    }

    public void setHotelEname(String hotelEname) {
        this.hotelEname = hotelEname;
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

    public void setProvince(int province) {
        this.province = province;
    }

    public void setProvinceEname(String provinceEname) {
        this.provinceEname = provinceEname;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
