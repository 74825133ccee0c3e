/*
 * Holds the order log entries and gives them out through a getter that never returns null.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderLogViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class GetOrderLogResponse extends EbkBaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;

	public List<OrderLogViewModel> logs;

	/**
	 * On first call with logs null, an empty ArrayList is created and kept in the field. After
	 * that, the field and the getter share one list, so changes made through either are visible to
	 * both.
	 */
	public List<OrderLogViewModel> getLogs() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1652, new Class[0]);
		if (result.isSupported) {
			return (List) result.result;
		}
		AppMethodBeat.i(2103);
		if (logs == null) {
			logs = new ArrayList<OrderLogViewModel>();
		}
		List<OrderLogViewModel> list = logs;
		AppMethodBeat.o(2103);
		return list;
	}
}
