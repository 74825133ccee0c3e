/*
 * Requests the business-analysis overview for the master hotel and city. Both are read from
 * Storage by field initialisers when the object is created.
 */
package com.Hotel.MinoTro.sender.model.request.hotelStatistics;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;

public class FetchBusinessAnalysisOverViewRequestType extends EbkBaseRequest {

    private static final long serialVersionUID = 8875323591046392369L;

    @Expose
    public int masterHotelId = Storage.getMasterHotelId();

    @Expose
    public int cityId = Storage.getCity();

    public FetchBusinessAnalysisOverViewRequestType() {
        // This passes true to the base constructor, while the other requests here use the implicit
        // no-argument super call.
        super(true);
    }

}
