/*
 * Price data for one room type on one effective date: a base price and cost, plus two parallel
 * sets of price, cost, breakfast, fee, tax and pre-tax figures prefixed pp and fg. Money fields
 * are BigDecimal and can be null when absent, while the int and short fields default to 0.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetRoomPriceEntity implements Serializable {

    public static final long serialVersionUID = -3868110813904809235L;

    @Expose
    public BigDecimal price;

    @Expose
    public BigDecimal cost;

    @Expose
    public boolean isHasPrice;

    @Expose
    public int roomTypeID;

    @Expose
    public String effectDate;

    @Expose
    public String applicability;

    @Expose
    public int breakfast;

    @Expose
    public BigDecimal ppPrice;

    @Expose
    public short ppBreakfast;

    @Expose
    public BigDecimal ppCost;

    @Expose
    public short fgBreakfast;

    @Expose
    public BigDecimal fgPrice;

    @Expose
    public BigDecimal fgCost;

    @Expose
    public BigDecimal fgFee;

    @Expose
    public BigDecimal fgTax;

    @Expose
    public BigDecimal fgPriceBeforeTax;

    @Expose
    public BigDecimal ppFee;

    @Expose
    public BigDecimal ppTax;

    @Expose
    public BigDecimal ppPriceBeforeTax;

    @Expose
    public short priceType;

}
