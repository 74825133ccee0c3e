package com.Hotel.MinoTro.sender.model.entity.order;

/**
 * The order states an order query can filter by; All is the default.
 */
public enum QueryOrderStatus {
    /**
     * All comes first, so it has ordinal 0 and is values()[0].
     */
    All,
    Unprocess,
    Accepted,
    Rejected,
    Canceled,
    Changed
}
