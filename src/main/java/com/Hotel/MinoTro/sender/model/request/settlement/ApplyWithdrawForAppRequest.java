/*
 * Withdrawal application holding a sale batch number, a hotel id, a prepare-withdraw flag and the
 * deduction records to apply, all set directly by the caller.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.entity.settlement.EbkBookDeductionRecord;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.util.List;

public class ApplyWithdrawForAppRequest extends EbkBaseRequest {
    private static final long serialVersionUID = 2252934470381331891L;

    /**
     * 售卖批次号
     */
    public long batchId;
    /**
     * 酒店Id
     */
    public int hotel;

    public boolean isPrepareWithdraw;

    public List<EbkBookDeductionRecord> deductList;
}
