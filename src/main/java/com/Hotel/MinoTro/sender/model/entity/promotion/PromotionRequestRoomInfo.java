/*
 * Gson-exposed request fields for one room: hotel and room ids, room name, payment type, currency,
 * and a commission rate and commission value kept as BigDecimal.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion;

import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

/**
 * 促销优惠房型请求参数
 */

public class PromotionRequestRoomInfo {

    /**
     * HotelId
     */
    @Expose
    public Integer hotelId;

    /**
     * RoomID
     */
    @Expose
    public Long roomId;

    /**
     * RoomName
     * string
     */
    @Expose
    public String roomName;

    @Expose
    public String paymentType;

    /**
     * CommissionRate
     * decimal
     */
    @Expose
    public BigDecimal commissionRate;


    /**
     * CommissionValue
     * decimal
     */
    @Expose
    public BigDecimal commissionValue;



    @Expose
    public String currency;


}
