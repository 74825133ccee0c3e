/*
 * Query for quick-pay orders awaiting confirmation for the master hotel taken from Storage.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 批量支付--待确认
 */
public class GetQuickPayToConfirmOrderRequest extends EbkBaseRequest {
    private static final long serialVersionUID = 8649564852460986224L;

    public int pageIndex = 1;
    /**
     * Integer.MAX_VALUE as the page size lets a single page hold any number of orders, so
     * pageIndex can stay at 1.
     */
    public final int pageSize = Integer.MAX_VALUE;
    public final Integer masterHotelId;

    public GetQuickPayToConfirmOrderRequest() {
        AppMethodBeat.i(2011);
        this.masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(2011);
    }
}
