/*
 * Adds one int result code to the inherited base response fields.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplyHotelFAQResponseType extends EbkBaseResponse {

	private static final long serialVersionUID = -6997159322041927142L;
	/**
	 * Gson reads and writes this field under the JSON key errorCode rather than code.
	 */
	@Expose
	@SerializedName("errorCode")
	public int code;

}
