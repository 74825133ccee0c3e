/*
 * Gson-mapped bidding log entry. handleDate turns its raw GMT time strings into display strings,
 * so it must run after parsing and before submitDate, startTime or endtTime is read.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.android.common.utils.time.TimeUtils;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class BiddingLogDto implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -3714065885910404794L;

    @Expose
    public String submitName;
    @Expose
    public String submitTime;
    @Expose
    public String biddingFG;
    @Expose
    public String biddingPP;
    @Expose
    public String startDate;
    @Expose
    public String endDate;
    @Expose
    public int state;
    @Expose
    public String stateDesc;

    public String submitDate;
    public String startTime;
    public String endtTime;

    public void handleDate() {
        // When the patch hook reports the call as supported, the body is skipped and the derived
        // fields stay unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        submitDate = TimeUtils.formatFromGMTDate(submitTime, "yyyy-MM-dd HH:mm");
        startTime = TimeUtils.formatFromGMTDate(startDate);
        endtTime = TimeUtils.formatFromGMTDate(endDate);
    }
}
