package com.ctrip.minotro.aphone.ui.home.event;

/**
 * 设置 {@code 我的 } {@code 红点}
 * <p>
 * {@link #showRedPoint} {@code 是否显示}
 * <p>
 */
public class EbkSetShowMineRedPointEvent {
    /**
     * Set once by the constructor; true asks for the red point on the mine entry to be shown,
     * false to hide it.
     */
    public boolean showRedPoint;

    public EbkSetShowMineRedPointEvent(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }
}
