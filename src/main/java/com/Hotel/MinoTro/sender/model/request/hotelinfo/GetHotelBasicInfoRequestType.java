/*
 * Asks for a hotel's basic info. Its only field, masterHotelId, is final and is read from Storage
 * when the request is created.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

public class GetHotelBasicInfoRequestType extends EbkBaseRequest implements Serializable {
	private static final long serialVersionUID = 4153507691936506594L;
	
	public final Integer masterHotelId = Storage.getMasterHotelId();

}
