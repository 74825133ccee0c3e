/*
 * Request for one event of the current master hotel. eventId stays 0 until the caller sets it, and
 * masterHotelId is copied from Storage when the request is built.
 */
package com.Hotel.MinoTro.sender.model.request.promotion;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetHotelEventRequestType extends EbkBaseRequest {
    @Expose
    public int eventId;
    @Expose
    public int masterHotelId;
    private static final long serialVersionUID = -3740608892586036227L;

    public GetHotelEventRequestType() {
        super();
        AppMethodBeat.i(2075);
        masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(2075);
    }
}
