/*
 * Price and order query over a list of roomIds; the date bounds are plain strings, and roomIds
 * stays null until assigned.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetRoomPriceAndReqOrderRequestType extends EbkBaseRequest {

	private static final long serialVersionUID = -7047833249274219866L;

	// 房型 ID
	@Expose
	public List<Integer> roomIds;

	// 起始日期
	@Expose
	public String startCalendar;

	// 截止日期
	@Expose
	public String endCalendar;

	// 返回类型
	@Expose
	public int returnType;
}
