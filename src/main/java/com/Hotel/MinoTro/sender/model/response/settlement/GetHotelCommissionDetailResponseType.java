/*
 * Holds one page of settlement details for a commission batch and converts it into the shared
 * GetHotelCommissionBatchDetailResult model. changeRspToOldEntity always creates a single Data
 * object holding the paging counts and the batch name. It then maps each detail row, in order,
 * into a SettleDataExpense.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.common.model.GetHotelCommissionBatchDetailResult;
import com.ctrip.minotro.common.model.SettleDataExpense;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询指定批次佣金详情
 */
public class GetHotelCommissionDetailResponseType extends EbkBaseResponse {
    /**
     * Static hook passed to PatchProxy.proxy so that a patch can replace the conversion below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int pageIndex;
    public int pageCount;
    public int dataCount;
    public String batchName; // 批次名称
    /**
     * Detail rows of this page; when null or empty, the settle data list stays unset, but the
     * paging fields and the batch name are still filled.
     */
    public List<HotelCommisionDetail> settleData;

    public class HotelCommisionDetail {
        public long settlementId;
        public long orderId;
        public String currency;
        public String quantity;
        public String commissionAmount;
        public String roomName;
        public String roomNameEn;
    }

    /**
     * Never returns null; the result always carries a Data object, even when there are no rows.
     */
    public GetHotelCommissionBatchDetailResult changeRspToOldEntity() {
        // If a patch answers, its result is returned at once and no trace marks are written.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1666, new Class[0]);
        if (proxyResult.isSupported) {
            return (GetHotelCommissionBatchDetailResult) proxyResult.result;
        }
        // Trace entry mark, paired with the exit mark of the same id before the return.
        AppMethodBeat.i(2117);
        GetHotelCommissionBatchDetailResult mGetHotelCommissionBatchDetailResult = new GetHotelCommissionBatchDetailResult();
        GetHotelCommissionBatchDetailResult.Data data = new GetHotelCommissionBatchDetailResult.Data();
        data.PageIndex = pageIndex;
        data.PageCount = pageCount;
        data.setDataCount(dataCount);
        data.setBatchName(batchName);
        if (settleData != null && settleData.size() > 0) {
            List<SettleDataExpense> bookingCommisiomDeductions = new ArrayList<>();
            for (HotelCommisionDetail detail : settleData) {
                SettleDataExpense hotelCommisionDetail = new SettleDataExpense();
                hotelCommisionDetail.SettlementId = detail.settlementId;
                // The order id is the only field whose type changes: 123456789 becomes
                // "123456789", while the settlement id stays a long.
                hotelCommisionDetail.OrderId = String.valueOf(detail.orderId);
                hotelCommisionDetail.Currency = detail.currency;
                hotelCommisionDetail.Quantity = detail.quantity;
                hotelCommisionDetail.CommissionAmount = detail.commissionAmount;
                hotelCommisionDetail.RoomName = detail.roomName;
                hotelCommisionDetail.RoomNameEn = detail.roomNameEn;
                bookingCommisiomDeductions.add(hotelCommisionDetail);
            }
            data.setSettleDataList(bookingCommisiomDeductions);
        }
        // Data is attached whether or not any rows were mapped.
        mGetHotelCommissionBatchDetailResult.setData(data);
        AppMethodBeat.o(2117);
        return mGetHotelCommissionBatchDetailResult;
    }
}
