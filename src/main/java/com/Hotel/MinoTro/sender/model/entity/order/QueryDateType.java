package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;

public enum  QueryDateType  {
    /**
     * ALL is the first constant, at ordinal 0.
     */
    ALL,
    OrderDate,
    ArrivalDate,
    DepartureDate;

    public static ChangeQuickRedirect changeQuickRedirect;
}
