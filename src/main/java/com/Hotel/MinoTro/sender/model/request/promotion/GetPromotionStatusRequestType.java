/*
 * Requests promotion status for the stored master hotel, built with super(true) like the promotion
 * request. tabId lacks @Expose, so Gson in exposed-only mode leaves it out.
 */
package com.Hotel.MinoTro.sender.model.request.promotion;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetPromotionStatusRequestType extends EbkBaseRequest {
    @Expose
    public Integer masterHotelId;
    public String tabId;

    public GetPromotionStatusRequestType() {
        super(true);
        AppMethodBeat.i(2078);
        masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(2078);
    }
}
