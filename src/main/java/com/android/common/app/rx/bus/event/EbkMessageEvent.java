/*
 * Serializable base event for RxBus; its only payload is the final tag string given at
 * construction.
 */
package com.android.common.app.rx.bus.event;

import java.io.Serializable;

/**
 * 功能： RxBus传递的信息
 */
public class EbkMessageEvent implements Serializable {
    private static final long serialVersionUID = 8603121143566008447L;
    public final String tag;

    public EbkMessageEvent(String messageString) {
        this.tag = messageString;
    }
}
