package com.ctrip.minotro.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Declaration order is the code mapping, so reordering or inserting a constant changes what each
 * integer means.
 */
public enum OrderButtonEntityType {
    CONFIRM,
    REJECT,
    CHANGEBOOKINGNO,
    INFOMATION;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps an integer code back to a constant by its declaration position, and returns null rather
     * than throwing.
     */
    public static OrderButtonEntityType findByOrdinal(Integer ordinal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ordinal}, null, changeQuickRedirect, true, 14526, new Class[]{Integer.class}, OrderButtonEntityType.class);
        if (proxy.isSupported) {
            return (OrderButtonEntityType) proxy.result;
        }
        OrderButtonEntityType[] values = values();
        // For example, 2 gives CHANGEBOOKINGNO, while null, -1 or 4 give null.
        return (ordinal == null || ordinal.intValue() < 0 || ordinal.intValue() >= values.length) ? null : values[ordinal.intValue()];
    }
}
