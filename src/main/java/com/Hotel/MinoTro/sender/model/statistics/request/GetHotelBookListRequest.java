package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

/**
 * Request for the booking list. datetype is 1 for a week range and 2 for a month range.
 */
public class GetHotelBookListRequest extends EbkBaseRequest {

    private static final long serialVersionUID = 8654035425473091122L;

    ///<summary>
    ///1:按周范围查询；2：按月范围查询；
    ///</summary>
    public Integer datetype;
    ///<summary>
    ///YYYY-MM-DD，当查询按周、或月、季、年数据列表时：为起始日期，YYYY-MM-DD
    ///</summary>
    public String dt;
    ///<summary>
    ///month字段当按月查询指定月时：为YYYY-MM, * 当按月查询多个月列表时：无需传入本字段，请将其置空值NULL
    ///</summary>
    public String month;
    ///<summary>
    ///当按周查询多周列表时：如查询最近5周数据时，此字段为5
    ///当按月查询指定月时：为YYYY-MM
    ///当按月查询多个月列表时：为最近5个月，此字段为5
    ///</summary>
    public Integer suffix;
    ///<summary>
    ///当按周查询指定周数据时：为起始日期，YYYY-MM-DD
    ///当按周查询多周列表时：无需传入本字段，请将其置空值NULL
    ///当按月查询指定月时：为YYYY-MM
    ///当按月查询多个月列表时：无需传入本字段，请将其置空值NULL
    ///</summary>
    public String week;
    ///<summary>
    ///YYYY-MM-DD，只有在按日查询列表时使用（tt为-1，为同比时询）, 此时，在dt 中 传 起始的本期日期，以-开头，并max（suffix）周，如最大上升4周，则传-4。
    ///</summary>
    public String updt;
    ///<summary>
    ///1-7。表示，起始的本期日期对应的周的本期对应的周的周一日期。
    ///</summary>
    public Integer upsuffix;
    ///<summary>
    ///单一酒店必传，主账号或多酒店账号不需要传
    ///</summary>
    public Integer hotelid;
    ///<summary>
    ///多酒店的主账号必传，单一酒店账号不需要传
    ///</summary>
    public Integer masterhotelid;

    /**
     * Leaves datetype, dt, month, suffix, week, updt and upsuffix null for the caller to set.
     */
    public GetHotelBookListRequest() {
        super();
        // Chooses between hotelid and masterhotelid from the stored account type. The unchosen
        // field stays null.
        if (!HotelSettingsStore.isMasterAccount(FEbkBaseApplicationImpl.mContext)) {
            hotelid = HotelSettingsStore.getHotelId(FEbkBaseApplicationImpl.mContext);
        } else {
            masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
        }
    }

}
