/*
 * Asks for the contact info of one hotel. Unlike most sibling requests, the ID comes from the
 * caller rather than Storage and stays fixed for the request's life.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

public class GetHotelContactInfoRequestType extends EbkBaseRequest implements Serializable {
	private static final long serialVersionUID = -447078599660457502L;

	public final Integer hotelId;

	public GetHotelContactInfoRequestType(Integer hotelId) {
		this.hotelId = hotelId;
	}
}
