/*
 * Real-time data query that copies the master hotel id from storage at construction, so later
 * changes to the stored id don't reach an existing request.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class QueryRealTimeDataRequestType extends EbkBaseRequest {
    public int masterHotelId;

    public QueryRealTimeDataRequestType() {
        AppMethodBeat.i(1947);
        this.masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(1947);
    }
}
