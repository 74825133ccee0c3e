/*
 * Holds one hotel room type whose fields marked @Expose take part in Gson mapping, and which can
 * also travel through Java serialization. Identity is the pair of hotel and roomID: equals and
 * hashCode use only these two fields, so names, prices and flags never affect equality. The
 * display helpers pick the Chinese or English name and fall back to the other language. The bed
 * helpers turn the "T" string flags into booleans. Most methods first ask PatchProxy whether a
 * patch in changeQuickRedirect supplies the result; otherwise they run their body between
 * AppMethodBeat.i and AppMethodBeat.o calls that use the same id.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.Hotel.MinoTro.sender.model.entity.room.RoomTypeExtraInfo;
import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class HotelRoomTypesEntity implements Serializable
{
    /**
     * Shared static hook that PatchProxy.proxy receives in every patched method below; when the
     * returned result reports isSupported, that result is returned and the method's own body does
     * not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed version for Java serialization; changing it stops previously serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = 7910462197402328035L;

    /**
     * 酒店id
     */
    @Expose
    public int                hotel;
    /**
     * 房型id
     */
    @Expose
    public long               roomID;

    // *******房型基本信息start***************
    /**
     * 可入住人数
     */
    @Expose
    public int                person;

    /**
     * 币种
     */
    @Expose
    public String             currency;

    /**
     * 房型中文名称
     */
    @Expose
    public String             roomName;

    /**
     * 房型 英文名称
     */
    @Expose
    public String             roomEnName;

    /**
     * 子房型中文名称
     */
    @Expose
    public String             basicRoomName;

    /**
     * 子房型 Type ID
     */
    @Expose
    public int                basicRoomTypeID;

    @Expose
    public int                getBasicRoomTypeID;

    /**
     * 子房型 英文名称
     */
    @Expose
    public String             basicRoomEnName;

    /**
     * 早餐数量
     */
    @Expose
    public int                breakfastLimit;

    /**
     * 酒店归属
     */
    @Expose
    public String             hotelBelongTo;

    /**
     * 房型级别
     */
    @Expose
    public int                roomClass;

    /** 母房型ID */
    @Expose
    public int                masterBasicRoomTypeID;

    /**
     * 母房型中文名称
     */
    @Expose
    public String             masterBasicRoomName;

    /**
     * 母房型英文名称
     */
    @Expose
    public String             masterBasicRoomEnName;

    @Expose
    public String             wl_isFromHome;
    @Expose
    public String             wl_initPage;
    @Expose
    public String             wl_initModule;

    @Expose(serialize = false, deserialize = false)
    public boolean            isChecked;

    @Expose
    public int                vendorId;

    /**
     * A vendorId of 0 or below means no vendor: for example, 0 gives false and 12 gives true.
     */
    public boolean isVendor()
    {
        return vendorId > 0;
    }


    @Expose
    public RoomTypeExtraInfo      extrainfo;
    @Expose
    public Boolean                isOnRequest;
    @Expose
    public Integer                productId;
    @Expose
    public TaskPriceInfo          taskPriceInfo;


    /**
     * Overwrites this entity's identity, names, person count, currency, breakfast limit, class,
     * master-type fields, bed flags and vendorId with those of the argument. Fields not assigned
     * here, such as extrainfo, taskPriceInfo, productId and isChecked, keep their current values.
     * A null argument leaves this object unchanged.
     */
    public void copy(final HotelRoomTypesEntity hotelRoomTypesEntity)
    {
        if (hotelRoomTypesEntity == null)
        {
            return;
        }

        this.hotel = hotelRoomTypesEntity.hotel;
        this.roomID = hotelRoomTypesEntity.roomID;

        this.person = hotelRoomTypesEntity.person;
        this.currency = hotelRoomTypesEntity.currency;
        this.roomName = hotelRoomTypesEntity.roomName;

        this.roomEnName = hotelRoomTypesEntity.roomEnName;
        this.basicRoomName = hotelRoomTypesEntity.basicRoomName;
        this.basicRoomTypeID = hotelRoomTypesEntity.basicRoomTypeID;
        this.basicRoomEnName = hotelRoomTypesEntity.basicRoomEnName;
        this.breakfastLimit = hotelRoomTypesEntity.breakfastLimit;

        this.hotelBelongTo = hotelRoomTypesEntity.hotelBelongTo;

        this.roomClass = hotelRoomTypesEntity.roomClass;
        this.masterBasicRoomTypeID = hotelRoomTypesEntity.masterBasicRoomTypeID;
        this.masterBasicRoomName = hotelRoomTypesEntity.masterBasicRoomName;
        this.masterBasicRoomEnName = hotelRoomTypesEntity.masterBasicRoomEnName;

        this.hasKingBed = hotelRoomTypesEntity.hasKingBed;
        this.hasTwinBed = hotelRoomTypesEntity.hasTwinBed;
        this.hasSingleBed = hotelRoomTypesEntity.hasSingleBed;

        this.vendorId = hotelRoomTypesEntity.vendorId;

    }


    /**
     * Returns early on null and on a different runtime class, then compares roomID and hotel.
     * Every exit calls AppMethodBeat.o with the id used at entry, so the trace stays balanced.
     */
    @Override
    public boolean equals(final Object o)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 1369, new Class[] { Object.class });
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(2307);

        if (o == null) {
            AppMethodBeat.o(2307);
            return false;
        }

        try {
            // Exact class comparison, so a subclass instance never equals a HotelRoomTypesEntity
            // even with the same ids.
            if (getClass() != o.getClass()) {
                boolean equal = false;
                AppMethodBeat.o(2307);
                return equal;
            }

            boolean equal;
            if (this.roomID == ((HotelRoomTypesEntity)o).roomID) {
                if (this.hotel == ((HotelRoomTypesEntity)o).hotel) {
                    equal = true;
                    AppMethodBeat.o(2307);
                    return equal;
                }
            }

            equal = false;
            AppMethodBeat.o(2307);
            return equal;
        } catch (Exception e) {
            boolean superEquals = super.equals(o);
            AppMethodBeat.o(2307);
            return superEquals;
        }
    }



    /**
     * Returns the master basic room name in the requested language, falling back to the other
     * language when the preferred one is null or whitespace. For example, with isChinese true, a
     * blank masterBasicRoomName and a masterBasicRoomEnName of "Deluxe", the result is "Deluxe".
     */
    public String getDisplayMasterBasicRoomName(final boolean isChinese)
    {
        // The boolean argument is boxed as a Byte of 1 or 0 for the patch dispatcher.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Byte(isChinese ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 1367, new Class[] { boolean.class });
        if (result.isSupported)
        {
            return (String) result.result;
        }

        AppMethodBeat.i(2295);
        String _masterBasicRoomName = null;
        if (isChinese)
        {
            _masterBasicRoomName = masterBasicRoomName;

            if (StringUtils.isNullOrWhiteSpace(_masterBasicRoomName))
            {
                _masterBasicRoomName = masterBasicRoomEnName;
            }
        }
        else
        {
            _masterBasicRoomName = masterBasicRoomEnName;
            if (StringUtils.isNullOrWhiteSpace(_masterBasicRoomName))
            {
                _masterBasicRoomName = masterBasicRoomName;
            }
        }
        // The chosen name passes through StringUtils.changeNull before being returned, a step
        // getDisplayRoomName does not take.
        _masterBasicRoomName = StringUtils.changeNull(_masterBasicRoomName);

        AppMethodBeat.o(2295);
        return _masterBasicRoomName;
    }



    /**
     * Same language choice and fallback as the master-name variant, applied to roomName and
     * roomEnName; when both are null the result is null.
     */
    public String getDisplayRoomName(final boolean isChinese)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Byte(isChinese ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 1368, new Class[] { boolean.class });
        if (result.isSupported)
        {
            return (String) result.result;
        }

        AppMethodBeat.i(2301);
        String _roomName = null;
        if (isChinese)
        {
            _roomName = roomName;

            if (StringUtils.isNullOrWhiteSpace(_roomName))
            {
                _roomName = roomEnName;
            }
        }
        else
        {
            _roomName = roomEnName;
            if (StringUtils.isNullOrWhiteSpace(_roomName))
            {
                _roomName = roomName;
            }
        }

        AppMethodBeat.o(2301);
        return _roomName;

    }


    /**
     * The bed flags arrive as strings; the methods hasKingBed, hasTwinBed and hasSingleBed share
     * these names and read them.
     */
    @Expose
    public String hasKingBed;// 是否含有大床
    @Expose
    public String hasTwinBed;// 是否含有双床
    @Expose
    public String hasSingleBed;// 是否含有单人床



    /**
     * True only for "T" in any letter case; null, empty or any other value gives false.
     */
    public boolean hasKingBed()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 1371, new Class[] {});
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(2314);
        final boolean _hasKingBed = "T".equalsIgnoreCase(hasKingBed);

        AppMethodBeat.o(2314);
        return _hasKingBed;
    }



    /**
     * Same "T"-in-any-case test as hasKingBed, applied to hasSingleBed.
     */
    public boolean hasSingleBed()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 1373, new Class[] {});
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(2322);
        final boolean hasSingleBed_ = "T".equalsIgnoreCase(hasSingleBed);
        AppMethodBeat.o(2322);
        return hasSingleBed_;
    }


    public boolean hasTwinBed()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 1372, new Class[] {});
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(2318);
        final boolean _hasTwinBed = "T".equalsIgnoreCase(hasTwinBed);
        AppMethodBeat.o(2318);
        return _hasTwinBed;
    }


    /**
     * Built only from hotel and roomID, the two fields equals compares; adding a field here
     * without adding it to equals would let equal entities hash differently.
     */
    @Override
    public int hashCode()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 1370, new Class[] {});
        if (result.isSupported)
        {
            return (Integer) result.result;
        }

        AppMethodBeat.i(2311);
        // load hotelId and roomId as hashCode
        int hashCode = HashCodeHelper.getInstance()
                .appendInt(hotel)
                .appendLong(roomID)
                .getHashCode();
        AppMethodBeat.o(2311);
        return hashCode;
    }

}
