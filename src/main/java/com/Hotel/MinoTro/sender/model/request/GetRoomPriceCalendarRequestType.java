/*
 * Plain request body with four Gson-exposed fields set directly by callers: room ID, hotel, room
 * name and page index.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;

public class GetRoomPriceCalendarRequestType extends EbkBaseRequest {
	private static final long serialVersionUID = -8741304297727566583L;
	@Expose
	public Long roomId;
	@Expose
	public int hotel;
	@Expose
	public String roomName;
	@Expose
	public int pageIndex;

}
