/*
 * Request to confirm an FG settlement bill, carrying the commission bill number, the hotel id and
 * the master account hotel id. The fields are package-private, so code outside this package
 * reaches them only through the accessors below.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 确认FG结算出账单
 */
public class ConfirmFGBillRequestType extends EbkBaseRequest {
    /**
     * Static Robust patch hook, null until a patch assigns it. None of the accessors here consult
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 佣金账单号
     */
    int batchId;
    /**
     * 酒店号
     */
    int hotelId;
    /**
     * 主账号酒店号
     */
    int masterHotelId;

    public int getBatchId() {
        return batchId;
    }

    public int getHotelId() {
        return hotelId;
    }

    public int getMasterHotelId() {
        return masterHotelId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }
}
