/*
 * Serializable message summary of a title, count, time text and content for Gson; infoCount is a
 * short, so it holds at most 32767.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HotelMsgSummaryInfoEntity implements Serializable {

	private static final long serialVersionUID = 3130747057206744979L;

    @Expose
    public String title;

    @Expose
    public short infoCount;

    @Expose
    public String infoTime;

    @Expose
    public String content;
}
