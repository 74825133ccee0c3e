/*
 * Request body asking for one order's details, carrying the caller's order id and the current
 * hotel id.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.google.gson.annotations.Expose;

public class OrderDetail4AppRequest extends EbkBaseRequest
{
	private static final long serialVersionUID = -4028264948290622699L;

	@Expose
	public long				formID;

	@Expose
	public long hotel;

	@Expose
	public String			OrderSource; // 订单来源

	public OrderDetail4AppRequest(long orderId)
	{
		super();
		formID = orderId;
		// The hotel id is read from stored settings once, at construction, so a request built
		// earlier keeps the hotel id that was stored then.
		hotel = HotelSettingsStore.getHotelId(AppGlobal.getApplicationContext());
	}

}
