/*
 * Represents one room in a hotel promotion list, mapped from JSON through Gson annotations, plus
 * two local fields used by list layouts. Identity rests only on the hotel, basic room type and
 * room IDs. equals and hashCode are built from the same three values, so instances behave
 * consistently in hash-based collections.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.HashCodeHelper;
import com.google.gson.annotations.Expose;

/**
 * 酒店活动 订单列表
 *
 */
public class SalesPromotionRoom {
    @Expose
    public int HotelId;
    @Expose
    public long RoomID = 0;
    @Expose
    public long BasicRoomTypeID = 0;
    @Expose
    public String RoomName;
    @Expose
    public String Authority;
    @Expose
    public String SubjectID;
    @Expose
    public String startDate;
    @Expose
    public Object endDate;
    @Expose
    public String Status;
    @Expose
    public int PersonCount;
    @Expose
    public String PropertyValueCode;
    @Expose
    public String PropertyValueInternalName;
    @Expose
    public String ReferenceValue;
    @Expose
    public String ReferenceRate;
    @Expose
    public String Discount;
    @Expose
    public String Currency;
    @Expose
    public String EnglishRoomName;
    @Expose
    public String TaskStatus;
    @Expose
    public String TaskLog;
    @Expose
    public String OperationGUID;
    @Expose
    public String HotelBelongTo;//酒店标志


    /**
     * Marked for Gson as neither serialized nor deserialized, so these keep their defaults after
     * parsing.
     */
    @Expose(serialize = false, deserialize = false)//为了布局方便添加一个为空字段
    public String paymentType;
    @Expose(serialize = false, deserialize = false)//布局判断选中字段
    public boolean isChecked;

    /**
     * 酒店、基础房型和房间均相同时视为同一房间
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Requires an exact class match, so an instance never equals an instance of a subclass.
        if (getClass() != o.getClass()) {
            return false;
        }

        try {
            // Name, status, dates and isChecked are ignored, so toggling the selection leaves
            // identity unchanged.
            return this.HotelId == ((SalesPromotionRoom) o).HotelId &&
                    this.BasicRoomTypeID == ((SalesPromotionRoom) o).BasicRoomTypeID
                    && this.RoomID == ((SalesPromotionRoom) o).RoomID;
        } catch (Exception e) {
            return super.equals(o);
        }

    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal objects always get equal hashes.
        return HashCodeHelper.getInstance().appendInt(HotelId).appendLong(BasicRoomTypeID).appendLong(RoomID).getHashCode();
    }
}
