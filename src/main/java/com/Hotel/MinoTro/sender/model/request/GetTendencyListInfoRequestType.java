/*
 * Paged tendency-list request on EbkBaseRequestPage; the master hotel id is fixed at construction
 * and the optional time bounds are boxed Longs.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;

public class GetTendencyListInfoRequestType extends EbkBaseRequestPage {

	private static final long serialVersionUID = -8499049988056808920L;
    
	@Expose
	public final int hotel;// 酒店ID

	/**
	 * Boxed, so both bounds stay null when unset instead of defaulting to 0.
	 */
	@Expose
	public Long beginTimestamp; // 开始时间(Timestamp)

	@Expose
	public Long endTimestamp; // 结束时间(Timestamp)

	public GetTendencyListInfoRequestType() {
		hotel = Storage.getMasterHotelId();
	}

}
