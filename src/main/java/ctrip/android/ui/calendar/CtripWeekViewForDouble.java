/*
 * Week row for picking two dates, a departure and a return, each with its own allowed range and
 * selection, plus two label strings. initValue stores these values and calls invalidate to
 * schedule a redraw. drawDays leaves the drawing to CtripWeekViewBase.
 */
package ctrip.android.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class CtripWeekViewForDouble extends CtripWeekViewBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Calendar mBackMinDate;
    private Calendar mBackMaxDate;

    private Calendar mSelectedDate;
    private Calendar mReturnSelectedDate;
    private String mDepartText;
    private String mArriveText;

    public CtripWeekViewForDouble(Context context, CtripCalendarTheme theme, boolean isSingle, boolean needHolidayInfo, boolean showCurrentDayBackGround) {
        super(context, theme, needHolidayInfo, showCurrentDayBackGround);
    }

    public void initValue(Calendar minCal, Calendar maxCal, Calendar backMinCal, Calendar backMaxCal, Calendar selectedDate, Calendar returnSelectedDate, boolean arriveIsTime, String departText, String arriveText) {
        if (PatchProxy.proxy(new Object[]{minCal, maxCal, backMinCal, backMaxCal, selectedDate, returnSelectedDate,
                new Byte(arriveIsTime ? (byte) 1 : (byte) 0), departText, arriveText}, this, changeQuickRedirect, false,
                29633, new Class[]{Calendar.class, Calendar.class, Calendar.class, Calendar.class, Calendar.class,
                Calendar.class, boolean.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Stores references rather than copies, so later changes the caller makes to these
        // Calendar objects show on the next draw.
        this.mMinDate = minCal;
        this.mMaxDate = maxCal;
        this.mBackMinDate = backMinCal;
        this.mBackMaxDate = backMaxCal;
        this.mSelectedDate = selectedDate;
        this.mReturnSelectedDate = returnSelectedDate;
        this.mDepartText = departText;
        this.mArriveText = arriveText;
        // invalidate only schedules a redraw, so the values set here appear on the next drawing
        // pass.
        invalidate();
    }

    @Override
    public void drawDays(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29634, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        // After the patch check, all drawing is left to the CtripWeekViewBase implementation.
        super.drawDays(canvas);
    }
}
