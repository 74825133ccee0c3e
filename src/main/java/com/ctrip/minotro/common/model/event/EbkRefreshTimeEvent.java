/*
 * Bus message carrying a refresh time as a mutable RetGMTCalendar under the fixed tag
 * EbkRefreshTimeEvent.
 */
package com.ctrip.minotro.common.model.event;

import com.android.common.app.rx.bus.event.EbkMessageEvent;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

public class EbkRefreshTimeEvent extends EbkMessageEvent {
    public RetGMTCalendar time;

    public EbkRefreshTimeEvent(RetGMTCalendar time) {
        super("EbkRefreshTimeEvent");
        this.time = time;
    }
}
