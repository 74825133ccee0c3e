/*
 * Defines four dialog kinds, alongside the shared changeQuickRedirect hook field.
 */
package ctrip.android.component.dialog;

import com.meituan.robust.ChangeQuickRedirect;

public enum CtripDialogType {
    SINGLE,
    EXCUTE,
    CUSTOMER,
    PROGRESS;

    public static ChangeQuickRedirect changeQuickRedirect;
}
