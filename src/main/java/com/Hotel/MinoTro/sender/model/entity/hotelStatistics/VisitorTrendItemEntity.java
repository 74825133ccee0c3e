/*
 * Serializable bean for one hourly traffic point, holding an hour label with uv and lastUv counts
 * through plain getters and setters.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;

/**
 * 酒店流量趋势Item
 *
 */
public class VisitorTrendItemEntity implements Serializable{
    private static final long serialVersionUID = -6445789354876437605L;

    /**
     * The hour is an unchecked string, and both counts read zero when never set.
     */
    private String hour;
    private int lastUv;
    private int uv;

    public String getHour() {
        return hour;
    }

    public int getLastUv() {
        return lastUv;
    }

    public int getUv() {
        return uv;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setLastUv(int lastUv) {
        this.lastUv = lastUv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }
}
