/*
 * FAQ list response: Gson fills total and maps the JSON key data to hotelFAQEntities, and
 * getHotelFAQEntities gives callers a list they can iterate without a null check.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.HotelFAQEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;


public class GetHotelFAQResponseType extends EbkBaseResponse {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1278694737610954208L;

	@Expose
	public int total;

	@Expose
	@SerializedName("data")
	public List<HotelFAQEntity> hotelFAQEntities;

	public List<HotelFAQEntity> getHotelFAQEntities() {
		// A supported PatchProxy result is returned as it is, and the fallback below is skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2670,
				new Class[0], List.class);
		if (proxyResult.isSupported)
			return (List) proxyResult.result;
		// A missing list yields a fresh empty ArrayList on each call, so adding to it does not
		// change the field.
		return hotelFAQEntities == null ? new ArrayList() : this.hotelFAQEntities;
	}

}
