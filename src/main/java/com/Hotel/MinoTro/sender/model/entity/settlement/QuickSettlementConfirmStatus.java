/*
 * Lists the settlement confirmation states, with only a static redirect field besides them.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.meituan.robust.ChangeQuickRedirect;

public enum QuickSettlementConfirmStatus {
    Unknow, ToConfirm, Reconfirm, ConfirmShow;


    public static ChangeQuickRedirect changeQuickRedirect;
}
