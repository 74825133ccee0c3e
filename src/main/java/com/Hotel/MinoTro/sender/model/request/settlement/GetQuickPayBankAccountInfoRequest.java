/*
 * Request for quick-pay bank account info, carrying only the master hotel id that the constructor
 * reads from Storage.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetQuickPayBankAccountInfoRequest extends EbkBaseRequest {
    private static final long serialVersionUID = 7531757185951246729L;

    /**
     * Final, so it cannot change after construction.
     */
    public final int masterHotelId;

    public GetQuickPayBankAccountInfoRequest() {
        AppMethodBeat.i(2019);
        this.masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(2019);
    }
}
