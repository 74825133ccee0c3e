/*
 * Builds a paged query for pre-audited orders. The page size is fixed at 50, and the hotel IDs are
 * read from Storage once, in the constructor, so the caller only sets pageIndex.
 */
package com.Hotel.MinoTro.sender.model.request.audit;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 获取预审核订单
 */
public class GetHotelPreAuditedOrder4APPRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -2377403235142852610L;

    @Expose
    public final int pageSize;
    @Expose
    public int pageIndex;
    @Expose
    public List<Integer> hotelIds;

    public GetHotelPreAuditedOrder4APPRequest() {
        // Because pageSize is final, every instance asks for pages of 50.
        pageSize = 50;
        hotelIds = Storage.getHotelCodes();
    }
}
