/*
 * Response of a hotel switch call, which holds the chosen hotel's details in HotelInfo.
 * changeRspToOldEntity copies those details into a ChooseHotelResult, so that callers built around
 * that older model can use the result.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.common.model.ChooseHotelResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 切换酒店接口响应实体
 */
public class ChangeHotelResponseType extends EbkBaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;

	public HotelInfo hotelInfo;

	public class HotelInfo{
		public int hotel; // 酒店ID
		public String hotelName; // 中文名
		public String hotelBelongToName; // 分销商
		public int country; // 国家ID
		public int masterHotelId;
		public int province;
	    public int city;
	    public int star; // 星级
		}

	public ChooseHotelResult changeRspToOldEntity() {
		// If a Robust patch is registered for this method, PatchProxy returns the patch's result
		// and the mapping below is skipped.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1607, new Class[0]);
		if (result.isSupported) {
			return (ChooseHotelResult) result.result;
		}
		// AppMethodBeat.i and AppMethodBeat.o mark entry and exit for Matrix method tracing, so
		// they must stay paired on every path that returns.
		AppMethodBeat.i(2143);
		ChooseHotelResult hotelResultEntity = new ChooseHotelResult();
		// When hotelInfo is null, no data object is built or assigned here, and callers get a
		// ChooseHotelResult with data left unset.
		if(hotelInfo != null) {
			ChooseHotelResult.Data data = hotelResultEntity.new Data();
			// The older model keeps the hotel ID as a string, so 1234 becomes "1234" through
			// string concatenation.
			data.Hotel = hotelInfo.hotel+"";
			data.HotelName = hotelInfo.hotelName;
			data.HotelBelongToName = hotelInfo.hotelBelongToName;
			data.Country =hotelInfo.country;
			data.masterHotelId = hotelInfo.masterHotelId;
			data.province = hotelInfo.province;
			data.city = hotelInfo.city;
			data.star = hotelInfo.star;
			hotelResultEntity.data = data;
		}
		AppMethodBeat.o(2143);
		return hotelResultEntity;

	}
}
