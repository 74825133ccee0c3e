/*
 * Adds a list of extended room-type entries beside the inherited roomTypeInfos, which it does not
 * replace.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

//基础房型扩展类
public class BasicRoomTypeInfoExt extends BasicRoomTypeInfo {
	private static final long serialVersionUID = 9026438393553486626L;

	//房型价格扩展类对象集合
	@Expose
	public List<RoomTypeEntityExt> roomTypeInfosExt;
}
