/*
 * Gson-mapped room status for one inventory entry and date, holding room and bed status strings,
 * sellable and total room counts, contract and buyout flags, and rate code names. It has no
 * methods, so any interpretation of its string codes happens in callers.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RoomStatusDetail implements Serializable
{
    private static final long serialVersionUID = 4439021842988930818L;


    /**
     * 房间房态
     */
    @Expose
    public String roomStatus;

    /**
     * 销售房类型
     */
    @Expose
    public String roomQuantityType;

    /**
     * 房间床型
     */
    @Expose
    public String bedStatus;

    /**
     * 酒店归属
     */
    @Expose
    public String hotelBelongTo;
    
    @Expose
    public int inventoryID;

    /**
     * 最大可售房
     */
    @Expose
    public int ableRooms;

    /**
     * 总房数
     */
    @Expose
    public int totalRooms;
    
    @Expose
    public String bedStatusProp;
    
    @Expose
    public int vendorID;

    /**
     * 是否可关房
     */
    @Expose
    public String isCanClose;

    /**
     * 有效日期
     */
    @Expose
    public String effectDate;

    @Expose
    public String buyoutType;
    
    @Expose
    public boolean isCPR;
    
    /**
     * Like the other int fields, contractRooms stays 0 when the parsed data omits it, which cannot
     * be told apart from a real 0.
     */
    @Expose
    public int contractRooms;
    
    @Expose
    public boolean isBuyoutRoom;
    
    @Expose
    public boolean isAssociateRoom;
    
    @Expose
    public int ebkPriceChange;
    
    @Expose
    public String rateCodeInternalName;

    /**
     * RateCodeName
     */
    @Expose
    public String rateCodeEnName;
}
