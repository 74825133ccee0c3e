/*
 * Room type record mapped field by field through Gson. It carries identifiers for the room type,
 * basic and master basic room type, hotel, vendor and rate code, along with payment and settlement
 * modes, visibility and recommendation codes, and nested rate code flags in RateCodePropertyInfo.
 * RoomTypeEntityExt extends it with extra display and selection state.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 商户端接口-房型实体
 */
public class RoomTypeEntity implements Serializable
{
    /**
     * Fixed serialization version; it is also checked when a RoomTypeEntityExt is read back, since
     * the superclass fields are part of that stream.
     */
    private static final long serialVersionUID = -2216997841728242335L;


    /**
     * 房型ID
     */
    @Expose
    public int                roomTypeID;

    /**
     * 房型标准名称
     */
    @Expose
    public String             roomName;

    /**
     * 子房型ID
     */
    @Expose
    public int                basicRoomTypeID;

    /**
     * 酒店ID
     */
    @Expose
    public int                hotelID;

    /**
     * 房型可入住人数
     */
    @Expose
    public int                person;

    /**
     * 库存状态
     */
    @Expose
    public String             isOpen;

    /**
     * 币种
     */
    @Expose
    public String             currency;

    /**
     * 房型级别
     */
    @Expose
    public int                roomClass;

    /**
     * 母房型ID
     */
    @Expose
    public int                masterBasicRoomTypeID;

    /**
     * 是否有大床的标签
     */
    @Expose
    public String             hasKingBed;

    /**
     * 是否有双床的标签
     */
    @Expose
    public String             hasTwinBed;

    /**
     * 支付方式
     */
    @Expose
    public String             payType;

    /**
     * 预付的保留方式
     */
    @Expose
    public String             prePayReserveType;

    /**
     * 结算方式
     */
    @Expose
    public String             settlementType;

    /**
     * 价格形态
     */
    @Expose
    public String             sellingPriceMode;

    /**
     * 资源类型
     */
    @Expose
    public short              resourceType;


    /**
     * 是否位于白名单内
     */
    @Expose
    public boolean            belongsVendorWhiteList;

    /**
     * 是否在用的cm
     */
    @Expose
    public boolean            isValidCM;

    /**
     * 房型隐藏状态
     */
    @Expose
    public short              ebkHidden;

    @Expose
    public int                vendorID;

    /**
     * Nested flags; this stays null when the parsed data has no such object, so callers must check
     * it before reading.
     */
    @Expose
    public RateCodePropertyInfo rateCodePropertyInfo;

    @Expose
    public int                rateCodeID;


    /**
     * defRecommend and defNoRecommendReason are short codes whose default of 0 also stands for an
     * absent value.
     */
    @Expose
    public short              defRecommend;// 默认推荐的房间

    @Expose
    public short              defNoRecommendReason;// 默认推荐的房间 reason

    @Expose
	public String ppPriceAuthority;
}
