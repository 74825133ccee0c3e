/*
 * Requests promotions of the type passed to the constructor for the master hotel stored in
 * Storage, building its base with super(true) rather than the no-arg form the event request uses.
 */
package com.Hotel.MinoTro.sender.model.request.promotion;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetPromotionRequestType extends EbkBaseRequest {
    @Expose
    public int promotionType;
    @Expose
    public int masterHotelId;

    public GetPromotionRequestType(int promotionType) {
        super(true);
        AppMethodBeat.i(2077);
        this.promotionType = promotionType;
        masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(2077);
    }
}
