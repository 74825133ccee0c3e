package com.Hotel.MinoTro.sender.model.entity.order;

/**
 * The channel an order came from, as the order query filters it.
 */
public enum AllicanceName {
    /**
     * ordinal() follows this order; add new constants at the end if ordinals are stored.
     */
    ctrip,
    qunar,
    elong
}
