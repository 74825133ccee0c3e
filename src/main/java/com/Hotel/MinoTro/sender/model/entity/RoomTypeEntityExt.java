/*
 * Extends RoomTypeEntity with hotel and room ids, breakfast display values, selection state,
 * vendor data and task price data. Only the wl_ fields and productId are marked @Expose here.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.Hotel.MinoTro.sender.model.entity.room.RoomTypeExtraInfo;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;

public class RoomTypeEntityExt extends RoomTypeEntity
{
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = -457011652763920348L;

	/**
	 * 酒店id
	 */
	public int hotel;

	/**
	 * 房型id
	 */
	public int roomID;

	/**
	 * 酒店归属
	 */
	public String hotelBelongTo;

	public int breakfastLimit;

	public boolean containBreakFastLimit;

	/**
	 * 可显示的早餐数量
	 */
	public int breakfastNum = -1;

	public int showBreakfast;

	public boolean isChecked = false;

	public int vendorId;

	public int ebkPriceChange;

	public RoomTypeExtraInfo extrainfo;

    public TaskPriceInfo taskPriceInfo;

	@Expose
	public String wl_initPage;

	@Expose
	public String wl_isFromHome;

	@Expose
	public String wl_initModule;


	@Expose
	public Integer productId;


	/**
	 * Same rule as HotelRoomTypesEntity.isVendor: any vendorId above 0 counts as a vendor.
	 */
	public boolean isVendor()
	{
		return vendorId > 0;
	}
}
