/*
 * Response with one Gson-exposed list of GetRoomPriceAndReqOrder entries beyond the base response,
 * left null when the payload omits it.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.room.GetRoomPriceAndReqOrder;
import com.google.gson.annotations.Expose;

import java.util.List;

public class GetRoomPriceAndReqOrderResponseType extends EbkBaseResponse {

	private static final long serialVersionUID = 8132579409729860532L;

	@Expose
	public List<GetRoomPriceAndReqOrder> getRoomPriceAndReqOrders;
}
