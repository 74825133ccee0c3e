/*
 * Names an order through the constructor's orderId, plus an id that stays null until set, for a
 * room-number status update.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class SetOrderRoomNoStatusRequest extends EbkBaseRequest {
    public Long orderId;
    public Long id;

    public SetOrderRoomNoStatusRequest(Long orderId) {
        this.orderId = orderId;
    }
}
