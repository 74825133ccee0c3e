package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

/**
 * Request for the actual sales index. The constructor fills in exactly one of hotelid or
 * masterhotelid, chosen by the account type stored in HotelSettingsStore.
 */
public class GetHotelActualIndexInfoRequest extends EbkBaseRequest {

    private static final long serialVersionUID = -2478426069999853286L;

    ///<summary>
    ///pv、uv日均传1,其他传0，年、季按月汇总数据
    ///</summary>
    public int datetype;
    ///<summary>
    ///YYYY-MM-DD，当查询按日、周、或月、季、年数据列表时：为起始日期，YYYY-MM-DD
    /// 当按周查询指定周数据如本周时：为本周任意一天，YYYY-MM-DD
    /// 当按月查询指定月时：无需传入本字段，请将其置空值NULL
    //////</summary>
    public String dt;
    ///<summary>
    ///当按周查询指定周数据时：为起始日期，YYYY-MM-DD
    /// 当按周查询多周列表时：无需传入本字段，请将其置空值NULL
    /// 当按月查询指定月时：为YYYY-MM
    /// 当按月查询多个月列表时：无需传入本字段，请将其置空值NULL
    ///</summary>
    public String week;
    ///<summary>
    ///month字段当按月查询指定月时：为YYYY-MM, * 当按月查询多个月列表时：无需传入本字段，请将其置空值NULL
    ///</summary>
    public String month;
    ///<summary>
    ///当按日、周、月的本周期维度查询数据时：无需传分段，请置空，或传默认值0
    ///当按日、周、月的同比维度查询数据时：按同期传分段。如当datetype传1传按日维度时，同比维度按照周，本维度按日，传1表示周一~周日，传2表示周二~周一，……，传7表示周日~周六
    ///当按季、年维度查询数据时：无需传分段，请置空，或传默认值0
    ///</summary>
    public int suffix;
    ///<summary>
    ///YYYY-MM-DD，只有在按日查询列表时使用（datetype为-1，为同比时询）, 此时，在dt 中 传 起始的本期日期，以-开头，并max（suffix）周，如最大上升4周，则传-4。
    ///</summary>
    public String updt;
    ///<summary>
    ///1-7, 表示，起始的本期日期对应的周的本期对应的周的周一日期。
    ///</summary>
    public int upsuffix;
    ///<summary>
    ///单一酒店必传，主账号或多酒店账号不需要传
    ///</summary>
    public int hotelid;
    ///<summary>
    ///多酒店的主账号必传，单一酒店账号不需要传
    ///</summary>
    public int masterhotelid;

    /**
     * Builds the request for the current account. Callers set datetype, dt, week, month and updt
     * themselves.
     */
    public GetHotelActualIndexInfoRequest() {
        super();
        // int fields already default to 0. These assignments make explicit that 0 means "no
        // segment" for suffix and upsuffix.
        this.suffix = 0;
        this.upsuffix = 0;
        // A single-hotel account sends hotelid and a master account sends masterhotelid. The field
        // that is not filled stays 0.
        if (!HotelSettingsStore.isMasterAccount(FEbkBaseApplicationImpl.mContext)) {
            hotelid = HotelSettingsStore.getHotelId(FEbkBaseApplicationImpl.mContext);
        } else {
            masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
        }
    }

}
