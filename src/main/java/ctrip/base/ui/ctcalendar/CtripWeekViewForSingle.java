package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Calendar;

import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;

/**
 * One week of the one-day calendar: the chosen day on the theme colour, days outside the minimum
 * and maximum dates (or disabled) greyed.
 */
public class CtripWeekViewForSingle extends CtripWeekViewBase {

    protected Calendar mMinDate;
    protected Calendar mMaxDate;
    protected Calendar mSelectedDate;
    private String mText;

    public CtripWeekViewForSingle(Context context, CtripCalendarTheme calendarTheme, boolean isShowFourLines,
                                  boolean isDefaultDisable, CtripCalendarModel calendarModel,
                                  CtripCalendarViewBase calendarView) {
        super(context, calendarTheme, isShowFourLines, isDefaultDisable, calendarModel, calendarView);
    }

    public void initValue(Calendar minDate, Calendar maxDate, Calendar selectedDate, String text) {
        this.mMinDate = minDate;
        this.mMaxDate = maxDate;
        this.mSelectedDate = selectedDate;
        this.mText = text;
        invalidate();
    }

    /**
     * No null check on the cell or its date; drawDays skips those before calling.
     */
    private boolean isDateDisable(CalendarModel cell) {
        Calendar day = cell.getCalendar();
        if (mMinDate == null || mMaxDate == null
                || CtripCalendarUtil.dayBeforeOtherByDay(day, mMinDate) || CtripCalendarUtil.dayBeforeOtherByDay(mMaxDate, day)) {
            return true;
        }
        return mIsDefaultDisable ? !cell.isEnable() : cell.isDisable();
    }

    @Override
    public void drawDays(Canvas canvas) {
        super.drawDays(canvas);
        float dayNumTextHeight = mDayNumPaint.getTextSize();
        int lineTwoY;
        if (mIsShowFourLines) {
            // With four lines, line two moves up by the label height (rounded up).
            lineTwoY = (int) ((mHeight + dayNumTextHeight) / 2) - (int) Math.ceil(lableHight) - CELL_TEXT_SPACE;
        } else {
            lineTwoY = (int) ((mHeight + dayNumTextHeight) / 2) - CELL_TEXT_SPACE;
        }
        for (int i = 0; i < 7 && i < mDayNumbers.size(); i++) {
            CalendarModel dayInfo = mDayNumbers.get(i);
            if (dayInfo == null || dayInfo.getCalendar() == null || !dayInfo.isWithinCurrentMonth()) {
                continue;
            }
            int centerX = (2 * i + 1) * mWidth / 14;
            drawBgColorByType(canvas, dayInfo, i);
            // Disabled is checked first, so a selected day outside the bounds is greyed, not
            // highlighted.
            if (isDateDisable(dayInfo)) {
                drawSingleDay(dayInfo, i, canvas, centerX, lineTwoY, lineTwoY, STATUS_DISABLE);
            } else if (CtripCalendarUtil.calendarsIsSameDay(dayInfo.getCalendar(), mSelectedDate)) {
                // The chosen day's background fills the whole cell height, with mDp2 rounding.
                mDayBgRectF.left = itemWidth * i;
                mDayBgRectF.right = itemWidth * i + itemWidth;
                mDayBgRectF.top = 0;
                mDayBgRectF.bottom = mHeight;
                canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mBgPaint);
                drawSingleDay(dayInfo, i, canvas, centerX, lineTwoY, lineTwoY, STATUS_CHOOSE);
            } else {
                drawSingleDay(dayInfo, i, canvas, centerX, lineTwoY, lineTwoY, STATUS_NORMAL);
            }
        }
    }
}
