package com.Hotel.MinoTro.sender.model.request.imbff.common;

import java.io.Serializable;

/**
 * The order an order message refers to.
 */
public class IMMessageOrder implements Serializable {
    private String orderId;

    /**
     * The order id is fixed at construction; there is no setter.
     */
    public IMMessageOrder(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
