/*
 * Detail request for one tendency message: the caller supplies tid, while the final hotel field is
 * taken from Storage.getMasterHotelId() at construction.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;

public class GetTendencyDetailInfoRequestType extends EbkBaseRequest {

	private static final long serialVersionUID = -692551576329700695L;

	@Expose
	public int tid; // 消息ID

	@Expose
	public final int hotel;// 酒店ID

	public GetTendencyDetailInfoRequestType(int tid) {
		this.tid = tid;
		hotel = Storage.getMasterHotelId();
	}

}
