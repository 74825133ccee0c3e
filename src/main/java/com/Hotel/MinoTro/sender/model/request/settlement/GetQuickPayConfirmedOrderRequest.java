/*
 * Paged query for already-settled quick-pay orders of the master hotel from Storage, optionally
 * narrowed to one order id.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 批量支付--已结算
 */
public class GetQuickPayConfirmedOrderRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -1513250254184630808L;

    /**
     * Pages start at 1. Only the index can move, since pageSize is final at 20.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;
    public final Integer masterHotelId;

    /**
     * Boxed Long, left null unless a caller sets one order to look up.
     */
    public Long orderId;

    public GetQuickPayConfirmedOrderRequest() {
        AppMethodBeat.i(2010);
        this.masterHotelId = Storage.getMasterHotelId();
        AppMethodBeat.o(2010);
    }
}
