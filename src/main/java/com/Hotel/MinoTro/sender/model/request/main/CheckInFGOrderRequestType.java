/*
 * Payload for a check-in action on an order, identified by hotel, order and room, with actionType
 * preset to 2.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class CheckInFGOrderRequestType extends EbkBaseRequest {
    public String clientName;
    public String confirmNo;
    public int hotel;
    public long orderId;
    public String otoken;
    public int fgid;
    public String roomNo;
    public int actionType = 2;
}
