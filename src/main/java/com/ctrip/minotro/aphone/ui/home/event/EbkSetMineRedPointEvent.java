/*
 * Wraps one boolean flag, stored as passed to the constructor.
 */
package com.ctrip.minotro.aphone.ui.home.event;

//展示我的页面的红点
public class EbkSetMineRedPointEvent {

    public boolean showRedPoint;
    public EbkSetMineRedPointEvent(boolean show) {
        this.showRedPoint = show;
    }
}
