/*
 * Event carrying one FAQItem, which can be reached through the public field or through the getter
 * and setter pair; it stays null until set.
 */
package com.chat.model.even;

import com.chat.sender.model.FAQItem;
import com.meituan.robust.ChangeQuickRedirect;

public class EbkChatClickAssociateEvent extends EbkChatBaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FAQItem item;

    public FAQItem getItem() {
        return item;
    }

    public void setItem(FAQItem item) {
        this.item = item;
    }
}
