/*
 * Five custom order query filters, starting with None, plus a static Robust patch hook field.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;

public enum  QueryCustemFilter {
    None,
    //待入住
    UnCheckIn,
    //今日入住
    TodayCheckIn,
    //今日预订
    TodayOrder,
    //等待开票
    UnBookingInvoice;

    public static ChangeQuickRedirect changeQuickRedirect;
}
