/*
 * Nine order status constants, from Unknown to Noshow in declaration order, with a static Robust
 * patch hook.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;

public enum  OrderStatusType {

    Unknown,
    Pending,
    Receipt,
    Refused,
    Canceled,
    Changed,
    CheckIn,
    PartCheckIn,
    Noshow;

    public static ChangeQuickRedirect changeQuickRedirect;
}
