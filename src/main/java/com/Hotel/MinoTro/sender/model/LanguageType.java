/*
 * Lists eight language choices as constants, plus a static Robust patch hook.
 */
package com.Hotel.MinoTro.sender.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 海外本地语言
 */
public enum LanguageType {
    Chinese, English, Japanese, Korean, Thai, Vietnamese, TraditionalChineseTW, TraditionalChinese;

    public static ChangeQuickRedirect changeQuickRedirect;
}
