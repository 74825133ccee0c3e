/*
 * Gson-exposed room type within a base room. It carries bed, occupancy, hotel and vendor data plus
 * a monthly list of sale statuses. The helpers look only at the list's first entry: getOpened
 * reports closed solely when that status equals "N", and getRoomStatusOfFirst returns that status
 * or null. getDisplayRoomName picks the name for the requested language and falls back to the
 * other name when it is blank.
 */
package com.Hotel.MinoTro.sender.model.entity.room;

import com.Hotel.MinoTro.sender.model.entity.RoomStatusDetail;
import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class HotelRoomStatusRoomTypeEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 3716365747209991869L;

    @Expose
    public long roomID; // long 房间Id
    @Expose
    public String basicRoomName; // string 基础房型名称
    @Expose
    public String basicRoomEnName; // 基础房型英文名称
    @Expose
    public int basicRoomTypeID; // int 基础房型
    @Expose
    public String hasTwinBed;
    @Expose
    public String hasKingBed;
    @Expose
    public int kingBedWidth; // int 大床宽度
    @Expose
    public int twinBedWidth; // int 标准床宽度
    @Expose
    public String hasSingleBed; // 是否有单人床
    @Expose
    public int singleBedWidth;
    @Expose
    public int hotel; // int 酒店Id
    @Expose
    public String roomName; // string 房间名称
    @Expose
    public String roomEnName; // string 房间英文名称
    @Expose
    public int person; // int 房间入住人数
    @Expose
    public List<RoomStatusDetail> roomStatus; // 房间售卖状态信息列表(月度)
    @Expose
    public int breakfastLimit;
    @Expose
    public int vendorId;
    @Expose
    public String currency;
    @Expose
    public String hotelBelongTo; //所属产品

    public String getDisplayRoomName(boolean isChinese) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isChinese ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1516, new Class[]{boolean.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2279);
        String v = isChinese ? roomName : roomEnName;
        // Unlike the base room's lookup, the result is not null-normalised. If both names are
        // blank, the fallback name is returned as is, and it may be null or whitespace.
        if (StringUtils.isNullOrWhiteSpace(v)) v =isChinese ?  roomEnName : roomName;
        AppMethodBeat.o(2279);
        return v;
    }

    /**
     * Closed only when the first status is exactly "N"; a null or empty list, a null first entry
     * or a null first status counts as open.
     */
    public boolean getOpened() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1517, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2287);
        if (roomStatus != null && !roomStatus.isEmpty() && roomStatus.get(0) != null
                && roomStatus.get(0).roomStatus != null && roomStatus.get(0).roomStatus.equals("N")) {
            // The trace exit marker is called on both return paths so that every enter marker
            // stays paired with an exit.
            AppMethodBeat.o(2287);
            return false;
        }
        AppMethodBeat.o(2287);
        return true;
    }

    public String getRoomStatusOfFirst() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1518, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2296);
        // Returns null for a null or empty list, a null first entry or a null status. The isEmpty
        // check stops get(0) from throwing on an empty list.
        RoomStatusDetail status0 = roomStatus != null && !roomStatus.isEmpty() ? roomStatus.get(0) : null;
        String firstStatus = status0 != null ? status0.roomStatus : null;
        AppMethodBeat.o(2296);
        return firstStatus;
    }

    public boolean isVendor() {
        // Any positive vendor id marks a vendor room; zero or a negative id does not.
        return vendorId > 0;
    }
}
