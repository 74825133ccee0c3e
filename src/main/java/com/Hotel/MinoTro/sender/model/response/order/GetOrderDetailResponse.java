/*
 * Carries one order detail entity, marked @Expose so that Gson includes it when only exposed
 * fields are handled.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.google.gson.annotations.Expose;

public class GetOrderDetailResponse extends EbkBaseResponse {
	private static final long serialVersionUID = 3941565042868585860L;

	@Expose
	public OrderDetailEntity detail;//详情
}
