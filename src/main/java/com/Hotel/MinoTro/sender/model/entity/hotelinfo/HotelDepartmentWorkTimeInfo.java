/*
 * Holds one department's working days and hours as raw strings and turns them into display text.
 * changeWeekIntegerToString treats each character of weekCode as a 1-based index into the
 * localized room_price_weeks array, then joins the day names with "、" after the day-of-week unit.
 * buildTimeString joins the on and off times with a hyphen. Each method first defers to the Robust
 * patch proxy, and every return path closes its AppMethodBeat.i with a matching AppMethodBeat.o.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelinfo;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 部门上班时间信息
 */
public class HotelDepartmentWorkTimeInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -7477541824928944642L;
    /// <summary>
    /// 每个数字代表星期中的一天
    /// </summary>
    public String weekCode;
    /// <summary>
    /// 上班时间
    /// </summary>
    public String workOnTime;
    /// <summary>
    /// 下班时间
    /// </summary>
    public String workOffTime;

    /**
     * 将weekCode转换为用于显示的星期字符串
     * @return 用于显示的星期字符串，weekCode为空时返回null
     */
    public String changeWeekIntegerToString() {
        // When the proxy reports support for this call, its result is returned and nothing below
        // runs, not even the AppMethodBeat markers.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1435, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2179);
        if (StringUtils.isEmptyOrNull(weekCode)) {
            AppMethodBeat.o(2179);
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        String[] weeks = EbkAppGlobal.getApplicationContext().getResources().getStringArray(R.array.room_price_weeks);
        //周
        stringBuilder.append(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.dayOfWeekUnit_CN));

        // Splitting on the empty pattern gives one-character pieces, and the loop skips any empty
        // piece. Example: "135" appends weeks[0], weeks[2] and weeks[4], each followed by "、", and
        // the trailing separator is removed afterwards.
        String[] weekStrArr = weekCode.split("");
        final List<Integer> intList = new LinkedList<>();
        Stream.of(weekStrArr)
                .forEach(weekStr -> {
                    if (!StringUtils.isEmptyOrNull(weekStr)) {
                        // Each character must be a digit from 1 up to the length of weeks, since w
                        // - 1 is the array index.
                        int w = Integer.parseInt(weekStr);
                        intList.add(w);
                        stringBuilder.append(weeks[w - 1]);
                        stringBuilder.append("、");
                    }
                });
        // 去掉末尾多余的分隔符
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        String tmp = stringBuilder.toString();
        AppMethodBeat.o(2179);
        return tmp;
    }

    /**
     * 将工作时间转换为字符串
     * @return 用于显示的工作时间
     */
    public String buildTimeString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1436, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2186);
        String builder;
        // Both times are required: "09:00" and "18:00" give "09:00-18:00", and if either is empty
        // the result is null rather than a partial range.
        if (!StringUtils.isEmptyOrNull(workOnTime) && !StringUtils.isEmptyOrNull(workOffTime)) {
            builder = workOnTime + "-" + workOffTime;
            AppMethodBeat.o(2186);
            return builder;
        }
        AppMethodBeat.o(2186);
        return null;

    }
}
