/*
 * Queries a traffic-index list for the stored master hotel id, which is fixed at construction. The
 * caller supplies dt, datetype and suffix.
 */
package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

public class GetHotelTrafficListRequest extends EbkBaseRequest {

    private static final long serialVersionUID = 908980603533818491L;

    ///<summary>
    ///要获取的主间ID
    ///</summary>
    public final Integer masterhotelid;
    ///<summary>
    ///datetype为1（按周）时，传回具体传输的日期则认为是当前周，如 2013-06-25 为当前周 周二到周一，以此类推。
    ///datetype为2（按月）时，传回具体传输的日期，则认为是本月起始日期。
    ///dt:不可为空
    ///</summary>
    public String dt;
    /**
     * Has no comment or default; like suffix, it stays null until the caller assigns it.
     */
    public Integer datetype;
    ///<summary>
    ///起止周 或 额外指定的起止日期之和 numeric(1, 0)
    ///</summary>
    public Integer suffix;

    public GetHotelTrafficListRequest() {
        super();
        this.masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
    }
}
