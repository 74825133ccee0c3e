/*
 * Carries one int position; the constructor accepts any value, negative included, with no range
 * check.
 */
package com.ctrip.minotro.aphone.ui.home.event;

/**
 * 刷新单条审批 item
 * */
public class EbkRefreshAuditItemEvent {

    // 对应位置的审批条目
    public int itemPosition;

    public EbkRefreshAuditItemEvent(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
