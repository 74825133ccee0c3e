/*
 * Home title request; masterHotelId is read from Storage once, when the object is built.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;

public class GetHomeTitleRequestType extends EbkBaseRequest {

    public int masterHotelId;

    public GetHomeTitleRequestType() {
        masterHotelId = Storage.getMasterHotelId();
    }


}
