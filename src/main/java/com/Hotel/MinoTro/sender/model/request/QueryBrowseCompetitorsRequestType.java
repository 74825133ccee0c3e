/*
 * Competitor-browse request built with super(true) that starts masterHotelId at the stored master
 * hotel id and lets callers read or replace it.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;

public class QueryBrowseCompetitorsRequestType extends EbkBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int masterHotelId;

    public QueryBrowseCompetitorsRequestType() {
        super(true);
        masterHotelId = Storage.getMasterHotelId();
    }

    public int getMasterHotelId() {
        return masterHotelId;
    }

    /**
     * Overrides the value taken from Storage in the constructor.
     */
    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

}
