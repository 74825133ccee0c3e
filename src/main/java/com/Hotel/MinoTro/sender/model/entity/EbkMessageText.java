/*
 * Mutable view model for a message summary row: title, content, time text, unread count and
 * empty-state text.
 */
package com.Hotel.MinoTro.sender.model.entity;

public class EbkMessageText {
    public String content;
    public String title;
    public String time;
    public int unReadeCunt;
    public boolean showEmptyViews;
    public String emptyStr;
    public long timestamp;
}
