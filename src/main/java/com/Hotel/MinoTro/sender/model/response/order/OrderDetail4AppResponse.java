/*
 * Response carrying one order's details as a single entity, with no logic of its own.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.google.gson.annotations.Expose;

public class OrderDetail4AppResponse extends EbkBaseResponse
{
	private static final long	serialVersionUID	= 3941565042868585860L;
	@Expose
	public OrderDetailEntity detail;
}
