/*
 * Defines fourteen order actions, each with an int value from 0 to 13 in declaration order, and
 * two lookups back to a constant. findByOrdinal indexes the values() array by position, and
 * getOrderActionType matches the exact constant name. Both first offer the call to the Robust
 * patch in changeQuickRedirect and return null when nothing matches.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum  OrderActionType {
    Confirm(0),
    Reject(1),
    Confirm_Cancel(2),
    Reject_Cancel(3),
    Confirm_Credit(4),
    Confirm_Risk(5),
    Confirm_AutoConfirmed(6),
    Confirm_TwiceRooms(7),
    Reject_TwiceRooms(8),
    ChangeBookingNo(9),
    ConfirmOnlineChooseRoom(10),
    AuditCheckIn(11),
    Free_Cancel(12),
    Fee_Cancel(13);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Because value equals ordinal for every constant, findByOrdinal also works as a lookup by
     * value. Reordering or inserting constants breaks that link.
     */
    private final int value;

    OrderActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OrderActionType findByOrdinal(Integer code) {
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {code},null, changeQuickRedirect,true,1400,new Class[]{Integer.class},OrderActionType.class);
        // A supporting patch's result is returned without running the bounds check.
        if(proxyResult.isSupported)
           return (OrderActionType)proxyResult.result;
        //------------
        OrderActionType[] orderActionTypes = values();
        // Null, negative or too-large codes give null instead of an index error. For example, 3
        // gives Reject_Cancel and 14 gives null.
        return (code == null || code < 0 || code >= orderActionTypes.length) ? null : orderActionTypes[code];
    }

    public static OrderActionType getOrderActionType(String name) {
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {name},null, changeQuickRedirect,true,1401,new Class[]{String.class},OrderActionType.class);
        if(proxyResult.isSupported)
           return (OrderActionType)proxyResult.result;
        //------------
         OrderActionType enumValue = null;
        // Matching is case-sensitive against the constant names, and unlisted text leaves null. A
        // null name throws NullPointerException, since Java string switches reject null. A new
        // constant needs its own case here.
        switch (name) {
            case "Confirm":
                enumValue =  OrderActionType.Confirm;
                break;
            case "Reject":
                enumValue =  OrderActionType.Reject;
                break;
            case "Confirm_Cancel":
                enumValue =  OrderActionType.Confirm_Cancel;
                break;
            case "Reject_Cancel":
                enumValue =  OrderActionType.Reject_Cancel;
                break;
            case "Confirm_Credit":
                enumValue =  OrderActionType.Confirm_Credit;
                break;
            case "Confirm_Risk":
                enumValue =  OrderActionType.Confirm_Risk;
                break;
            case "Confirm_AutoConfirmed":
                enumValue =  OrderActionType.Confirm_AutoConfirmed;
                break;
            case "Confirm_TwiceRooms":
                enumValue =  OrderActionType.Confirm_TwiceRooms;
                break;
            case "Reject_TwiceRooms":
                enumValue =  OrderActionType.Reject_TwiceRooms;
                break;
            case "ChangeBookingNo":
                enumValue =  OrderActionType.ChangeBookingNo;
                break;
            case "ConfirmOnlineChooseRoom":
                enumValue =  OrderActionType.ConfirmOnlineChooseRoom;
                break;
            case "AuditCheckIn":
                enumValue =  OrderActionType.AuditCheckIn;
                break;
            case "Free_Cancel":
                enumValue =  OrderActionType.Free_Cancel;
                break;
            case "Fee_Cancel":
                enumValue =  OrderActionType.Fee_Cancel;
                break;
        }
        // For listed names this gives the same result as valueOf, but unknown names give null
        // instead of IllegalArgumentException.
        return enumValue;
    }
}
