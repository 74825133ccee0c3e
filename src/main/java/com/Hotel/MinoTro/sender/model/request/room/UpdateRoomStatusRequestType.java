/*
 * Request carrying a list of room status updates. It can be built empty and filled later, or built
 * around a caller's list.
 */
package com.Hotel.MinoTro.sender.model.request.room;

import com.Hotel.MinoTro.sender.model.entity.room.UpdateRoomStatusEntity;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;

import java.util.List;

public class UpdateRoomStatusRequestType extends EbkBaseRequest {
    private static final long serialVersionUID = 480187852715607408L;

    @Expose
    public List<UpdateRoomStatusEntity> items;

    public UpdateRoomStatusRequestType() {
    }

    public UpdateRoomStatusRequestType(List<UpdateRoomStatusEntity> items) {
        // Keeps the caller's list reference, so later edits to that list change this request.
        this.items = items;
    }
}
