/*
 * Represents one day's price and cost and builds a readable label for that day. getDisplayDate
 * prefers the preformatted dateStr and converts the raw date through TimeUtils only when dateStr
 * is blank. In both cases it appends the weekday in parentheses when week is present.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;

public class DailyPrice implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -4781684937077453171L;
    public String date;
    public BigDecimal price;
    public BigDecimal cost;
    public String dateStr;
    public String week;

    public String getDisplayDate() {
        // When the patch proxy reports that it supports this call, its result is returned and
        // nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1532, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The AppMethodBeat.i and .o calls bracket the method for tracing, so o must run before
        // the return.
        AppMethodBeat.i(2151);
        String displayDate = "";
        // Example: dateStr "03-05" with week "Mon" gives "03-05(Mon)". A blank dateStr makes the
        // label come from converting date instead.
        if (!StringUtils.isNullOrWhiteSpace(dateStr)) {
            displayDate = dateStr;
            if (!StringUtils.isNullOrWhiteSpace(week)) {
                displayDate += "(" + week + ")";
            }
        } else {
            if (!StringUtils.isNullOrWhiteSpace(week)) {
                displayDate = TimeUtils.convertGMTDateFromDate(date) + "(" + week + ")";
            } else {
                displayDate = TimeUtils.convertGMTDateFromDate(date);
            }
        }
        AppMethodBeat.o(2151);
        return displayDate;
    }
}
