/*
 * Builds a contacts request for one hotel id, fixed once when the object is constructed.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.util.List;

/**
 *
 * 获取联系人请求
 */
public class FetchContactsRequest extends EbkBaseRequest {

    private static final long serialVersionUID = 2064515538843224185L;

    /**
     *
     * 酒店ID
     */
    public final Integer hotelId;

    public FetchContactsRequest(){
        // Takes the first selected hotel code when any are selected, otherwise falls back to
        // Storage.getHotelCodeInt(); with selected codes [12, 40] it sends 12.
        List<Integer> hotelIds = Storage.getSelectedHotelCodes();
        if (hotelIds.size() > 0)
            this.hotelId = hotelIds.get(0);
        else
            this.hotelId = Storage.getHotelCodeInt();
    }
}
