/*
 * Serializable model of a basic room type for one hotel, holding the priced room-type entries
 * under it. Its one method flattens that list into room type ids, behind the patch hook and the
 * method-trace markers used across these entities.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.annimon.stream.Stream;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BasicRoomTypeInfo implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 6578138839222821084L;
	@Expose
	public int basicRoomTypeID;

	@Expose
	public String roomName;

	@Expose
	public int hotelID;

	//房型价格对象集合
	@Expose
	public List<RoomTypeEntity> roomTypeInfos;

	/**
	 * Returns a new list, never null: a null roomTypeInfos gives an empty ArrayList. Otherwise
	 * each entry contributes its roomTypeID in list order, so duplicate ids stay duplicated.
	 */
	public List<Integer> getRoomTypeIDList() {
        // If a loaded patch supports this method, its result replaces the whole body and the trace
        // markers below are skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1356, new Class[0]);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(2305);
        final List<Integer> roomTypeIDList = roomTypeInfos == null ?
                new ArrayList<Integer>() :
                Stream.of(roomTypeInfos).map((RoomTypeEntity roomTypeEntity) -> {
                    // A patch may also replace the per-item mapping; otherwise the entry's own
                    // roomTypeID is used, so entries with ids 5 and 7 give [5, 7].
                    PatchProxyResult itemProxy = PatchProxy.proxy(new Object[]{roomTypeEntity}, null, changeQuickRedirect, true, 1357, new Class[]{RoomTypeEntity.class});
                    return itemProxy.isSupported ? (Integer) itemProxy.result : roomTypeEntity.roomTypeID;
                }).toList();
        AppMethodBeat.o(2305);
        return roomTypeIDList;
    }
}
