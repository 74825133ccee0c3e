/*
 * Builds the parameters for a list query of actual-sales index data. The constructor fills in the
 * account's own id from stored settings, and the caller sets the date type, start date and period
 * count before sending.
 */
package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

public class GetHotelActualListRequest extends EbkBaseRequest {

    private static final long serialVersionUID = -8705601655975121866L;

    ///<summary>
    ///1:按周范围查询；2：按月范围查询；-1：按月简讯查询
    ///</summary>
    public Integer datetype;
    ///<summary>
    ///YYYY-MM-DD，当查询按周、或月、季、年数据列表时：为起始日期，YYYY-MM-DD
    ///当datetype为-1(按月简讯查询时)，：为YYYY-MM
    ///</summary>
    public String dt;
    ///<summary>
    ///当按周查询多周列表时：如查询最近5周数据时，此字段为5
    ///当按月查询指定月时：为YYYY-MM、default=0
    ///当按月查询多个月列表时：为最近5个月，此字段为5
    ///当datetype为-1(按月简讯查询时)，：为最近5个月，此字段为5
    ///</summary>
    public Integer suffix;
    public Integer upsuffix;
    ///<summary>
    ///单一酒店必传，主账号或多酒店账号不需要传
    ///</summary>
    public Integer hotelid;
    ///<summary>
    ///多酒店的主账号必传，单一酒店账号不需要传
    ///</summary>
    public Integer masterhotelid;

    public GetHotelActualListRequest() {
        super();
        // A single-hotel account gets hotelid and a master account gets masterhotelid. The other
        // field stays null, matching the field comments on which id each account type must send.
        if (!HotelSettingsStore.isMasterAccount(FEbkBaseApplicationImpl.mContext)) {
            hotelid = HotelSettingsStore.getHotelId(FEbkBaseApplicationImpl.mContext);
        } else {
            masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
        }
    }

}
