/*
 * Serializable bean for one point of a hotel order trend, pairing a time label with an order count
 * and a synchronization order count through plain getters and setters.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;

/**
 * 酒店订单趋势Item
 *
 */
public class OrderTrendItem implements Serializable{
    private static final long serialVersionUID = -6434326697783403483L;

    /**
     * The time is an unchecked string, and both counts read zero when never set, so they cannot be
     * told apart from a real zero.
     */
    private String effectTime;
    private int orderQuantity;
    private int synchronizationOrderQuantity;

    public String getEffectTime() {
        return effectTime;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public int getSynchronizationOrderQuantity() {
        return synchronizationOrderQuantity;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setSynchronizationOrderQuantity(int synchronizationOrderQuantity) {
        this.synchronizationOrderQuantity = synchronizationOrderQuantity;
    }
}
