/*
 * Has no fields or methods; an instance conveys only its type.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

public class OrderListScrollEvent {
}
