/*
 * Builds an IM account save request pre-filled from Storage with a fixed opening channel, a
 * status, the master hotel id and the huid.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.storage.Storage;

public class SaveIMAccountRequest extends EbkBaseRequest {

    public final String wayofopening;
    public final String status;
    public Integer masterhotelid;
    public Integer huid;

    public SaveIMAccountRequest(){
        this("T");
    }
    
    public SaveIMAccountRequest(String status) {
        this.wayofopening = "APP-Android";
        // A status that isNullOrWhiteSpace reports as blank is replaced with "T".
        this.status = StringUtils.isNullOrWhiteSpace(status) ? "T" : status;
        this.masterhotelid = Storage.getMasterHotelId();
        // The stored huid is turned into text and parsed with null as the second argument; huid is
        // a boxed Integer, so it can hold null.
        this.huid = NumberUtils.parseInteger(String.valueOf(Storage.getHuid()), null);
    }
}
