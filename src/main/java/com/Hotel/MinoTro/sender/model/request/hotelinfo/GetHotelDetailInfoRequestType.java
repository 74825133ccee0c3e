/*
 * Asks for a hotel's detail info. Its only field, masterHotelId, is final and is captured from
 * Storage when the object is created.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

public class GetHotelDetailInfoRequestType extends EbkBaseRequest implements Serializable {
    private static final long serialVersionUID = -9082705839926918292L;

    public final Integer masterHotelId = Storage.getMasterHotelId();
    
}
