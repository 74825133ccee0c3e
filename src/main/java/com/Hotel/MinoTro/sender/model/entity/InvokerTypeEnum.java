/*
 * Names the three caller kinds EbkApp, EbkH5 and EbkOnline, with a Robust patch hook.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 调用者类型
 */
public enum InvokerTypeEnum {
    EbkApp, EbkH5, EbkOnline;

    public static ChangeQuickRedirect changeQuickRedirect;
}
