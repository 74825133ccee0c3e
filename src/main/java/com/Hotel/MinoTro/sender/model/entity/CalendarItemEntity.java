/*
 * Calendar cell model: a date title plus the room price items for that date. Equality and hashing
 * both use dateTitle only, so two items with the same title but different price lists count as
 * equal, and the pair stays consistent in hash-based collections.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.android.common.utils.HashCodeHelper;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarItemEntity implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 6194643033543180542L;

	@Expose
	public String dateTitle;
	@Expose
	public List<RoomPriceItemEntity> roomPriceItems;

	/**
	 * Returns false for null or for a different runtime class, so subclasses never match. It
	 * returns true when both titles are null, false when only this title is null, and otherwise
	 * compares the titles as Strings; roomPriceItems is ignored.
	 */
	public boolean equals(Object paramObject) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramObject}, this, changeQuickRedirect, false, 1358, new Class[]{Object.class});
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
		AppMethodBeat.i(2289);
		if (paramObject == null) {
			AppMethodBeat.o(2289);
			return false;
		}
		if (getClass() != paramObject.getClass()) {
			AppMethodBeat.o(2289);
			return false;
		}
		if ((this.dateTitle == null) && (((CalendarItemEntity) paramObject).dateTitle == null)) {
			AppMethodBeat.o(2289);
			return true;
		}
		if (this.dateTitle == null) {
			AppMethodBeat.o(2289);
			return false;
		}
		boolean bool = this.dateTitle.equals(((CalendarItemEntity) paramObject).dateTitle);
		AppMethodBeat.o(2289);
		return bool;
	}

	public List<RoomPriceItemEntity> getRoomPriceItems() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1360, new Class[0]);
		if (proxy.isSupported) {
			return (List) proxy.result;
		}
		AppMethodBeat.i(2303);
		// Null-safe read: a missing list yields a new empty ArrayList on each call, so adding to
		// that result stores nothing on this entity.
		List localObject = this.roomPriceItems;
		if (localObject == null) {
			localObject = new ArrayList();
			AppMethodBeat.o(2303);
			return localObject;
		}
		AppMethodBeat.o(2303);
		return this.roomPriceItems;
	}

	public int hashCode() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1359, new Class[0]);
		if (proxy.isSupported) {
			return (Integer) proxy.result;
		}
		AppMethodBeat.i(2298);
		// The hash comes from dateTitle alone, which matches equals.
		int i = HashCodeHelper.getInstance().appendObj(this.dateTitle).hashCode();
		AppMethodBeat.o(2298);
		return i;
	}
}
