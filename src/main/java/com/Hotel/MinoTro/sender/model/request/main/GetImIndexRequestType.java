/*
 * IM index request carrying only masterhotelid, copied from Storage in the constructor, so later
 * changes in Storage do not reach it.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;

public class GetImIndexRequestType extends EbkBaseRequest {

    public int masterhotelid;

    public GetImIndexRequestType() {
        masterhotelid = Storage.getMasterHotelId();
    }
}
