/*
 * Carries one OrderSourceType, set by the constructor and kept in a public field.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

public class ChangeOrderSourceTypeEvent {
    public OrderSourceType orderSourceType;

    public ChangeOrderSourceTypeEvent(OrderSourceType orderSourceType) {
        this.orderSourceType = orderSourceType;
    }
}
