/*
 * Holds one room-type price change record for a hotel as a serializable bean. Its private fields
 * are reached only through plain getters and setters with no validation. Any string, including
 * null, is stored as given, and unset numbers read as zero.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;

/**
 * 酒店房型调价记录
 *
 *
 */
public class MinPriceHotelEntity implements Serializable{
    private static final long serialVersionUID = -5979755628869441017L;

    /**
     * Dates are kept as raw strings, and nothing here parses or checks their format, so ordering
     * or comparing them depends on whatever format the producer used.
     */
    private String changeDate;
    private String effectDate;
    private String hotelName;
    /**
     * 主酒店Id
     */
    private int masterHotelId;
    /**
     * 支付类型
     */
    private String payType;
    /**
     * Prices are doubles, unlike the BigDecimal prices in PriceChangeDto, so converting between
     * the two can bring in binary rounding; for example, 0.1 is not exact as a double.
     */
    private double priceAfterChange;
    private double priceBeforeChange;

    /**
     * 房型 Id
     */
    private int roomId;
    private String roomName;

    public String getChangeDate() {
        return changeDate;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getMasterHotelId() {
        return masterHotelId;
    }

    public String getPayType() {
        return payType;
    }

    public double getPriceAfterChange() {
        return priceAfterChange;
    }

    public double getPriceBeforeChange() {
        return priceBeforeChange;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPriceAfterChange(double priceAfterChange) {
        this.priceAfterChange = priceAfterChange;
    }

    public void setPriceBeforeChange(double priceBeforeChange) {
        this.priceBeforeChange = priceBeforeChange;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Returns the fixed serialization id; changing that constant makes instances serialized
     * earlier fail to deserialize.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
