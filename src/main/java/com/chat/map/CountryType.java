/*
 * A two-valued enum that separates domestic from overseas cases and carries a static patch hook
 * field.
 */
package com.chat.map;

import com.meituan.robust.ChangeQuickRedirect;

public enum CountryType {
    Domestic,
    Oversea;
    public static ChangeQuickRedirect changeQuickRedirect;
}
