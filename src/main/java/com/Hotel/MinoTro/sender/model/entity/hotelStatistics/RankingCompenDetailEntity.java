/*
 * One compensation row per order, tying a report date, a master hotel id, a hotel id and an order
 * id to a cash amount; orderId is long while both hotel ids are int.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

public class RankingCompenDetailEntity implements Serializable {

    private static final long serialVersionUID = -1606659384237847359L;

    @Expose
    public String reportDate;

    @Expose
    public int masterHotelId;

    @Expose
    public int hotelId;

    @Expose
    public long orderId;

    @Expose
    public BigDecimal compenCash;
}
