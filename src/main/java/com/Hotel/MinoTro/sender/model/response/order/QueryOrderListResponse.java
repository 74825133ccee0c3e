/*
 * Holds one page of orders together with a total count. The total is stored apart from the list,
 * and nothing here ties it to the list size.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class QueryOrderListResponse extends EbkBaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;
	public long total;
	public List<OrderListEntity> orderList;//订单列表

	/**
	 * Creates and stores an empty list when orderList is null, so callers can iterate without null
	 * checks. The returned list is the field itself, not a copy.
	 */
	public List<OrderListEntity> getOrderList() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0]);
		if (result.isSupported) {
			return (List) result.result;
		}
		AppMethodBeat.i(2096);
		if (orderList == null) {
			orderList = new ArrayList<OrderListEntity>();
		}
		List list = orderList;
		AppMethodBeat.o(2096);
		return list;

	}
}
