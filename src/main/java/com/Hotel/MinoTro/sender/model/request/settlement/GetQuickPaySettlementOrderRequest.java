/*
 * Paged query for quick-pay orders awaiting payment for the master hotel from Storage, optionally
 * narrowed to one order id.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 批量支付--待支付
 */
public class GetQuickPaySettlementOrderRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -1608821283351421973L;

    public int pageIndex = 1;
    /**
     * Fixed at 20 rows per page. Paging moves only through pageIndex, which starts at 1.
     */
    public final int pageSize = 20;
    public final Integer masterHotelId;

    public Long orderId;

    public GetQuickPaySettlementOrderRequest() {
        AppMethodBeat.i(2017);
        this.masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(2017);
    }
}
