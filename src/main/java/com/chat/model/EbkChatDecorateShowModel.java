/*
 * Holds one decorated display item: optional childBuld and childLst parts with flags telling which
 * apply, plus an image URL, styled text, and button text and URL, each with its own flag, and a
 * hidden flag.
 */
package com.chat.model;

import android.text.Spannable;

import com.meituan.robust.ChangeQuickRedirect;

public class EbkChatDecorateShowModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EbkChatDecorateShowChildBuldModel childBuld;
    private EbkChatDecorateShowChildLstModel childLst;
    /**
     * Flags and child objects are set independently; isBuld or isLst can be true while the
     * matching child is null, so readers check both.
     */
    private boolean isBuld;
    private boolean isLst;
    public String imgUrl;
    public Spannable text;
    public String btnText;
    public String btnUrl;
    public boolean isBtn;
    public boolean isImage;
    /**
     * Starts false; only setHidden changes it.
     */
    private boolean isHidden = false;

    public EbkChatDecorateShowChildBuldModel getChildBuld() {
        return this.childBuld;
    }

    public EbkChatDecorateShowChildLstModel getChildLst() {
        return this.childLst;
    }

    public boolean isBuld() {
        return this.isBuld;
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    public boolean isLst() {
        return this.isLst;
    }

    public void setBuld(boolean isBuld) {
        this.isBuld = isBuld;
    }

    public void setChildBuld(EbkChatDecorateShowChildBuldModel childBuld) {
        this.childBuld = childBuld;
    }

    public void setChildLst(EbkChatDecorateShowChildLstModel childLst) {
        this.childLst = childLst;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setLst(boolean isLst) {
        this.isLst = isLst;
    }
}
