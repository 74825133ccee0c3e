/*
 * Wraps a single EntryEntityBudataExt, which its getter and setter store and return unchanged.
 */
package com.chat.sender.model;

import com.meituan.robust.ChangeQuickRedirect;

public class EntryEntityBudata {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EntryEntityBudataExt ext;

    public EntryEntityBudataExt getExt() {
        return this.ext;
    }

    public void setExt(EntryEntityBudataExt entryEntityBudataExt) {
        this.ext = entryEntityBudataExt;
    }
}
