/*
 * Returns one order entity together with its order type and a long total count.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;

public class QueryOrderCardResponse extends EbkBaseResponse {
	public String orderType;
	public long total;
	public OrderListEntity order;
}
