/*
 * Lists three read positions, push, home and notifyList, with only a static redirect field.
 */
package com.Hotel.MinoTro.sender.model.request.enums;

import com.meituan.robust.ChangeQuickRedirect;

public enum SetNotifyReadPositionEnum {
    push, home, notifyList;

    public static ChangeQuickRedirect changeQuickRedirect;
}
