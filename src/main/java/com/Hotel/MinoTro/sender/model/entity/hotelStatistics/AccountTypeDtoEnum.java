/*
 * Account types Hotel and Supplier, with a static Robust patch hook field.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 账户类型
 */
public enum AccountTypeDtoEnum {
    Hotel,Supplier;

    public static ChangeQuickRedirect changeQuickRedirect;
}
