package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Set;

import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;

/**
 * One week of the range calendar: the departure and return days on the theme colour, the days
 * between them shaded, days outside the minimum and maximum dates (or disabled) greyed; with
 * several separate dates chosen, each of them is marked instead of a range.
 */
public class CtripWeekViewForInterval extends CtripWeekViewBase {

    protected Calendar mMinDate;
    protected Calendar mMaxDate;
    protected Calendar mSelectedDate;
    protected Calendar mReturnSelectedDate;
    private String mText;
    protected String mLeftLable;
    protected String mLeftToast;
    protected String mRightLable;
    protected String mRightToast;
    protected String mLine4LeftLable;
    protected String mLine4RightLable;
    protected String mLeftSelectedLable;
    protected String mRightSelectedLable;
    protected String mSomeSelectedLabel;
    /**
     * Holds yyyyMMdd strings from calendar2yyyyMMdd. A non-empty set switches drawing to separate
     * marked dates.
     */
    protected Set mMultipleSelectDateSet;

    public CtripWeekViewForInterval(Context context, CtripCalendarTheme calendarTheme, boolean isShowFourLines,
                                    boolean isDefaultDisable, CtripCalendarModel calendarModel,
                                    CtripCalendarViewForInterval calendarView) {
        super(context, calendarTheme, isShowFourLines, isDefaultDisable, calendarModel, calendarView);
    }

    /**
     * Replaces every value and redraws. A null end leaves that end unmarked.
     */
    public void initValue(Calendar minDate, Calendar maxDate, Calendar selectedDate, Calendar returnSelectedDate, String text,
                          String leftLable, String leftToast, String rightLable, String rightToast,
                          String line4LeftLable, String line4RightLable, String leftSelectedLable,
                          String rightSelectedLable, String someSelectedLabel, Set multipleSelectDateSet) {
        this.mMinDate = minDate;
        this.mMaxDate = maxDate;
        this.mSelectedDate = selectedDate;
        this.mReturnSelectedDate = returnSelectedDate;
        this.mText = text;
        this.mLeftLable = leftLable;
        this.mLeftToast = leftToast;
        this.mRightLable = rightLable;
        this.mRightToast = rightToast;
        this.mLine4LeftLable = line4LeftLable;
        this.mLine4RightLable = line4RightLable;
        this.mLeftSelectedLable = leftSelectedLable;
        this.mRightSelectedLable = rightSelectedLable;
        this.mSomeSelectedLabel = someSelectedLabel;
        this.mMultipleSelectDateSet = multipleSelectDateSet;
        invalidate();
    }

    /**
     * A day before the minimum, after the maximum (or with either bound missing), or marked
     * disabled; in default-disable mode only the days explicitly enabled can be chosen.
     */
    public boolean isDateDisable(CalendarModel cell) {
        // A missing cell or date counts as disabled.
        if (cell == null || cell.getCalendar() == null) {
            return true;
        }
        Calendar day = cell.getCalendar();
        // Either bound missing disables every day.
        if (mMinDate == null || mMaxDate == null
                || CtripCalendarUtil.dayBeforeOtherByDay(day, mMinDate) || CtripCalendarUtil.dayBeforeOtherByDay(mMaxDate, day)) {
            return true;
        }
        // In default-disable mode a day must be flagged enabled. Otherwise only days flagged
        // disabled are off.
        return mIsDefaultDisable ? !cell.isEnable() : cell.isDisable();
    }

    @Override
    public void drawDays(Canvas canvas) {
        super.drawDays(canvas);
        int lineTwoY;
        int lineOneY;
        float dayNumTextHeight = mDayNumPaint.getTextSize();
        if (mIsShowFourLines) {
            // With four lines, line two moves up by the label height (rounded up) to leave room
            // for the label.
            lineTwoY = (int) ((mHeight + dayNumTextHeight) / 2) - (int) Math.ceil(lableHight) - CELL_TEXT_SPACE;
        } else {
            lineTwoY = (int) ((mHeight + dayNumTextHeight) / 2) - CELL_TEXT_SPACE;
        }
        // Both text lines share one y here.
        lineOneY = lineTwoY;
        boolean multiple = mMultipleSelectDateSet != null && !mMultipleSelectDateSet.isEmpty();
        // Draws at most seven cells, even if the list is longer.
        for (int i = 0; i < 7 && i < mDayNumbers.size(); i++) {
            CalendarModel dayInfo = mDayNumbers.get(i);
            // Cells outside the shown month are left blank.
            if (dayInfo == null || dayInfo.getCalendar() == null || !dayInfo.isWithinCurrentMonth()) {
                continue;
            }
            // Column centre, the same formula as the week title: (2i+1)*width/14.
            int centerX = (2 * i + 1) * mWidth / 14;
            drawBgColorByType(canvas, dayInfo, i);
            // Disabled wins over selection: a chosen day outside the bounds is drawn greyed.
            if (isDateDisable(dayInfo)) {
                drawSingleDay(dayInfo, i, canvas, centerX, lineOneY, lineTwoY, STATUS_DISABLE);
                continue;
            }
            Calendar day = dayInfo.getCalendar();
            boolean isLeft;
            boolean isRight;
            if (multiple) {
                // Each chosen date is drawn as a start, with no range shading and no end labels.
                isLeft = mMultipleSelectDateSet.contains(CtripCalendarUtil.calendar2yyyyMMdd(day));
                isRight = false;
            } else {
                isLeft = CtripCalendarUtil.calendarsIsSameDay(day, mSelectedDate);
                isRight = CtripCalendarUtil.calendarsIsSameDay(day, mReturnSelectedDate);
            }
            if (isLeft || isRight) {
                fillCell(canvas, i, true);
                drawSingleDay(dayInfo, i, canvas, centerX, lineOneY, lineTwoY, STATUS_CHOOSE);
                if (!multiple) {
                    // When both ends fall on the same day, that day shows mSomeSelectedLabel.
                    drawSelectedLabel(canvas, centerX, lineTwoY, isLeft && isRight ? mSomeSelectedLabel
                            : (isLeft ? mLeftSelectedLable : mRightSelectedLable));
                }
            } else {
                // Shading needs both ends set, and covers only the days strictly between them.
                if (!multiple && mSelectedDate != null && mReturnSelectedDate != null
                        && CtripCalendarUtil.dayBeforeOtherByDay(mSelectedDate, day)
                        && CtripCalendarUtil.dayBeforeOtherByDay(day, mReturnSelectedDate)) {
                    fillCell(canvas, i, false);
                }
                drawSingleDay(dayInfo, i, canvas, centerX, lineOneY, lineTwoY, STATUS_NORMAL);
            }
        }
    }

    /**
     * Chosen cells are rounded with mBgPaint; range cells are plain rectangles with
     * mIntervalBgPaint, so neighbours join into one band.
     */
    private void fillCell(Canvas canvas, int index, boolean chosen) {
        mDayBgRectF.left = itemWidth * index;
        mDayBgRectF.right = itemWidth * index + itemWidth;
        mDayBgRectF.top = 0;
        mDayBgRectF.bottom = mHeight;
        if (chosen) {
            canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mBgPaint);
        } else {
            canvas.drawRect(mDayBgRectF, mIntervalBgPaint);
        }
    }

    /**
     * The label of a chosen end (e.g. check-in / check-out) on the last line of its cell.
     */
    private void drawSelectedLabel(Canvas canvas, int centerX, int lineTwoY, String label) {
        // An empty or null label draws nothing.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        mLabelPaint.setColor(mCalendarTheme.getChooseTextColor());
        // The label sits one price line plus spacing below line two, and one label line lower
        // again with four lines.
        float y = lineTwoY + priceHight + CELL_TEXT_SPACE;
        if (mIsShowFourLines) {
            y += lableHight + CELL_TEXT_SPACE;
        }
        canvas.drawText(label, centerX, y, mLabelPaint);
    }
}
