/*
 * Asks for service-score details for the master hotel id read from stored settings at
 * construction. The id is final, so each request always targets that hotel.
 */
package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

public class GetHotelServiceScoreInfoRequest extends EbkBaseRequest {

    private static final long serialVersionUID = -7386328078129548605L;

    ///<summary>
    ///要获取的主间ID
    ///</summary>
    public final Integer masterhotelid;

    public GetHotelServiceScoreInfoRequest() {
        super();
        this.masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
    }
}
