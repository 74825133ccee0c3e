/*
 * Request for room status by room type across the hotels in Storage between two dates. The
 * constructor fills the hotel list, and callers set the start and end date strings.
 */
package com.Hotel.MinoTro.sender.model.request.room;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class GetHotelRoomStatusRoomTypesRequestType extends EbkBaseRequest {
    private static final long serialVersionUID = 5875991009425925130L;

    @Expose
    public List<Integer> hotelIDs;

    @Expose
    public String startDate;

    @Expose
    public String endDate;

    public GetHotelRoomStatusRoomTypesRequestType() {
        AppMethodBeat.i(1996);
        hotelIDs = new ArrayList<Integer>();
        hotelIDs = Storage.getHotelCodes();
        AppMethodBeat.o(1996);
    }
}
