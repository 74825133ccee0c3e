package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

/**
 * Request for the basic index. datetype is 0 for day, 1 for week and 2 for month.
 */
public class GetHotelBaseIndexInfoRequest extends EbkBaseRequest {

    private static final long serialVersionUID = 6188967913017525128L;

    ///<summary>
    ///0：按日；1：按周；2：按月；
    ///</summary>
    public Integer datetype;
    ///<summary>
    ///当查询的datetype 为 日 0（按日, 则传入日期，如：2013-06-06,标识 2013-06-06 到 2013-06-12 的数据
    ///（按周 1）周一的日期)
    ///</summary>
    public String dt;
    ///<summary>
    ///当查询的datetype 为 日 0（按日, 请忽略此)
    ///（按周 1）
    ///当前周的周一的日期。
    ///当前周：
    ///2013-06-20 到 2013-06-26
    ///</summary>
    public String week;
    ///<summary>
    ///当查询的datetype 为 日 0(按周，请忽略此)
    ///（按月 2）
    ///当前月1号的日期。
    ///当前月：
    ///2013-06月
    ///</summary>
    public String month;
    ///<summary>
    ///要对比前多少天、周、月的数据
    ///</summary>
    public Integer suffix;
    ///<summary>
    ///要对比近多少天、周、月内的数据，如果不需要则忽略此项
    ///</summary>
    public Integer upsuffix;
    ///<summary>
    ///期望穿越的起始日期，可指定月 或 周 的起始日期。可忽略
    ///</summary>
    public String updt;
    ///<summary>
    ///单一酒店必传，主账号或多酒店账号不需要传
    ///</summary>
    public Integer hotelid;
    ///<summary>
    ///多酒店的主账号必传，单一酒店账号不需要传
    ///</summary>
    public Integer masterhotelid;

    /**
     * Only the hotel identity is filled in here. Every other field stays null until the caller
     * sets it.
     */
    public GetHotelBaseIndexInfoRequest() {
        super();
        // Master accounts get masterhotelid and all others get hotelid. Exactly one of the two is
        // non-null.
        if (!HotelSettingsStore.isMasterAccount(FEbkBaseApplicationImpl.mContext)) {
            hotelid = HotelSettingsStore.getHotelId(FEbkBaseApplicationImpl.mContext);
        } else {
            masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
        }
    }

}
