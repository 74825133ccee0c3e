/*
 * Mutable holder that pairs one piece of formatted text with the DateParseType tagging it;
 * formatWithPattern returns lists of these.
 */
package com.ctrip.ibu.localization.l10n.entity;

public class DateParseEntity {

    private String text;
    private DateParseType type;

    public DateParseEntity(String text, DateParseType type){
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public DateParseType getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(DateParseType type) {
        this.type = type;
    }
}
