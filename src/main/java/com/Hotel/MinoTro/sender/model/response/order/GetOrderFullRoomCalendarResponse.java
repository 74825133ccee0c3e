/*
 * Holds the full-room calendar entries and a flag for whether the room can be closed. Both fields
 * are marked @Expose for Gson.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.FullRoomCalendar;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class GetOrderFullRoomCalendarResponse extends EbkBaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 6051667941204484424L;
	@Expose public List<FullRoomCalendar> fullRoomCalendar; //	满房日历
	@Expose public boolean isCanCloseRoom; //是否可关房

	/**
	 * Replaces a null list with a new empty ArrayList stored in the field, so callers never get
	 * null. Every later call returns that same instance, and anything a caller adds goes into this
	 * response.
	 */
	public List<FullRoomCalendar> getFullRoomCalendar() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1651, new Class[0]);
		if (result.isSupported) {
			return (List) result.result;
		}
		AppMethodBeat.i(2099);
		if (fullRoomCalendar == null) {
			fullRoomCalendar = new ArrayList<>();
		}
		List<FullRoomCalendar> list = fullRoomCalendar;
		AppMethodBeat.o(2099);
		return list;
	}
}
