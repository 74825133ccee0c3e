/*
 * List element for the hotel college feed, holding link, description, positions, activity time,
 * ranking, status, tags and reading count.
 */
package com.Hotel.MinoTro.sender.model.entity.main;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.util.List;

/**
 * 功能：酒店大学-列表元素
 */
public class HotelCollegeEntity {
    public int id;
    public String url;
    public String linkTo;
    public String desc;
    public String positions;
    public RetGMTCalendar activityTime;
    public int ranking;
    public String status;
    public List<String> tags;
    public int reading;
}
