/*
 * Stores one hotel entry with names, city, country, ownership, ordering and star fields behind
 * plain getters and setters. Every accessor reads or writes exactly one field with no validation,
 * conversion or defaults, so strings may be null and ints and the boolean start at 0 and false.
 * The class extends nothing, and several fields have look-alike names but are stored and set
 * independently.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 酒店信息列表
 */

public class HotelListInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * belongTo
     */
    private String belongTo;
    /**
     * bookable
     */
    private String bookable;
    /**
     * cityEName
     */
    private String cityEName;
    /**
     * cityName
     */
    private String cityName;
    /**
     * country
     */
    private int country;

    /**
     * countryId
     */
    private int countryId;
    /**
     * hotel
     */
    private int hotel;

    /**
     * hotelBelongTo
     */
    private String hotelBelongTo;
    /**
     * hotelBelongToName
     */
    private String hotelBelongToName;
    /**
     * hotelCompany
     */
    private int hotelCompany;
    /**
     * hotelENName
     */
    private String hotelENName;
    /**
     * hotelEName
     */
    private String hotelEName;
    /**
     * hotelId
     */
    private int hotelId;
    /**
     * hotelName
     */
    private String hotelName;
    /**
     * isMasterHotel
     */
    private boolean isMasterHotel;

    /**
     * masterHotelId
     */
    private int masterHotelId;

    /**
     * orderByID
     */
    private int orderByID;
    /**
     * star
     */
    private int star;
    /**
     * userName
     */
    private String userName;

    /**
     * belongTo and hotelBelongTo are separate fields, and setting one never changes the other.
     */
    public String getBelongTo() {
        return belongTo;
    }

    /**
     * bookable is kept as a String rather than a boolean and is returned exactly as it was set.
     */
    public String getBookable() {
        return bookable;
    }

    public String getCityEName() {
        return cityEName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * country and countryId are two distinct int fields with their own accessors, and neither is
     * derived from the other.
     */
    public int getCountry() {
        return country;
    }

    public int getCountryId() {
        return countryId;
    }

    /**
     * hotel and hotelId are independent ints, so a caller must read the one it set.
     */
    public int getHotel() {
        return hotel;
    }

    public String getHotelBelongTo() {
        return hotelBelongTo;
    }

    public String getHotelBelongToName() {
        return hotelBelongToName;
    }

    public int getHotelCompany() {
        return hotelCompany;
    }

    /**
     * hotelENName and hotelEName are two fields despite the near-identical names, and each getter
     * returns only its own.
     */
    public String getHotelENName() {
        return hotelENName;
    }

    public String getHotelEName() {
        return hotelEName;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    /**
     * masterHotelId is stored separately from the isMasterHotel flag, and nothing keeps the two
     * consistent.
     */
    public int getMasterHotelId() {
        return masterHotelId;
    }

    /**
     * The boolean getter is isMasterHotel() and its setter is setMasterHotel, so JavaBeans
     * introspection sees a property named masterHotel, not isMasterHotel.
     */
    public boolean isMasterHotel() {
        return isMasterHotel;
    }

    /**
     * orderByID is returned as stored, and no sorting happens in this class.
     */
    public int getOrderByID() {
        return orderByID;
    }

    public int getStar() {
        return star;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Like every setter here, stores the argument as given, so null and empty strings are accepted
     * unchanged.
     */
    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }

    public void setBookable(String bookable) {
        this.bookable = bookable;
    }

    public void setCityEName(String cityEName) {
        this.cityEName = cityEName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Sets only country; countryId keeps its own value.
     */
    public void setCountry(int country) {
        this.country = country;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    /**
     * Sets only hotel; hotelId keeps its own value.
     */
    public void setHotel(int hotel) {
        this.hotel = hotel;
    }

    public void setHotelBelongTo(String hotelBelongTo) {
        this.hotelBelongTo = hotelBelongTo;
    }

    public void setHotelBelongToName(String hotelBelongToName) {
        this.hotelBelongToName = hotelBelongToName;
    }

    public void setHotelCompany(int hotelCompany) {
        this.hotelCompany = hotelCompany;
    }

    public void setHotelENName(String hotelENName) {
        this.hotelENName = hotelENName;
    }

    public void setHotelEName(String hotelEName) {
        this.hotelEName = hotelEName;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Assigns the isMasterHotel field, and because the parameter name differs from the field, no
     * this qualifier is needed.
     */
    public void setMasterHotel(boolean masterHotel) {
        isMasterHotel = masterHotel;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public void setOrderByID(int orderByID) {
        this.orderByID = orderByID;
    }

    /**
     * Any int is accepted, including 0 and negative values, because no range check is applied.
     */
    public void setStar(int star) {
        this.star = star;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
