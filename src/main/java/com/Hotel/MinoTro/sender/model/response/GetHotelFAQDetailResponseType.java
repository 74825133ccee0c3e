/*
 * FAQ detail response read by Gson: the JSON key fAQDetail fills faqDetail, and errorCode fills
 * the int code. getErrorCode checks a patch hook first and otherwise returns the base class value.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.HotelFAQDetailEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;


public class GetHotelFAQDetailResponseType extends EbkBaseResponse {
	
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = -3393073475098168985L;
	
	@Expose
	@SerializedName("fAQDetail")
	public HotelFAQDetailEntity faqDetail;

	@Expose
	@SerializedName("errorCode")
	public int code;

	@Override
	public String getErrorCode() {
		// When PatchProxy reports the call as supported, its result replaces the inherited error
		// code.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2669,
				new Class[0], String.class);
		if (proxyResult.isSupported)
			return (String) proxyResult.result;
		return super.getErrorCode();
	}

}
