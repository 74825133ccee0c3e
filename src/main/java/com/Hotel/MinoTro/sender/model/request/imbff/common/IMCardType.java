package com.Hotel.MinoTro.sender.model.request.imbff.common;

import java.io.Serializable;

/**
 * The card a card message shows, by type (e.g. "Did", "TripSupport").
 */
public class IMCardType implements Serializable {
    private String type;

    /**
     * The type is fixed at construction; there is no setter.
     */
    public IMCardType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
