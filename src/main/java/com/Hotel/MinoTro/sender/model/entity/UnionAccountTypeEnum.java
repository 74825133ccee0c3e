/*
 * Holds the single union account type WX and a Robust patch hook.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 登录时支持的联合登录账号类型
 */
public enum UnionAccountTypeEnum {
    WX;

    public static ChangeQuickRedirect changeQuickRedirect;
}
