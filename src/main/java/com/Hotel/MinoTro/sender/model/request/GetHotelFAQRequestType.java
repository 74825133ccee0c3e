/*
 * Paged FAQ query whose constructor fills a time window ending now and the hotel identity from
 * storage; pageIndex starts at 0 and pageSize at 20.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetHotelFAQRequestType extends EbkBaseRequest {

    private static final long serialVersionUID = -6535680735290546271L;

    @Expose
    public int pageIndex = 0;

    @Expose
    public int pageSize = 20;

    public GetHotelFAQRequestType() {
        this.pageSize = 20;
        // 7,776,000,000 ms is 90 × 86,400,000 ms per day; currentTimeMillis is called separately
        // for each bound, so the span can exceed 90 days by a few milliseconds.
        this.startTime = System.currentTimeMillis() - 7776000000L; // 近90天内
        this.endTime = System.currentTimeMillis();
        // hotelID and hotelCompany are final, so these constructor assignments are their only
        // values.
        this.hotelID = Storage.getMasterHotelId();
        this.hotelCompany = CrnStorage.getHotelCompany2();
    }


    @Expose
    @SerializedName("starttime")
    public long startTime;

    @Expose
    @SerializedName("endtime")
    public long endTime;

    @Expose
    @SerializedName("HotelID")
    public final int hotelID;

    @Expose
    public final long hotelCompany;
}
