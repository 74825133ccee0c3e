/*
 * Request for the quick-pay summary, filled at construction with the master hotel id from Storage
 * and the group id from CrnStorage. Both fields stay public and non-final, so callers can override
 * them afterwards.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetQuickPaySummaryRequest extends EbkBaseRequest {
    private static final long serialVersionUID = 7443142004622820176L;

    /**
     * 主账号
     */
    public int masterHotelId;
    /**
     * 集团ID
     */
    public long hotelCompanyId;

    public GetQuickPaySummaryRequest() {
        AppMethodBeat.i(2009);
        masterHotelId = Storage.getMasterHotelId();
        // The group id comes from CrnStorage, a different store from the one that supplies the
        // master hotel id above.
        hotelCompanyId = CrnStorage.getHotelCompany2();
        AppMethodBeat.o(2009);
    }
}
