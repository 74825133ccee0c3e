/*
 * Response wrapping the room's sale calendar as a single RoomPriceCalendarEntity, marked @Expose
 * for Gson.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.RoomPriceCalendarEntity;
import com.google.gson.annotations.Expose;

public class GetRoomPriceCalendarResponseType extends EbkBaseResponse {

    private static final long serialVersionUID = -8842810728042505564L;

    /**
     * 待售日历
     */
    @Expose
    public RoomPriceCalendarEntity roomPriceCalendar;
}
