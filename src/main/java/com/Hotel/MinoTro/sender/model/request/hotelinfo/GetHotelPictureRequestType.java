/*
 * Asks for hotel pictures of the stored master hotel. hotelPictureTypeId and cateType are sent as
 * the caller sets them and stay null otherwise.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

public class GetHotelPictureRequestType extends EbkBaseRequest implements Serializable {
	private static final long serialVersionUID = 2362252855908349782L;

	public final Integer masterHotelId = Storage.getMasterHotelId();
	public Integer hotelPictureTypeId;
	public String cateType;
}
