/*
 * Request body whose only field, masterHotelId, is read from Storage when the object is built.
 * Create it after the stored master hotel is set.
 */
package com.Hotel.MinoTro.sender.model.request.hotelStatistics;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FetchCpcOverviewRequestType extends EbkBaseRequest {
    //主酒店ID
    public Integer masterHotelId = Storage.getMasterHotelId();

    public FetchCpcOverviewRequestType() {
        AppMethodBeat.i(2029);
        AppMethodBeat.o(2029);
    }
}
