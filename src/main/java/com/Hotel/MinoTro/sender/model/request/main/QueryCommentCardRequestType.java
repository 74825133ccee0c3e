/*
 * Comment-card query whose constructor fills both hotel ids from storage.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class QueryCommentCardRequestType extends EbkBaseRequest {
    public Integer hotelid;
    public Integer masterhotelid;

    public QueryCommentCardRequestType() {
        AppMethodBeat.i(1959);
        this.masterhotelid = Storage.getMasterHotelId();
        // A hotel belonging to "SHT" uses the hotel code; any other hotel uses the master hotel
        // id.
        Integer valueOf = "SHT".equals(CrnStorage.getHotelBelongTo()) ? Integer.valueOf(Storage.getHotelCodeInt()) : Storage.getMasterHotelId();
        this.hotelid = valueOf;
        // Unless all hotels are chosen, the hotel code overrides the choice above, so the "SHT"
        // check only decides hotelid when isChooseAll is true.
        if (!Storage.isChooseAll()) {
            this.hotelid = Integer.valueOf(Storage.getHotelCodeInt());
        }
        AppMethodBeat.o(1959);
    }
}
