/*
 * Seventeen order button types with int values 0 to 16 in declaration order. findByOrdinal
 * resolves an Integer back to a constant after the Robust patch in changeQuickRedirect declines
 * the call.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum  OrderButtonType {
    //接单/回复确认
    Confirm(0),
    //拒单
    Reject(1),
    //确认客户取消订单
    ConfirmCancel(2),
    //拒绝客户取消订单
    RejectCancel(3),
    //修改订单号
    ChangeBookingNo(4),
    //信用住
    ConfirmCredit(5),
    //拆房
    ConfirmTwiceRooms(6),
    //电话接单
    ConfirmTelephone(7),
    ConfirmAutoConfirmed(8),
    //编辑并接单
    ConfirmEdit(9),
    //编辑并拒单
    RejectEdit(10),
    //办理入住
    CheckIn(11),
    //同意预修改
    PreModifyAccept(12),
    //拒绝预修改
    PreModifyReject(13),
    //取消预修改申请
    PreModifyCancel(14),
    FeeCancel(15),
    FreeCancel(16);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The value equals the ordinal for each constant, which is what lets findByOrdinal index
     * values() directly. Append new constants with the next value to keep this true.
     */
    private final int value;

    OrderButtonType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OrderButtonType findByOrdinal(Integer code) {
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {code},null, changeQuickRedirect,true,1404,new Class[]{Integer.class},OrderButtonType.class);
        if(proxyResult.isSupported)
           return (OrderButtonType)proxyResult.result;
        //------------
        OrderButtonType[] orderButtonTypes = values();
        // Null or out-of-range codes return null. For example, 11 gives CheckIn and 17 gives null.
        return (code == null || code < 0 || code >= orderButtonTypes.length) ? null : orderButtonTypes[code];
    }
}
