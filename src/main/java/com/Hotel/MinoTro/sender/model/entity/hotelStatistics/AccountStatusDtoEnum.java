/*
 * Account states Normal and Close, with a static Robust patch hook field.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 账户状态
 */
public enum AccountStatusDtoEnum {
    Normal,Close;

    public static ChangeQuickRedirect changeQuickRedirect;
}
