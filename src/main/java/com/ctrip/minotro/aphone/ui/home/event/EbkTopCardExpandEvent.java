package com.ctrip.minotro.aphone.ui.home.event;

/**
 * Event payload pairing an expanded flag with an integer expand level, both set by the
 * constructor.
 */
public class EbkTopCardExpandEvent {
    public boolean expanded;
    public int expandLevel;

    public EbkTopCardExpandEvent(boolean expanded, int expandLevel) {
        this.expanded = expanded;
        this.expandLevel = expandLevel;
    }
}
