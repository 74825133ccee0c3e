/*
 * Request for quick-pay invoice info, holding just the master hotel id read from Storage in the
 * constructor.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetQuickPayInvoiceInfoRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -4334583164219400393L;

    /**
     * Final, so it is set once at construction and never changes.
     */
    public final int masterHotelId;

    public GetQuickPayInvoiceInfoRequest() {
        AppMethodBeat.i(2018);
        this.masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(2018);
    }
}
