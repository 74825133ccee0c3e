/*
 * Adds a single public hotelId, 0 until assigned, to EbkBaseRequest.
 */
package com.Hotel.MinoTro.sender.model.request;

public class ChangeHotelRequestType extends EbkBaseRequest{
	public int hotelId;
}
