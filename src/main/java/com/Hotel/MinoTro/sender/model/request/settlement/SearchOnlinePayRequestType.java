/*
 * Request for online banking payment links for several merchant bills of one master hotel. The
 * bill id list and master hotel id sit in package-private fields reached through plain getters and
 * setters.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 批量查询网银支付URL包装类型请求实体
 */
public class SearchOnlinePayRequestType extends EbkBaseRequest {
    /**
     * Static Robust patch hook, null until a patch assigns it. None of the accessors here consult
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 商家账单号列表
     */
    List<Integer> commissionBatchIdList;
    /**
     * master酒店ID
     */
    int masterHotelId;

    public List<Integer> getCommissionBatchIdList() {
        return commissionBatchIdList;
    }

    public int getMasterHotelId() {
        return masterHotelId;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change this request.
     */
    public void setCommissionBatchIdList(List<Integer> commissionBatchIdList) {
        this.commissionBatchIdList = commissionBatchIdList;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }
}
