/*
 * Paged query for bookingstate batches across the hotels in Storage. The constructor fills
 * hotelIds, and callers set the page index and size.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Description :查询bookingstate批次的请求类型
 */
public class GetBookingStateBatchListRequest extends EbkBaseRequest {

    public List<Integer> hotelIds;

    public int pageIndex;

    public int pageSize;

    public GetBookingStateBatchListRequest() {
        AppMethodBeat.i(2013);
        hotelIds = Storage.getHotelCodes();
        AppMethodBeat.o(2013);
    }
}
