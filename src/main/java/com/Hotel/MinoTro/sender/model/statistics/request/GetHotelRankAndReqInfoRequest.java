package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

/**
 * Request for rank and requirement info, keyed only by the master hotel id.
 */
public class GetHotelRankAndReqInfoRequest extends EbkBaseRequest {

    private static final long serialVersionUID = -4813354479798393603L;

    ///<summary>
    ///要获取的酒店主账号id
    ///</summary>
    public final int masterhotelid;

    /**
     * The id is read through FEbkBaseApplicationImpl.mContext and is final, so it cannot be changed
     * after construction.
     */
    public GetHotelRankAndReqInfoRequest() {
        super();
        this.masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
    }
}
