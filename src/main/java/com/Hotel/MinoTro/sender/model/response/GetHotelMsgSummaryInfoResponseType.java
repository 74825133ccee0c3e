/*
 * Message summary response with two HotelMsgSummaryInfoEntity parts; Gson reads tendencyInfo from
 * the JSON key mTendencyInfo and hotelFAQInfo under its own name.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.HotelMsgSummaryInfoEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class GetHotelMsgSummaryInfoResponseType extends EbkBaseResponse {

	private static final long serialVersionUID = -6076176692043516855L;

	@Expose
	@SerializedName("mTendencyInfo")
	public HotelMsgSummaryInfoEntity tendencyInfo;

	@Expose
	public HotelMsgSummaryInfoEntity hotelFAQInfo;

}
