/*
 * Supplies tab views for a strip of consecutive days starting at a given date. getItem computes
 * position n as startDate plus n days on a fresh clone, so callers can change the returned
 * Calendar without moving the start. Every position except the last shows a week name, day of
 * month and year-month. The last position is a gray notice text, and isTabEnabled reports it as
 * disabled. indexOfDate and getDate convert between dates and positions.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.time.DateUtils;
import com.android.common.utils.time.TimeUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public class RoomIndicatorAdapter implements TabIndicator.TabIndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the total tab count, including the trailing notice tab, so only dayCount - 1
     * positions show dates.
     */
    private int dayCount;
    private Context context;

    Calendar startDate = null;
    Calendar endDate = null;
    private final boolean isChinese;

    public RoomIndicatorAdapter(Context context, Calendar startDate, int dayCount) {
        this.context = context;
        this.dayCount = dayCount;
        this.startDate = startDate;
        // Cloned so that adding days leaves the caller's startDate unchanged; for example,
        // dayCount 7 gives an endDate six days after the start.
        endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.DAY_OF_MONTH, dayCount - 1);

        isChinese = EbkLanguage.isChinese(context);
    }

    private String getWeekName(Calendar dateTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateTime}, this, changeQuickRedirect, false, 12883, new Class[]{Calendar.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so week - 1 indexes 0 to 6. The
        // resource array must therefore list seven names, beginning with Sunday.
        int week = dateTime.get(Calendar.DAY_OF_WEEK);
        String[] weekNames = context.getResources().getStringArray(R.array.room_week_array);
        return weekNames[week -1];
    }

    @Override
    public View createTabView(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 12882, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = null;

        // Positions 0 to getCount() - 2 are date tabs; with dayCount 7, positions 0 to 5 show
        // dates and position 6 shows the notice.
        if (pos < getCount() - 1) {
            view = LayoutInflater.from(context).inflate(R.layout.room_tab, null);
            TextView week_tv = (TextView) view.findViewById(R.id.week);
            TextView day_tv = (TextView) view.findViewById(ctrip.android.map.R.id.day);
            TextView month_tv = (TextView) view.findViewById(ctrip.android.map.R.id.month);

            Calendar dateTime = (Calendar) getItem(pos);
            week_tv.setText(getWeekName(dateTime));
            day_tv.setText(String.valueOf(dateTime.get(Calendar.DATE)));
            month_tv.setText(DateUtils.formatChinese(dateTime.getTime(), "yyyy-MM"));
        } else {
            // The notice tab is built in code with 10dp padding on every side and 10sp gray text,
            // and is returned directly.
            TextView textView = new TextView(context);
            textView.setText(ResourceUtils.getString(EbkApplicationImpl.getContext(), R.string.room_date_limit, "", 90));
            textView.setPadding(UnitConverterUtils.dip2px(context,10),
                    UnitConverterUtils.dip2px(context,10),
                    UnitConverterUtils.dip2px(context,10),
                    UnitConverterUtils.dip2px(context,10));
            textView.setTextColor(ContextCompat.getColor(context, com.ctrip.ebk.ui.R.color.textColorGray));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            return textView;
        }
        return view;
    }

    @Override
    public boolean isTabEnabled(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 12884, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Disables only the trailing notice tab.
        return pos != getCount() - 1;
    }

    /**
     * 获取day在列表中的索引
     */
    public int indexOfDate(Calendar date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 12881, new Class[]{Calendar.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null date returns -1, and so does a date that matches no position.
        if (date == null) return -1;
        for (int i = 0; i < getCount(); i++) {
            Calendar calendar = (Calendar) getItem(i);
            // Matches through TimeUtils.isSameDay on both millisecond values, and the first
            // matching position wins. The scan also covers the last position, because getItem
            // still returns a date there.
            if (TimeUtils.isSameDay(calendar.getTimeInMillis(), date.getTimeInMillis()))
                return i;
        }
        return -1;
    }

    public Calendar getDate(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12880, new Class[]{Integer.TYPE}, Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        return (Calendar) getItem(position);
    }

    @Override
    public int getCount() {
        return dayCount;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12879, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // For example, position 3 yields a new Calendar three days after startDate. DAY_OF_MONTH
        // arithmetic rolls over into the next month and year.
        Calendar desday = (Calendar) startDate.clone();
        desday.add(Calendar.DAY_OF_MONTH, position);
        return desday;
    }
}
