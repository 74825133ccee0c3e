/*
 * Builds a room-status update request from either a whole base room (floor) or a single room type
 * held by the view model. createUpdateRoomListRequest rebuilds updateRoomStatusEntityList on every
 * call, makes one UpdateRoomStatusEntity per room type, fills the shared fields through bindData
 * and sets roomstatus from an opened flag, then hands the list to the request as its items.
 * startDate and endDate must be set before that call for them to reach the entities.
 */
package com.ctrip.minotro.common.model.view;

import com.Hotel.MinoTro.sender.model.entity.room.HotelRoomStatusBaseRoomEntity;
import com.Hotel.MinoTro.sender.model.entity.room.HotelRoomStatusRoomTypeEntity;
import com.Hotel.MinoTro.sender.model.entity.room.UpdateRoomStatusEntity;
import com.Hotel.MinoTro.sender.model.request.room.UpdateRoomStatusRequestType;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class UpdateRoomStatusViewModel extends EbkViewModel {
    private static final long serialVersionUID = -383691477465020653L;
    public HotelRoomStatusBaseRoomEntity baseRoomEntity;
    public HotelRoomStatusRoomTypeEntity roomTypeEntity;
    public List<UpdateRoomStatusEntity> updateRoomStatusEntityList;
    public String startDate;
    public String endDate;

    /**
     * Copies hotel and room id from the room type and resets quantity, bed status and the force
     * and all-quantity flags. Dates are copied only when non-blank, so a blank startDate or
     * endDate leaves the entity's own value in place.
     */
    public void bindData(UpdateRoomStatusEntity updateRoomStatusEntity,HotelRoomStatusRoomTypeEntity roomType){
        updateRoomStatusEntity.hotel = roomType.hotel;
        updateRoomStatusEntity.roomid = roomType.roomID;
        updateRoomStatusEntity.needUpdateRelationRoom = true;
        updateRoomStatusEntity.roomquantity = 0;
        updateRoomStatusEntity.bedStatus = "";
        updateRoomStatusEntity.isForce = false;
        updateRoomStatusEntity.isSetAllQuantity = false;
        if(!StringUtils.isNullOrWhiteSpace(startDate))
            updateRoomStatusEntity.startdate = startDate;
        if(!StringUtils.isNullOrWhiteSpace(endDate))
            updateRoomStatusEntity.enddate = endDate;
    }

    private void addRoomStatusEntity(HotelRoomStatusRoomTypeEntity roomType){
        final UpdateRoomStatusEntity updateRoomStatusEntity = new UpdateRoomStatusEntity();
        bindData(updateRoomStatusEntity, roomType);
        // In whole-floor mode every room type takes its status from the base room's opened flag,
        // not from its own.
        updateRoomStatusEntity.roomstatus = baseRoomEntity.getOpened()? "N": "G";
        this.updateRoomStatusEntityList.add(updateRoomStatusEntity);
    }

    public UpdateRoomStatusRequestType createUpdateRoomListRequest(boolean isUpdateWholeFloor){
        // A fresh list on each call keeps the items of an earlier request out of the next one.
        this.updateRoomStatusEntityList = new ArrayList<>();
        UpdateRoomStatusRequestType ret = new UpdateRoomStatusRequestType();
        if(isUpdateWholeFloor)
        {
            if(this.baseRoomEntity != null)
            {
                Stream
                        .of(this.baseRoomEntity.roomtypes)// 过滤掉空对象
                        .filter(item -> item != null)
                        .forEach(item -> addRoomStatusEntity(item));
            }
        }else{
            // With no roomTypeEntity the request is still returned, with an empty items list.
            if(this.roomTypeEntity != null)
            {
                final UpdateRoomStatusEntity updateRoomStatusEntity = new UpdateRoomStatusEntity();
                bindData(updateRoomStatusEntity, roomTypeEntity);
                // Here the status comes from the single room type's own opened flag.
                updateRoomStatusEntity.roomstatus = roomTypeEntity.getOpened()? "N": "G";
                this.updateRoomStatusEntityList.add(updateRoomStatusEntity);
            }
        }
        ret.items = this.updateRoomStatusEntityList;
        return ret;
    }
}
