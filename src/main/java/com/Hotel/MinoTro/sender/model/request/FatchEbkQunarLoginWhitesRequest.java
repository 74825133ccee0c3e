package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.common.storage.Storage;

public class FatchEbkQunarLoginWhitesRequest extends EbkBaseRequest {

    private static final long serialVersionUID = 8810560822565132666L;
    /**
     * Set once from Storage.getMasterHotelId(), the same source BFFReqHead uses for masterHotelid.
     */
    public final int ctripMasterHotelId;

    public FatchEbkQunarLoginWhitesRequest() {
        super();
        ctripMasterHotelId = Storage.getMasterHotelId();
    }
}
