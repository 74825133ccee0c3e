/*
 * Paged query for the details of one sale batch. Callers set the page index, page size and batch
 * id.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

/**
 * Description :查询bookingstate批次详情的请求类型
 */
public class GetBookingStateBatchDetailRequestType extends EbkBaseRequest {

    public int pageIndex;

    public int pageSize;

    /**
     * 售卖批次号
     */
    public int batchId;
}
