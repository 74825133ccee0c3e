/*
 * Home page card request that reads the master hotel id from Storage at construction, so build it
 * after that id has been stored.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;

public class GetHomePageCardsRequestType extends EbkBaseRequest {

    public int masterHotelId;

    public GetHomePageCardsRequestType() {
        masterHotelId = Storage.getMasterHotelId();
    }


}
