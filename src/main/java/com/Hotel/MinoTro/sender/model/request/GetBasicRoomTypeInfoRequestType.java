/*
 * Room-type query whose fromPageType starts as roomPrice, whose hotel IDs come from storage, and
 * whose filterEbkHidden starts as true.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.FromPageType;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;

import java.util.List;

// 获取酒店房型信息
public class GetBasicRoomTypeInfoRequestType extends EbkBaseRequest {

	private static final long serialVersionUID = -773353254918717893L;

	@Expose
	public FromPageType fromPageType = FromPageType.roomPrice;

	/**
	 * Read from Storage.getHotelCodes() once, at construction, so later storage changes don't
	 * reach this list.
	 */
	@Expose
	public List<Integer> hotelIDList = Storage.getHotelCodes();

	/**
	 * Stays null unless the caller supplies a list.
	 */
	@Expose
	public List<String> include;
	@Expose
	public boolean filterEbkHidden = true;

}
