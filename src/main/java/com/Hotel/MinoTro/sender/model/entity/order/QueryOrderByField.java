package com.Hotel.MinoTro.sender.model.entity.order;

/**
 * The field an order list is sorted by: booking date or arrival date.
 */
public enum QueryOrderByField {
    /**
     * Order fixes ordinal(): FormDate is 0 and Arrival is 1.
     */
    FormDate,
    Arrival
}
