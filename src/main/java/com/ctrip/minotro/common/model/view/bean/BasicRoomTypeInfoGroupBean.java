/*
 * Groups room types under one basic room type through ExGroup: the group is the
 * BasicRoomTypeInfoExt and getChildren supplies the room types. The flags are marked GsonIgnore,
 * unlike the info and the child list. Equality and hashing use only basicRoomTypeID, so in sets
 * and maps groups are matched by that id alone, whatever their children.
 */
package com.ctrip.minotro.common.model.view.bean;

import com.Hotel.MinoTro.sender.model.entity.BasicRoomTypeInfoExt;
import com.Hotel.MinoTro.sender.model.entity.RoomTypeEntityExt;
import com.android.common.app.ExGroup;
import com.android.common.utils.HashCodeHelper;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class BasicRoomTypeInfoGroupBean implements ExGroup<RoomTypeEntityExt> {
    public BasicRoomTypeInfoExt basicRoomTypeInfoExt;
    public List<RoomTypeEntityExt> roomTypeInfos;
    @GsonIgnore
    public boolean isExpanded;
    @GsonIgnore
    public boolean isChecked;

    @GsonIgnore
    public boolean isLoadPrice;

    public BasicRoomTypeInfoGroupBean(){}
    public BasicRoomTypeInfoGroupBean(BasicRoomTypeInfoExt basicRoomTypeInfoExt){this.basicRoomTypeInfoExt = basicRoomTypeInfoExt;}

    public BasicRoomTypeInfoExt getBasicRoomTypeInfo() {
        // Never returns null; when the info is missing a new empty object is returned, which
        // equals relies on when reading the other group's id.
        return basicRoomTypeInfoExt == null ? new BasicRoomTypeInfoExt(): basicRoomTypeInfoExt;
    }

    @Override
    public List<RoomTypeEntityExt> getChildren() {
        // The list is created lazily and kept, so callers can add children straight to the
        // returned list.
        if(roomTypeInfos == null)
            roomTypeInfos = new ArrayList<>();
        return roomTypeInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        } else {
            // A group without info is equal to no group, not even to itself.
            if(this.basicRoomTypeInfoExt == null)
                return false;
            BasicRoomTypeInfoGroupBean groupBean = (BasicRoomTypeInfoGroupBean) o;
            return this.basicRoomTypeInfoExt.basicRoomTypeID == groupBean.getBasicRoomTypeInfo().basicRoomTypeID;
        }
    }

    @Override
    public int hashCode() {
        // Without info the identity hash is used instead of the id.
        if(basicRoomTypeInfoExt == null) return super.hashCode();
        return HashCodeHelper.getInstance().appendInt(basicRoomTypeInfoExt.basicRoomTypeID).hashCode();
    }
}
