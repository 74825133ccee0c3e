/*
 * Plain holder that pairs an integer business type with its EntryEntityBudata payload through
 * public fields and matching getters and setters, with no checks on either value.
 */
package com.chat.sender.model;

import com.meituan.robust.ChangeQuickRedirect;

public class EbkChatEntryEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EntryEntityBudata buData;
    public int buType;

    public EntryEntityBudata getBuData() {
        return this.buData;
    }

    public int getBuType() {
        return this.buType;
    }

    public void setBuData(EntryEntityBudata entryEntityBudata) {
        this.buData = entryEntityBudata;
    }

    public void setBuType(int buType) {
        this.buType = buType;
    }
}
