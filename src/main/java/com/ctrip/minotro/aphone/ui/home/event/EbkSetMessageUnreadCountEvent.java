/*
 * Pairs an unread count with a type code, where 0, 1 and 2 are named constants; setType does not
 * check the code against them. The no-arg constructor leaves both at 0, which reads as
 * TYPE_MESSAGE with no unread items.
 */
package com.ctrip.minotro.aphone.ui.home.event;

import com.meituan.robust.ChangeQuickRedirect;

public class EbkSetMessageUnreadCountEvent {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_TODO = 2;

    private int type;
    private int unreadCount = 0;

    /**
     * Static, so one value is shared by every instance rather than carried by each event.
     */
    public static boolean showBadge = false;

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public EbkSetMessageUnreadCountEvent() {
    }

    public EbkSetMessageUnreadCountEvent(int type, int unreadCount) {
        this.type = type;
        this.unreadCount = unreadCount;
    }
}
