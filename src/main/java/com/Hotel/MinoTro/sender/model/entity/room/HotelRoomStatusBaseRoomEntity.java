/*
 * Groups the room types that share one master basic room and serves them as an expandable group's
 * children. getChildren swaps a null roomtypes for an empty list, so the unpatched path never
 * returns null. The name lookup falls back between the Chinese and English names. getOpened scans
 * each room type's first status and latches the result into isBaseOpened, which Gson skips.
 */
package com.Hotel.MinoTro.sender.model.entity.room;

import com.Hotel.MinoTro.sender.model.entity.RoomStatusDetail;
import com.android.common.app.ExGroup;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelRoomStatusBaseRoomEntity implements Serializable, ExGroup<HotelRoomStatusRoomTypeEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -1449892452632286599L;

    @Expose
    public String masterBasicRoomEnName; // string 基础房型英文名称
    @Expose
    public String masterBasicRoomName; // string 基础房型名称
    @Expose
    public int masterBasicRoomTypeID; // int 基础房型
    @Expose
    public List<HotelRoomStatusRoomTypeEntity> roomtypes; // list 房型列表
    /**
     * Set to true only by getOpened. getOpened never resets it, so once true it stays true for
     * this object.
     */
    @GsonIgnore
    public boolean isBaseOpened = false;

    //region ExGroup.
    @Override
    public List<HotelRoomStatusRoomTypeEntity> getChildren() {
        // When the patch proxy reports the call as supported, its result is returned instead of
        // the body below. The same guard opens every patched method in these entities.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1514, new Class[0]);
        if (result.isSupported) {
            return (List<HotelRoomStatusRoomTypeEntity>) result.result;
        }
        AppMethodBeat.i(2285);
        // The new list is stored back into the field, so entries added through the returned list
        // end up in roomtypes.
        if (roomtypes == null) roomtypes = new ArrayList<>();
        List<HotelRoomStatusRoomTypeEntity> children = roomtypes;
        AppMethodBeat.o(2285);
        return children;
    }
    //endregion ExGroup.

    public String getDisplayMasterBasicRoomName(boolean isChinese) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isChinese ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1512, new Class[]{boolean.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2276);
        String name;
        // When Chinese is requested, the Chinese name is used and the English name is the fallback
        // when it is blank. The else branch mirrors this with the roles swapped.
        if (isChinese) {
            name = masterBasicRoomName;
            if (StringUtils.isNullOrWhiteSpace(name)) name = masterBasicRoomEnName;
        } else {
            name = masterBasicRoomEnName;
            if (StringUtils.isNullOrWhiteSpace(name)) name = masterBasicRoomName;
        }
        String displayName = StringUtils.changeNull(name);
        AppMethodBeat.o(2276);
        return displayName;
    }

    public boolean getOpened() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1513, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2281);
        if (roomtypes != null) {
            // Null room types are skipped, and any room type whose first status is present and not
            // "N" opens the base room. Example: first statuses [N], [Y] and an empty list set
            // isBaseOpened to true because of the second.
            Stream.of(roomtypes).filter(e -> e != null).forEach(e -> {
                // This is a per-element patch hook. The return leaves only this lambda call, so a
                // supported hook skips this room type and the scan goes on.
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1515,
                        new Class[]{HotelRoomStatusRoomTypeEntity.class}).isSupported) {
                    return;
                }
                // Only the first status entry is checked; a non-null but empty roomStatus list
                // is treated as having no status.
                RoomStatusDetail r = e.roomStatus != null && !e.roomStatus.isEmpty() ? e.roomStatus.get(0) : null;
                // A null first status does not open the base room, whereas
                // HotelRoomStatusRoomTypeEntity.getOpened counts a null status as open.
                if (r != null && r.roomStatus != null && !r.roomStatus.equals("N")) {
                    isBaseOpened = true;
                }
            });
        }
        // Because the flag is never cleared here, an earlier true is still returned even if every
        // room type's first status is now "N".
        boolean opened = isBaseOpened;
        AppMethodBeat.o(2281);
        return opened;
    }
}
