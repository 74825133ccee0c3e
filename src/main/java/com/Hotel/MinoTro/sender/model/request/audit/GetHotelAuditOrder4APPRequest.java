/*
 * Builds a paged query for orders to audit. The constructor fixes the page size and sets audit
 * status to 1. It also reads the hotel IDs from Storage when the request is created, so the caller
 * only sets pageIndex and nextFGID.
 */
package com.Hotel.MinoTro.sender.model.request.audit;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 获取订单信息协议请求
 */
public class GetHotelAuditOrder4APPRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -2597838111548024047L;

    @Expose
    public int pageIndex;
    @Expose
    public int nextFGID;
    @Expose
    public List<Integer> hotelIds;
    @Expose
    public int auditStatus;
    @Expose
    public final int pageSize;

    public GetHotelAuditOrder4APPRequest(int pageSize) {
        this.pageSize = pageSize;
        auditStatus = 1;//审核状态
        hotelIds = Storage.getHotelCodes();
    }
}
