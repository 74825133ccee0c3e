/*
 * Two login types, HT and EBK, with a Robust patch hook.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;

public enum LoginTypeEnum {
    HT, EBK;

    public static ChangeQuickRedirect changeQuickRedirect;
}
