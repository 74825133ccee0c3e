/*
 * Response holding the room types with their room status as HotelRoomStatusBaseRoomEntity items.
 */
package com.Hotel.MinoTro.sender.model.response.room;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.room.HotelRoomStatusBaseRoomEntity;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 获取房态信息
 * 
 */
public class GetHotelRoomStatusRoomTypesResponseType extends EbkBaseResponse {

	private static final long serialVersionUID = 8458562698603140204L;

	@Expose
	public List<HotelRoomStatusBaseRoomEntity> roomTypes;
}
