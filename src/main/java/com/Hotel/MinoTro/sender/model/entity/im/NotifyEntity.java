/*
 * Plain data holder for a message notification: who created and operates it, its validity window,
 * push settings, payload text and record state, with every time field held as a RetGMTCalendar.
 */
package com.Hotel.MinoTro.sender.model.entity.im;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

/**
 * 消息通知实体
 */

public class NotifyEntity {
    public String category;
    public String huid;
    public String creator;
    public String operator;
    public String source;
    public RetGMTCalendar starttime;
    public RetGMTCalendar deadtime;
    public int level;
    public int pushtype;
    public int pushstatus;
    public String notifydata;
    public RetGMTCalendar datachangeLasttime;
    public String biztype;
    public int status;
    public int notifytype;
    public String content;
    public boolean needpush;
    public RetGMTCalendar dataCreatetime;
    public boolean deleted;
    public int id;
    public String notifykey;
}
