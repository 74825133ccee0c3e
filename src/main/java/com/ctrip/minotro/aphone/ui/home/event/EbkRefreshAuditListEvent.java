/*
 * Fieldless marker object; only its class carries meaning, as it holds no data.
 */
package com.ctrip.minotro.aphone.ui.home.event;

/**
 * 刷新审核清单事件
 * */
public class EbkRefreshAuditListEvent {
    public EbkRefreshAuditListEvent() {
    }
}
