package com.ctrip.minotro.aphone.ui.home.model;

/**
 * How a home grid item's corner mark is drawn: a count, a red dot, or a short text.
 */
public enum CornerMarkType {
    /**
     * Each grid item's mark takes exactly one of these styles.
     */
    NUMBER,
    REDPOINT,
    TEXT
}
