/*
 * Plain state holder for batch room-status edits: room types, date ranges, status strings and
 * flags, plus two request-code constants. The defaults are roomStatus "UNDO", an empty bedStatus
 * and all flags false.
 */
package com.ctrip.minotro.common.model.view.room;

import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.ctrip.minotro.common.model.view.EbkViewModel;

import java.util.Calendar;
import java.util.List;

public class RoomStatusBatchViewModel extends EbkViewModel {
    public static final int REQUEST_SET_DURATION = 0;
    public static final int REQUEST_SELECT_ROOM_TYPE = 1;

    private static final long serialVersionUID = -3327214118273770876L;

    public List<HotelRoomTypesEntity> hotelRoomTypes;
    public int sellNumberTypeIndex = 0;
    public Calendar selectedBegin, selectedEnd;
    public String roomStatus = "UNDO";
    public String bedStatus = "";
    public boolean isSetAllQuantity = false;
    public boolean ltsale = false;
    public boolean hasBedStatus = false;
    public Calendar selectBegin;
    public Calendar selectEnd;
}
