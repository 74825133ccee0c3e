/*
 * Draws one week row of a calendar where a single day is picked, layered on the base week view's
 * own drawing. initValue stores the allowed bounds and the chosen day, then requests a redraw.
 * drawDays sorts each visible day as unavailable, selected or plain, and passes it with the
 * computed text baselines to the base class's drawSingleDay.
 */
package ctrip.android.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.util.DeviceInfoUtil;

import java.util.Calendar;

/**
 * @Description: 单日选择日历中的一周
 */
public class CtripWeekViewForSingle extends CtripWeekViewBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CtripWeekViewForSingle(Context context, CtripCalendarTheme ctripCalendarTheme, boolean isShowFourLines, boolean isShowOneLinePrice) {
        super(context, ctripCalendarTheme, isShowFourLines, isShowOneLinePrice);
    }

    /**
     * Bounds of the selectable span and the chosen day; any of them may be null.
     */
    protected Calendar mMinDate;
    protected Calendar mMaxDate;
    protected Calendar mSelectedDate;

    private String mText;

    @Override
    public void drawDays(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29638, new Class[]{Canvas.class}, void.class).isSupported)
            return;
        super.drawDays(canvas);

        float dayNumTextHeight = mDayNumPaint.getTextSize();
        float todayTextHeight = mDayTextPaint.getTextSize();
        int temp1 = 0, temp2 = 0;
        // Baselines are computed as in the range view: the day-number and today-text baselines are
        // lifted by 2dp plus the label size when four lines are shown, otherwise they sit 10 px
        // above the vertical middle of the text.
        if (mIsShowFourLines) {
            temp1 = (int) ((mHeight + dayNumTextHeight) / 2) - DeviceInfoUtil.getPixelFromDip(2f) - (int) Math
                    .ceil(mLabelPaint.getTextSize());
            temp2 = (int) ((mHeight + todayTextHeight) / 2) - DeviceInfoUtil.getPixelFromDip(2f) - (int) Math
                    .ceil(mLabelPaint.getTextSize());
        } else {
            temp1 = temp2 = (int) ((mHeight + dayNumTextHeight) / 2) - 10;
        }

        // Up to seven cells are drawn; null entries and days outside the current month are
        // skipped.
        for (int i = 0; i < 7 && i < mDayNumbers.size(); i++) {
            if (mDayNumbers.get(i) == null) continue;
            int startX = (2 * i + 1) * mWidth / 14;
            CalendarSelectViewHelper.CalendarModel dayInfo = mDayNumbers.get(i);

            if (!dayInfo.isWithinCurrentMonth())
                continue;

            // Missing bounds, or a day outside them by full instant comparison, draw the day as
            // type 2.
            if (mMinDate == null || mMaxDate == null || dayInfo.getCalendar().before(mMinDate) || dayInfo
                    .getCalendar().after(mMaxDate)) {
                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 2);
                continue;
            }

            boolean disable = dayInfo.isDisable();
            // When default-disable is on, only days explicitly marked enabled count as usable.
            if (mIsDefaultDisable) {
                disable = !dayInfo.isEnable();
            }
            // Disabled takes priority over selection. The selected day is matched on year and
            // day-of-year alone, so the time of day does not matter.
            if (disable) {
                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 2);
            } else if (mSelectedDate != null && (mSelectedDate.get(Calendar.YEAR) == dayInfo.getCalendar()
                    .get(Calendar.YEAR) && mSelectedDate.get(Calendar.DAY_OF_YEAR) == dayInfo.getCalendar()
                    .get(Calendar.DAY_OF_YEAR))) {
                // Rounded background spanning the whole cell height behind the selected day, drawn
                // before its text so the text stays on top.
                mDayBgRectF.left = itemWidth * i;
                mDayBgRectF.right = itemWidth * i + itemWidth;
                mDayBgRectF.bottom = (float) (mHeight);
                mDayBgRectF.top = (float) (0);
                canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mBgPaint);
                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 1);
            } else {
                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 0);
            }
        }

    }

    /**
     * The Calendar references are stored as given and invalidate() schedules a redraw that reads
     * them.
     */
    public void initValue(Calendar mMinDate, Calendar mMaxDate, Calendar mSelectedDate, String text) {
       if (PatchProxy.proxy(new Object[]{mMinDate, mMaxDate, mSelectedDate, text}, this, changeQuickRedirect, false, 29639, new Class[]{Calendar.class, Calendar.class, Calendar.class, String.class}, void.class).isSupported)
           return;
        this.mMinDate = mMinDate;
        this.mMaxDate = mMaxDate;
        this.mSelectedDate = mSelectedDate;
        this.mText = text;
        invalidate();
    }

    public void drawDate(Canvas canvas, CalendarSelectViewHelper.CalendarModel dayInfo, int index, int startX, int todayCenterY, int dayNumCenterY) {

    }

    public void drawLabel(Canvas canvas, CalendarSelectViewHelper.CalendarModel dayInfo) {

    }

    public void drawPrice(Canvas canvas, CalendarSelectViewHelper.CalendarModel dayInfo) {

    }
}
