/*
 * Two order processing outcomes, Accept and Reject, plus a Robust patch hook.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;

public enum  OrderProcessEnum {
    Accept,
    Reject;

    public static ChangeQuickRedirect changeQuickRedirect;
}
