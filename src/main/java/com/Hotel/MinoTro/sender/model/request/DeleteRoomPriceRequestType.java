/*
 * Carries a room-price deletion for one room, price type and date range, with remarks; every field
 * is exposed, and userType defaults to 0.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;

public class DeleteRoomPriceRequestType extends EbkBaseRequest {
	
	private static final long serialVersionUID = -3323929806920999673L;

	@Expose public int userType = 0;
	@Expose public long roomID;
	@Expose public long hotel;
	@Expose public int priceType;
	@Expose public long startDate;
	@Expose public long endDate;
	@Expose public String applyRemarks;
}
