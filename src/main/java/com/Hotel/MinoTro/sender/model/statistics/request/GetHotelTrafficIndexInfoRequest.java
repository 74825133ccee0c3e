package com.Hotel.MinoTro.sender.model.statistics.request;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

/**
 * Request for the traffic index. It always sends masterhotelid, even for a single-hotel account.
 */
public class GetHotelTrafficIndexInfoRequest extends EbkBaseRequest {

    private static final long serialVersionUID = -3669328490004429835L;

    ///<summary>
    ///datetype为1（按周）时，传回具体传输的日期则认为是当前周，如 2013-06-25 为当前周 周二到周一，以此类推。
    ///datetype为2（按月）时，传回具体传输的日期，则认为是本月起始日期。
    ///dt:不可为空
    ///</summary>
    public String dt;
    ///<summary>
    ///suffix:要对比前多少天(0：代表不对比)
    ///</summary>
    public int suffix;
    ///<summary>
    ///upsuffix:要对比近多少天
    ///</summary>
    public int upsuffix;
    ///<summary>
    ///0：按日（已废弃）；1：按周；2：按月；
    ///</summary>
    public int datetype;
    ///<summary>
    ///masterhotelid:多酒店的主账号必传，如果是单一酒店则传默认值
    ///</summary>
    public int masterhotelid;
    ///<summary>
    ///updt:期望穿越的起始日期，可指定月 或 周 的起始日期。
    ///</summary>
    public String updt;
    ///<summary>
    ///month:如果dt字段输入的是当前月的日期，请忽略此项
    ///查询以月为单位（datetype 为-1 ，0，2 ）的数据时，此项传输的是 以月的第几天为开始，如 第2天为开始的日期 为 2013-06-02至2013-07-01，则传入2
    ///</summary>
    public String month;
    ///<summary>
    ///week:如果dt字段输入的是当前周的日期，请忽略此项
    ///查询以周为单位（datetype 为-1，1 ）的数据时，此项传输的是周天数，如，周二至周一 则传入2
    ///</summary>
    public String week;

    /**
     * Defaults to weekly mode with no comparison. The caller must still set dt, which the field
     * comment says must not be empty.
     */
    public GetHotelTrafficIndexInfoRequest() {
        super();
        this.suffix = 0;
        this.upsuffix = 0;
        // 1 selects weekly mode, because day mode (0) is marked as no longer used.
        this.datetype = 1;
        // masterhotelid is set here for every account type, with no single-hotel branch.
        this.masterhotelid = HotelSettingsStore.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
    }
}
