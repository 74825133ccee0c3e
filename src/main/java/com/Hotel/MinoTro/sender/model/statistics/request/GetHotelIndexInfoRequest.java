/*
 * Holds the date and period count for an index summary query. The account's hotel id or
 * master-hotel id is taken from HotelSettingsStore when the request is built.
 */
package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

public class GetHotelIndexInfoRequest extends EbkBaseRequest {

    private static final long serialVersionUID = 3104018506421300607L;

    ///<summary>
    ///格式：2013-01-01
    ///</summary>
    public String dt;
    ///<summary>
    ///起止周 或 额外指定的起止日期之和
    ///</summary>
    public Integer suffix;
    ///<summary>
    ///单一酒店必传，主账号或多酒店账号不需要传
    ///</summary>
    public Integer hotelid;
    ///<summary>
    ///多酒店的主账号必传，单一酒店账号不需要传
    ///</summary>
    public Integer masterhotelid;

    public GetHotelIndexInfoRequest() {
        super();
        // Master accounts send masterhotelid and all others send hotelid. The field not chosen
        // stays null, so only one id goes out.
        if (!HotelSettingsStore.isMasterAccount(FEbkBaseApplicationImpl.mContext))
            hotelid = HotelSettingsStore.getHotelId(FEbkBaseApplicationImpl.mContext);
        else
            masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
    }
}
