/*
 * Asks for the master hotel's unaudited pictures. masterHotelId is final and captured from Storage
 * at construction, so a later hotel switch needs a new request.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

public class GetUnAuditedPictureRequestType extends EbkBaseRequest implements Serializable {
	private static final long serialVersionUID = 6606185086354558610L;
	
	public final Integer masterHotelId = Storage.getMasterHotelId();

}
