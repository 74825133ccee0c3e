package com.ctrip.ibu.localization.l10n.entity;

/**
 * Which part of a formatted date a piece of text is: the meridiem (AM/PM) marker or plain text.
 */
public enum DateParseType {
    /**
     * Any text that is not the AM/PM marker.
     */
    NONE,
    MERIDIEM
}
