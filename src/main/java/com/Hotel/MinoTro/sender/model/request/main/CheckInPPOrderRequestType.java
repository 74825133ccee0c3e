/*
 * Check-in payload that identifies the order only by orderId and otoken, with actionType preset to
 * 2.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class CheckInPPOrderRequestType extends EbkBaseRequest {
    public long orderId;
    public String otoken;
    public int actionType = 2;
}
