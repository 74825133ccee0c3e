package com.ctrip.minotro.common.model;

import java.io.Serializable;

/**
 * One hotel of the login as the hotel list is stored (CrnStorage): the stored form of Hotel,
 * with lower-case field names.
 */
public class HotelInfo implements Serializable {
    /**
     * Primitive fields read 0 or false until set, so a stored 0 cannot be told apart from one
     * never set.
     */
    private int hotel;
    /**
     * Renaming or retyping any field changes the serialized form, so copies already stored stop
     * reading back as they were.
     */
    private String hotelName;
    private String hotelENName;
    private int masterHotelId;
    private int orderByID;
    private String hotelBelongTo;
    private String hotelBelongToName;
    private int star;
    private String userName;
    /**
     * Nothing here keeps this flag consistent with masterHotelId; each is set on its own.
     */
    private boolean masterHotel;
    /**
     * This is a long, while LoginCheckResult.Data.HotelCompany is an int. Copying into this field
     * widens without loss, but copying back needs a cast that can truncate.
     */
    private long hotelCompany;

    public int getHotel() {
        return hotel;
    }

    public void setHotel(int hotel) {
        this.hotel = hotel;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelENName() {
        return hotelENName;
    }

    public void setHotelENName(String hotelENName) {
        this.hotelENName = hotelENName;
    }

    public int getMasterHotelId() {
        return masterHotelId;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public int getOrderByID() {
        return orderByID;
    }

    public void setOrderByID(int orderByID) {
        this.orderByID = orderByID;
    }

    public String getHotelBelongTo() {
        return hotelBelongTo;
    }

    public void setHotelBelongTo(String hotelBelongTo) {
        this.hotelBelongTo = hotelBelongTo;
    }

    public String getHotelBelongToName() {
        return hotelBelongToName;
    }

    public void setHotelBelongToName(String hotelBelongToName) {
        this.hotelBelongToName = hotelBelongToName;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isMasterHotel() {
        return masterHotel;
    }

    public void setMasterHotel(boolean masterHotel) {
        this.masterHotel = masterHotel;
    }

    public long getHotelCompany() {
        return hotelCompany;
    }

    public void setHotelCompany(long hotelCompany) {
        this.hotelCompany = hotelCompany;
    }
}
