/*
 * Response for one settlement batch's order details, with paging counts and batch totals.
 * changeRspToOldEntity converts it into a GetBookingStateBatchDetailResult. Paging and batch
 * fields go into one Data object, and each OrderDetail becomes a SettleDataIncome. The nested
 * OrderDetail and PromotionDetail classes only hold received data. Their promotion lists, bid
 * fields and boolean flags are not copied by the conversion.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.common.model.GetBookingStateBatchDetailResult;
import com.ctrip.minotro.common.model.SettleDataIncome;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment: 获取生活补贴or其他 批次明细列表 Response
 */
public class GetBookingStateBatchDetailResponseType extends EbkBaseResponse {
    /**
     * Passed to PatchProxy.proxy in changeRspToOldEntity; an isSupported result replaces the whole
     * conversion.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<OrderDetail> orderDetails;
    public int pageIndex;
    public int pageCount;
    public int dataCount;
    public int quantity;
    public String settlementAmount;
    public String batchName;



    /**
     * Builds a new result on each call and only reads this response's fields. quantity is turned
     * into a string, so 3 becomes "3".
     */
    public GetBookingStateBatchDetailResult changeRspToOldEntity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1663, new Class[0]);
        if (proxyResult.isSupported) {
            return (GetBookingStateBatchDetailResult) proxyResult.result;
        }
        AppMethodBeat.i(2119);
        GetBookingStateBatchDetailResult listResult = new GetBookingStateBatchDetailResult();


        // Data is created with a plain qualified new, so it is a static nested class of the result
        // type.
        GetBookingStateBatchDetailResult.Data data = new GetBookingStateBatchDetailResult.Data();
        data.PageIndex = pageIndex;
        data.PageCount = pageCount;
        data.setDataCount(dataCount);
        data.setQuantity(String.valueOf(quantity));
        data.setSettlementAmount(settlementAmount);
        data.setBatchName(batchName);

        // 设置 SettleDatas
        if (null != orderDetails && orderDetails.size() > 0) {
            List<SettleDataIncome> settleDataIncomes = new ArrayList<>();
            for (OrderDetail orderDetail : orderDetails) {
                SettleDataIncome settleDataIncome = new SettleDataIncome();
                settleDataIncome.OrderId = orderDetail.orderId;
                settleDataIncome.SettlementId = orderDetail.settlementId;
                settleDataIncome.ClientName = orderDetail.clientName;
                settleDataIncome.HtlConfirmNo = orderDetail.confirmNo;
                settleDataIncome.RoomName = orderDetail.roomName;
                settleDataIncome.RoomNameEn = orderDetail.roomNameEn;
                settleDataIncome.BeginDate = orderDetail.checkInDate;
                settleDataIncome.EndDate = orderDetail.checkOutDate;
                // The int room count is stringified; 2 becomes "2".
                settleDataIncome.Quantity = String.valueOf(orderDetail.quantity);
                settleDataIncome.PayType = orderDetail.payType;
                settleDataIncome.Cost = orderDetail.cost;
                // Amount takes price no matter which payType the order has.
                settleDataIncome.Amount = orderDetail.price;
                // InvoiceGiftCardAmount is filled from invoiceNum.
                settleDataIncome.InvoiceGiftCardAmount = orderDetail.invoiceNum;
                settleDataIncome.Currency = orderDetail.currency;
                // payType fills both PayType and SettlementPriceType.
                settleDataIncome.SettlementPriceType = orderDetail.payType;
                // SettlementPrice depends on payType: "P" takes price, "C" takes prePayNum, and
                // any other value, including null, leaves it unset. For example, payType "C" with
                // price "500" and prePayNum "450" gives Amount "500" and SettlementPrice "450".
                if ("P".equals(orderDetail.payType)) {
                    settleDataIncome.SettlementPrice = orderDetail.price;
                } else if ("C".equals(orderDetail.payType)) {
                    settleDataIncome.SettlementPrice = orderDetail.prePayNum;
                }
                // Output order follows orderDetails, one SettleDataIncome per element.
                settleDataIncomes.add(settleDataIncome);
            }
            data.setSettlementDatas(settleDataIncomes);
        }
        listResult.setData(data);
        AppMethodBeat.o(2119);
        return listResult;
    }


    /**
     * One order row of the batch as received; only part of its fields reach SettleDataIncome in
     * changeRspToOldEntity.
     */
    public class OrderDetail {
        public String orderId;
        public long settlementId;
        public String roomName;
        public String roomNameEn;
        public String clientName;
        public int quantity;
        public String price;
        public String payType;
        public String bidStatus;
        public String bidAmount;
        public String checkInDate;
        public String checkOutDate;
        public String confirmNo;
        public String cost;
        public String invoiceNum;
        public String currency;
        public String prePayNum;
        public boolean isPromotion;
        public List<PromotionDetail> optionalItems; // 优加价格映射
        public List<PromotionDetail> promotionDetailList;//优加细节
        public String promotionTotalCost;
        public String promotionTotalPrice;
        public boolean IsWalletPay;//是否是FG订单

        public boolean isCompensation;//是否是调账单，true是调账单，false不是
        public String compensationStatus;

        public boolean isSettlementBuyout;//是否是可买断订单，true可买断，false不可买断

        /**
         * One promotion line with its cost, price and currency; the conversion never reads it.
         */
        public class PromotionDetail {
            public String promotionName;
            public String cost;
            public String price;
            public String currency;
        }
    }
}
