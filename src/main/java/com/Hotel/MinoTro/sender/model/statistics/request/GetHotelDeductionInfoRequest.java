/*
 * Requests deduction records for a preset date range. Every field is final and set once in the
 * constructor, so the object cannot be pointed at another range or hotel after creation.
 */
package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

import java.util.List;

public class GetHotelDeductionInfoRequest extends EbkBaseRequest {

    private static final long serialVersionUID = -6772172630773928232L;

    ///<summary>
    ///1: 最近7天扣款情况，2：最近30天扣款情况，3：最近90天扣款情况
    ///</summary>
    public final int daterange;
    ///<summary>
    ///【可选】为空或0时，默认传当前酒店的 masterhotelid
    ///</summary>
    public final int masterhotelid;
    ///<summary>
    ///【可选】null、空数组时，默认为全部关联酒店
    ///</summary>
    public final List<Integer> hotelids;

    public GetHotelDeductionInfoRequest(int daterange) {
        super();
        // Per the field comment, 1, 2 and 3 select the last 7, 30 and 90 days; any other value is
        // passed through unchecked.
        this.daterange = daterange;
        this.masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
        this.hotelids = HotelSettingsStore.getHotelIds(FEbkBaseApplicationImpl.mContext);
    }
}
