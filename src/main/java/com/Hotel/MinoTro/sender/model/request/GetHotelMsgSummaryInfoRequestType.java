/*
 * Message-summary request that stores the master hotel id in a final hotel field at construction,
 * binding the request to whichever hotel storage held then.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;

// 获取酒店的消息统计信息
public class GetHotelMsgSummaryInfoRequestType extends EbkBaseRequest {

	private static final long serialVersionUID = 1817848809647031296L;

	@Expose
	public final int hotel;// 酒店ID

	public GetHotelMsgSummaryInfoRequestType() {
		hotel = Storage.getMasterHotelId();
	}
}
