/*
 * Serializable price line for a hotel room over a date range, with cost, price, meal count,
 * currency, pay type and status, and every field marked for Gson through @Expose.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceReqDetail implements Serializable {
    private static final long serialVersionUID = 4358020002919251043L;

    @Expose
    public long applyid;

    @Expose
    public int hotelid;

    @Expose
    public String startDate;

    @Expose
    public String endDate;

    @Expose
    public String weekDayIndex;

    @Expose
    public int MealNum;

    @Expose
    public BigDecimal cost;

    @Expose
    public BigDecimal price;

    @Expose
    public int roomid;

    @Expose
    public String currency;

    @Expose
    public String payTypeStr;

    @Expose
    public String status;

}
