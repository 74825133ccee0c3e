/*
 * Builds the request that confirms one quick-pay order. The constructor reads the master hotel id
 * from Storage, then maps the given order into a ConfirmQuickPayOrderEntity and picks one of three
 * confirm order types. Every branch of the mapping creates a fresh entity, so calling it again
 * discards earlier edits to confirmEntity. getConfirmEntity lazily creates an empty entity when
 * none exists. Both methods first let a Robust patch take over the call.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.entity.settlement.ConfirmQuickPayOrderEntity;
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayToConfirmedOrder;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConfirmQuickPayOrderRequest extends EbkBaseRequest {
    private static final long serialVersionUID = 5655546211147748179L;
    /**
     * Checked by PatchProxy.proxy at the top of the patchable methods. While it is null, no patch
     * applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and set once in the constructor, so a request targets one master hotel for its whole
     * life.
     */
    public final int masterHotelId;

    /** 待确认批量支付详情的实体封装（酒店信息、结算订单信息） */
    public ConfirmQuickPayOrderEntity confirmEntity;

    /**
     * Holds 1, 2 or 3 as chosen by setConfirmOrderTypeForToConfirmedOrder. It stays 0 only if a
     * patch takes over that method.
     */
    public int comfirmOrderType;

    public ConfirmQuickPayOrderRequest(QuickPayToConfirmedOrder order) {
        AppMethodBeat.i(2022);
        // Assigned here because the field is final. The mapping call below never touches it.
        this.masterHotelId = Storage.getMasterHotelId();
        setConfirmOrderTypeForToConfirmedOrder(order);
        AppMethodBeat.o(2022);
    }

    public ConfirmQuickPayOrderEntity getConfirmEntity() {
        // If a Robust patch supports this method, its result is returned and the lazy creation
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1606, new Class[0]);
        if (result.isSupported) {
            return (ConfirmQuickPayOrderEntity) result.result;
        }
        AppMethodBeat.i(2044);
        // Lazily creates an empty entity so callers can fill it without a null check of their own.
        if (confirmEntity == null) {
            confirmEntity = new ConfirmQuickPayOrderEntity();
        }
        AppMethodBeat.o(2044);
        return confirmEntity;
    }

    /**
     * 初始化结算订单confirmOrderType（1.批量支付，2已结算-赔偿费用，3已结算-会员和含返现billing）
     */
    public void setConfirmOrderTypeForToConfirmedOrder(QuickPayToConfirmedOrder order) {
        // A patch that supports this method replaces the whole mapping, leaving comfirmOrderType
        // and confirmEntity as they were.
        if (PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 1605, new Class[]{QuickPayToConfirmedOrder.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2036);
        // Type 1 for a PP quick-pay order. Only the hotel, order id, stay dates, other cost, room
        // and own order id are copied. An order that is both PP quick-pay and compensation lands
        // here, because this test comes first.
        if (order != null && order.isPPQuickPay()) {
            comfirmOrderType = 1;
            this.confirmEntity = new ConfirmQuickPayOrderEntity();
            confirmEntity.hotelId = order.hotelId;
            // The order id arrives as a string and is converted with NumberUtils.parseLong.
            confirmEntity.orderId = NumberUtils.parseLong(order.orderId);
            confirmEntity.eTA = order.checkInDate;
            confirmEntity.eTD = order.checkOutDate;
            confirmEntity.otherCost = order.otherCost;
            confirmEntity.roomId = order.roomId;
            confirmEntity.ownOrderID = order.ownOrderID;
        } else if (order != null && order.isCompensation) {
            comfirmOrderType = 2;
            this.confirmEntity = new ConfirmQuickPayOrderEntity();
            confirmEntity.hotelId = order.hotelId;
            confirmEntity.settlementId = order.settlementId;
            confirmEntity.roomId = order.roomId;
            confirmEntity.ownOrderID = order.ownOrderID;
        } else {
            // Type 3 covers everything else, including a null order; with null the type is still 3
            // but the entity stays empty. Example: an order with isPPQuickPay() false and
            // isCompensation false copies all fourteen fields below, with price going into amount.
            comfirmOrderType = 3;
            this.confirmEntity = new ConfirmQuickPayOrderEntity();
            if (order != null) {
                confirmEntity.eTA = order.checkInDate;
                confirmEntity.eTD = order.checkOutDate;
                confirmEntity.clientName = order.clientName;
                confirmEntity.otherCost = order.otherCost;
                confirmEntity.fGID = order.fGID;
                confirmEntity.hotelId = order.hotelId;
                confirmEntity.status = order.status;
                confirmEntity.isHistoryOrder = order.isHistoryOrder;
                confirmEntity.amount = order.price;
                confirmEntity.cost = order.cost;
                confirmEntity.orderId = NumberUtils.parseLong(order.orderId);
                confirmEntity.settlementId = order.settlementId;
                confirmEntity.roomId = order.roomId;
                confirmEntity.ownOrderID = order.ownOrderID;
            }
        }
        AppMethodBeat.o(2036);
    }
}
