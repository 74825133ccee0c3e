/*
 * Holds the commission batch list response and converts it into the shared
 * HotelCommissionBatchListResult model. The response is a list of page groups. Each group carries
 * paging counts, hotel, currency, totals and token, plus a nested list of single batches.
 * changeRspToOldEntity walks both levels in order: each group becomes one Data entry and each
 * nested batch becomes one common HotelCommissionBatch. BigDecimal amounts are turned into
 * strings, with an empty string used when the amount is null.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.common.model.HotelCommissionBatch;
import com.ctrip.minotro.common.model.HotelCommissionBatchListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取所有佣金批次列表
 */
public class GetHotelCommissionBatchListResponseType extends EbkBaseResponse {
    /**
     * Static hook passed to PatchProxy.proxy so that a loaded patch can take over methods of this
     * class; it is shared by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Top-level groups as received; when null or empty, the converted result gets no Data list at
     * all.
     */
    public List<HotelComminsionBatchList> bookingCommisionBatchs;

    /**
     * One page of batches together with its paging counts and totals; an inner class, so each
     * instance belongs to an enclosing response.
     */
    public class HotelComminsionBatchList {
        public String currency;
        public int dataCount;
        public int pageIndex;
        public int pageCount;
        public String strEndDate;
        public int hotelId;
        public List<Integer> commissiomBatchIds;
        public int responseStatus;
        public String totalAmount;
        public String token;
        /**
         * Nested batches of this group; each one becomes a common HotelCommissionBatch during
         * conversion.
         */
        public List<HotelCommisionBatch> bookingCommisionBatchs;
    }

    /**
     * A single commission batch as sent by the service; its amounts come partly as BigDecimal and
     * partly as String, and conversion treats the two kinds differently.
     */
    public class HotelCommisionBatch {
        public String department;// 事业部
        public String departmentTag;// 事业部id
        public int hotelId; // 酒店id
        public String companyId;// 公司id
        public int batchId;// 批次id
        public String batchName;// 批次名称
        public String currency;// 币种
        public BigDecimal adjustAmount;// 调整项
        public BigDecimal paidAmount;// 已支付金额
        public String unPayAmount; // 未支付金额
        public BigDecimal ctripConfirmRoomCount; // 确认间数
        public String ctripConfirmCommissionAmount; // 平台确认佣金
        public BigDecimal commissionAmount;// 佣金(总)
        public String paymentStatus; // 支付状态
        public boolean isSupplierHasConfirmCommissionAmount;// 供应商是否确认
        public BigDecimal commissionReward;// 佣金奖励
        public String token;// 佣金金额明细Token
        public int dataCount;// 数据条数
        public int pageIndex;// 页面索引
        public int pageCount;// 页面数量
        public double deductRate; //扣除率
        public String isCheckPay; // 对账是否支付
    }

    /**
     * Builds a new result on each call and never returns null. With no groups, the result is an
     * empty instance whose data was never set.
     */
    public HotelCommissionBatchListResult changeRspToOldEntity() {
        // Lets a loaded patch supply the result instead; when it does, the value is returned at
        // once and the trace marks below are skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1665, new Class[0]);
        if (proxyResult.isSupported) {
            return (HotelCommissionBatchListResult) proxyResult.result;
        }
        // Trace entry mark, paired with the exit mark of the same id just before the return; any
        // new early return needs its own exit call.
        AppMethodBeat.i(2126);
        HotelCommissionBatchListResult result = new HotelCommissionBatchListResult();
        // A null list and an empty list are treated alike: both skip the whole mapping.
        if (bookingCommisionBatchs != null && bookingCommisionBatchs.size() > 0) {
            List<HotelCommissionBatchListResult.Data> dataList = new ArrayList<>();
            HotelCommissionBatchListResult.Data data;
            for (HotelComminsionBatchList bookingCommisionBatch : bookingCommisionBatchs) {
                // Data is an inner class of the result, so each entry is created through the
                // result instance it will belong to.
                data = result.new Data();
                data.PageIndex = bookingCommisionBatch.pageIndex;
                data.setHotelID(bookingCommisionBatch.hotelId);
                data.DataCount = bookingCommisionBatch.dataCount;
                data.PageCount = bookingCommisionBatch.pageCount;
                data.setCommissiomBatchIDs((ArrayList<Integer>) bookingCommisionBatch.commissiomBatchIds);
                data.setCurrency(bookingCommisionBatch.currency);
                data.setStrEndDate(bookingCommisionBatch.strEndDate);
                data.setResponseStatus(bookingCommisionBatch.responseStatus);
                data.setTotalAmount(bookingCommisionBatch.totalAmount);
                data.setToken(bookingCommisionBatch.token);
                // A group without batches still adds a Data entry, only without a batch list.
                if (bookingCommisionBatch.bookingCommisionBatchs != null && bookingCommisionBatch.bookingCommisionBatchs.size() > 0) {
                    List<com.ctrip.minotro.common.model.HotelCommissionBatch> hotelCommissionBatches = new ArrayList<>();
                    for (HotelCommisionBatch hotelCommisionBatch : bookingCommisionBatch.bookingCommisionBatchs) {
                        com.ctrip.minotro.common.model.HotelCommissionBatch batch = new com.ctrip.minotro.common.model.HotelCommissionBatch();
                        // A null BigDecimal becomes "", otherwise toString keeps the scale, so
                        // 12.50 is passed on as "12.50" and not "12.5".
                        batch.setAdjustAmount(hotelCommisionBatch.adjustAmount == null ? "" : hotelCommisionBatch.adjustAmount.toString());
                        batch.setBatchId(hotelCommisionBatch.batchId);
                        batch.setBatchName(hotelCommisionBatch.batchName);
                        batch.setCommissionAmount(hotelCommisionBatch.commissionAmount == null ? "" : hotelCommisionBatch
                                .commissionAmount.toString());
                        batch.setCommissionReward(hotelCommisionBatch.commissionReward == null ? "" : hotelCommisionBatch
                                .commissionReward.toString());
                        // String amounts are copied as they are, null included, unlike the
                        // BigDecimal ones above.
                        batch.setCtripConfirmCommissionAmount(hotelCommisionBatch.ctripConfirmCommissionAmount);
                        batch.setCtripConfirmRoomCount(hotelCommisionBatch.ctripConfirmRoomCount == null ? "" : hotelCommisionBatch
                                .ctripConfirmRoomCount.toString());
                        batch.setCurrency(hotelCommisionBatch.currency);
                        // deductRate is a primitive double, so it is always converted; 0.15 gives
                        // "0.15" and an unset rate gives "0.0", never "".
                        batch.setDeductRate(String.valueOf(hotelCommisionBatch.deductRate));
                        batch.setDepartment(hotelCommisionBatch.department);
                        batch.DepartmentTag = hotelCommisionBatch.departmentTag;
                        batch.HotelID = hotelCommisionBatch.hotelId;
                        batch.IsCheckPay = hotelCommisionBatch.isCheckPay;
                        batch.setSupplierHasConfirmCommissionAmount(hotelCommisionBatch.isSupplierHasConfirmCommissionAmount);
                        batch.setPaidAmount(hotelCommisionBatch.paidAmount == null ? "" : hotelCommisionBatch.paidAmount.toString());
                        batch.setPaymentStatus(hotelCommisionBatch.paymentStatus);
                        batch.setUnPayAmount(hotelCommisionBatch.unPayAmount);
                        batch.token = hotelCommisionBatch.token;
                        hotelCommissionBatches.add(batch);
                    }
                    // Set only when at least one batch was mapped.
                    data.setBookingCommisionBatchs(hotelCommissionBatches);
                }
                dataList.add(data);
            }
            // Data is set only on this path, so an empty input leaves it unset rather than holding
            // an empty list.
            result.setData(dataList);
        }
        // Exit mark matching the entry mark; it must stay on the normal return path.
        AppMethodBeat.o(2126);
        return result;
    }
}
