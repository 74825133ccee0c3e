/*
 * Paged query for the details of one commission bill. Callers set the page index, page size and
 * bill number.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

/**
 * Description :查询佣金批次详情(内贸日账/外贸FG)的请求类型
 */
public class GetHotelCommissionDetailRequestType extends EbkBaseRequest {

    public int pageIndex;

    public int pageSize;

    /**
     * 佣金账单号
     */
    public int batchId;

}
