package com.Hotel.MinoTro.sender.model.entity.order;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;

public enum  QueryDateType  {
    /**
     * ALL is the first constant, at ordinal 0.
     */
    ALL(R.string.order_FilterDate_NotLimited, R.string.click_order_list_filter_date_auto),
    OrderDate(0, R.string.click_order_list_filter_date_booking),
    ArrivalDate(R.string.order_DatePicker_Arrival, R.string.click_order_list_filter_date_check_in),
    DepartureDate(R.string.order_DatePicker_Departure, R.string.click_order_list_filter_date_leave);

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The label's string resource; 0 where the resources have none (OrderDate).
     */
    public final int nameResId;

    /**
     * The click code tracked when this date type is chosen.
     */
    public final int resId;

    QueryDateType(int nameResId, int resId) {
        this.nameResId = nameResId;
        this.resId = resId;
    }

    /**
     * The label shown on the date filter tab.
     */
    public String getName(Context context) {
        if (nameResId == 0) {
            return "预订日期";
        }
        return context.getString(nameResId);
    }
}
