/*
 * Plain Gson-mapped set of rate code flags, held in RoomTypeEntity.rateCodePropertyInfo, with no
 * behaviour of its own.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RateCodePropertyInfo implements Serializable
{
    private static final long serialVersionUID = 4200451284677636660L;
	/**
	 * 是否是提前预售
	 */
	@Expose
	public boolean advanceSale;

	/**
	 * 是否公司协议
	 */
	@Expose
	public boolean isCorporateRate;

	/**
	 * 是否含早
	 */
	@Expose
	public boolean hasBreakfast;
	
	@Expose
	public boolean longRentalRoom;//长包房特征
    
    /**
     * hasBreakfast and hasNoBreakfast are independent fields, so both can be false, for example
     * when the parsed data sends neither.
     */
    @Expose
    public boolean hasNoBreakfast;//无早
    
    @Expose
    public int singleBreakfast;
    
    @Expose
    public boolean newFlightHotel;
    
    @Expose
    public boolean calendarRoom;
    
    @Expose
    public boolean freeRoom;
    
    /**
     * 是否有独家价格
     */
    @Expose
    public boolean exclusivePrice;
    
    @Expose
    public int rateCode;
}
