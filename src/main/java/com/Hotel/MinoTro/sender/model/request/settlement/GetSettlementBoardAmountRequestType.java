/*
 * Request for settlement board amounts covering the hotel codes held in Storage, which the
 * constructor sets as hotelIdList.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GetSettlementBoardAmountRequestType extends EbkBaseRequest {
    /**
     * 酒店ID
     */
    public List<Integer> hotelIdList;

    public GetSettlementBoardAmountRequestType() {
        AppMethodBeat.i(2020);
        hotelIdList = Storage.getHotelCodes();
        AppMethodBeat.o(2020);
    }

}
