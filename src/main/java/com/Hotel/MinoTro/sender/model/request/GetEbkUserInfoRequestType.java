/*
 * Requests the EBK user's info for the hotel and hotel company read from Storage and CrnStorage
 * when the object is built, on top of EbkBaseRequest's fields.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;

public class GetEbkUserInfoRequestType extends EbkBaseRequest {
	
	private static final long serialVersionUID = 5480509880924422674L;
	@Expose
	public int hotel;
	@Expose
	public long hotelCompany;
	public GetEbkUserInfoRequestType(){
		hotel = Storage.getHotelCodeInt();
		hotelCompany = CrnStorage.getHotelCompany2();
	}

}
