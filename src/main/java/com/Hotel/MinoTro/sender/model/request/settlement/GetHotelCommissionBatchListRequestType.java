/*
 * Paged query for commission batches. The constructor fills hotelIdList from Storage. Callers may
 * add page settings, a comma-separated detail status string and a list of bill numbers.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Description :查询佣金批次(内贸日账/外贸FG)的请求类型
 */
public class GetHotelCommissionBatchListRequestType extends EbkBaseRequest {

    public List<Integer> hotelIdList;

    public int pageIndex;

    public int pageSize;

    /**
     * 明细状态，用逗号分开
     */
    public String selDetail;
    /**
     * 账单号
     */
    public List<Integer> commissiomBatchIdList;

    public GetHotelCommissionBatchListRequestType() {
        AppMethodBeat.i(2014);
        hotelIdList = Storage.getHotelCodes();
        AppMethodBeat.o(2014);
    }

}
