/*
 * Groups hotel room types under a master basic room type through ExGroup, with basicRoomType as
 * the group and roomTypeList as its children. rooms and the two flags are marked GsonIgnore,
 * unlike the header and the child list. Equality and hashing use only masterBasicRoomTypeID, so
 * two groups with the same master id match in sets and maps whatever their children.
 */
package com.ctrip.minotro.common.model.view.bean;

import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.android.common.app.ExGroup;
import com.android.common.utils.HashCodeHelper;
import com.ctrip.minotro.common.model.SalesPromotionRoom;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomTypesGroupBean implements ExGroup<HotelRoomTypesEntity>
{
    public HotelRoomTypesEntity basicRoomType;

    public List<HotelRoomTypesEntity> roomTypeList;
    @GsonIgnore
    public List<SalesPromotionRoom> rooms;

    @GsonIgnore
    public boolean isExpanded = false;

    @GsonIgnore
    public boolean isChecked = false;

    public HotelRoomTypesGroupBean()
    {
    }

    public HotelRoomTypesGroupBean(HotelRoomTypesEntity basicRoomTypeExt)
    {
        this.basicRoomType = basicRoomTypeExt;
    }

    public HotelRoomTypesEntity getBasicRoomType()
    {
        // Never returns null; a missing header gives a new empty entity, so equals can always read
        // the other group's id.
        return basicRoomType == null ? new HotelRoomTypesEntity() : basicRoomType;
    }

    @Override
    public List<HotelRoomTypesEntity> getChildren()
    {
        // The list is created lazily and kept, so anything added to the returned list stays.
        if (roomTypeList == null)
            roomTypeList = new ArrayList<>();
        return roomTypeList;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        else if (getClass() != o.getClass())
        {
            return false;
        }
        else
        {
            // A group without a header never equals anything, itself included.
            if (this.basicRoomType == null)
                return false;
            HotelRoomTypesGroupBean groupBean = (HotelRoomTypesGroupBean) o;
            return this.basicRoomType.masterBasicRoomTypeID == groupBean.getBasicRoomType().masterBasicRoomTypeID;
        }
    }

    @Override
    public int hashCode()
    {
        // Without a header the identity hash is used.
        if (basicRoomType == null) return super.hashCode();
        return HashCodeHelper.getInstance().appendInt(basicRoomType.masterBasicRoomTypeID).hashCode();
    }
}
