/*
 * Draws one week row of a calendar that picks a date range, on top of the drawing done by the base
 * week view. initValue stores the allowed bounds, the two chosen end dates and the side labels,
 * then asks for a redraw. drawDays walks up to seven day cells and sorts each one as out of range,
 * disabled, start, end, between the ends, or plain. It paints a rounded background where needed
 * and hands the cell to drawSingleDay, which draws the text. The fields set by initValue are read
 * on every draw, so they must be set before the range can show.
 */
package ctrip.android.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

/**
 * @Description: 区间选择日历中的一周
 */
public class CtripWeekViewForInterval extends CtripWeekViewBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CtripWeekViewForInterval(Context context, CtripCalendarTheme ctripCalendarTheme, boolean isShowFourLines, boolean isShowOneLinePrice) {
        super(context, ctripCalendarTheme, isShowFourLines, isShowOneLinePrice);
    }

    /**
     * Bounds of the selectable span, plus the range start (mSelectedDate) and range end
     * (mReturnSelectedDate); all may be null.
     */
    protected Calendar mMinDate;
    protected Calendar mMaxDate;
    protected Calendar mSelectedDate;
    protected Calendar mReturnSelectedDate;

    private String mText;
    /**
     * Texts that replace the price line on the start cell (left) and the end cell (right) when
     * non-empty.
     */
    protected String mLeftLable;
    protected String mLeftToast;
    protected String mRightLable;
    protected String mRightToast;

    @Override
    public void drawDays(Canvas canvas) {
        // When PatchProxy reports the call as handled, the rest of the body is skipped; the same
        // guard opens each method below.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29635, new Class[]{Canvas.class}, void.class).isSupported)
            return;
        super.drawDays(canvas);

        float dayNumTextHeight = mDayNumPaint.getTextSize();
        float todayTextHeight = mDayTextPaint.getTextSize();
        // temp1 is the baseline for the day number and temp2 the baseline for the today text. In
        // four-line mode both are raised by 2dp plus the label size to make room below; for
        // example, mHeight 120 and text size 40 give 80 before those offsets.
        int temp1 = 0, temp2 = 0;
        if (mIsShowFourLines) {
            temp1 = (int) ((mHeight + dayNumTextHeight) / 2) - DeviceInfoUtil.getPixelFromDip(2f) - (int) Math
                    .ceil(mLabelPaint.getTextSize());
            temp2 = (int) ((mHeight + todayTextHeight) / 2) - DeviceInfoUtil.getPixelFromDip(2f) - (int) Math
                    .ceil(mLabelPaint.getTextSize());
        } else {
            temp1 = temp2 = (int) ((mHeight + dayNumTextHeight) / 2) - 10;
        }

        for (int i = 0; i < 7 && i < mDayNumbers.size(); i++) {
            if (mDayNumbers.get(i) == null) continue;
            // This gives the centre of column i out of seven; mWidth 700 gives 50 for i=0 and 650
            // for i=6. Multiplying before dividing keeps the integer result close.
            int startX = (2 * i + 1) * mWidth / 14;
            CalendarSelectViewHelper.CalendarModel dayInfo = mDayNumbers.get(i);

            // Cells from a neighbouring month stay blank.
            if (!dayInfo.isWithinCurrentMonth())
                continue;

            // A missing bound, or a date outside [mMinDate, mMaxDate], makes the cell draw as
            // unavailable (type 2). Calendar.before and after compare full instants, so the time
            // of day counts here.
            if (mMinDate == null || mMaxDate == null || dayInfo.getCalendar().before(mMinDate) || dayInfo
                    .getCalendar().after(mMaxDate)) {
                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 2);
                continue;
            }

            boolean disable = dayInfo.isDisable();
            // In default-disable mode a day is usable only when it is marked enabled; its disable
            // flag is then ignored.
            if (mIsDefaultDisable) {
                disable = !dayInfo.isEnable();
            }
            // The start and end matches below compare year and day-of-year only, so the time of
            // day is ignored. The start is tested first, so if both ends fall on the same day,
            // that day is drawn as the start.
            if (disable) {
                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 2);
            } else if (mSelectedDate != null && (mSelectedDate.get(Calendar.YEAR) == dayInfo.getCalendar()
                    .get(Calendar.YEAR) && mSelectedDate.get(Calendar.DAY_OF_YEAR) == dayInfo.getCalendar()
                    .get(Calendar.DAY_OF_YEAR))) {
                mDayBgRectF.left = itemWidth * i;
                mDayBgRectF.right = itemWidth * i + itemWidth;
                mDayBgRectF.bottom = (float) (mHeight);
                mDayBgRectF.top = (float) (0);
                // Full-cell rounded background with mBgPaint, then the text in the selected colour
                // with isLeft true so mLeftLable can replace the price.
                canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mBgPaint);
                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 1, true);
            } else if (mReturnSelectedDate != null && (mReturnSelectedDate.get(Calendar.YEAR) == dayInfo
                    .getCalendar().get(Calendar.YEAR) && mReturnSelectedDate.get(Calendar.DAY_OF_YEAR) == dayInfo
                    .getCalendar().get(Calendar.DAY_OF_YEAR))) {
                mDayBgRectF.left = itemWidth * i;
                mDayBgRectF.right = itemWidth * i + itemWidth;
                mDayBgRectF.bottom = (float) (mHeight);
                mDayBgRectF.top = (float) (0);
                canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mBgPaint);
                // The end day uses the same background; isLeft false lets mRightLable replace the
                // price.
                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 1, false);
            }
            else {
                // Days strictly between the two ends, compared as instants, get the interval
                // background before their normal text.
                if(mSelectedDate != null
                        && mReturnSelectedDate != null
                        && mSelectedDate.before(dayInfo.getCalendar())
                        && mReturnSelectedDate.after(dayInfo.getCalendar())) {

                    mDayBgRectF.left = itemWidth * i;
                    mDayBgRectF.right = itemWidth * i + itemWidth;
                    mDayBgRectF.bottom = (float) (mHeight);
                    mDayBgRectF.top = (float) (0);
                    canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mIntervalBgPaint);
                }

                drawSingleDay(dayInfo, i, canvas, startX, temp2, temp1, 0);
            }
        }

    }

    /**
     * 画单个日期
     * @param dayType 0 普通, 1 选中, 2 不可用
     * @param isLeft  点击后的最左侧日期
     */
    public void drawSingleDay(CalendarSelectViewHelper.CalendarModel dayInfo, int index, Canvas canvas, int startX, int todayCenterY, int dayNumCenterY, int dayType, boolean isLeft) {
        if (PatchProxy.proxy(new Object[]{dayInfo, new Integer(index), canvas, new Integer(startX), new Integer(todayCenterY), new Integer(dayNumCenterY), new Integer(dayType), new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29636, new Class[]{CalendarSelectViewHelper.CalendarModel.class, Integer.TYPE, Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, void.class).isSupported)
            return;
        float labelCenterY = 0f;
        String pStr = dayInfo.getPrice();
        String lStr = dayInfo.getLabel();
        if(isLeft) {
            if (!TextUtils.isEmpty(mLeftLable)) pStr = mLeftLable;
        }
        else {
            if (!TextUtils.isEmpty(mRightLable)) pStr = mRightLable;
        }

        //标题文案
        int dayColor;
        if (dayType == 2) {
            dayColor = mCalendarTheme.getDisableTextColor();
        } else if (dayType == 0) {
            // Plain days use the theme primary colour when their date type is 2, or when they fall
            // on a weekend and their date type is not 1.
            if (dayInfo.getDateType() == 2 || (isWeekend(index) && dayInfo.getDateType() != 1)) {
                dayColor = mCalendarTheme.getPrimaryColor();
            } else {
                dayColor = 0xFF333333;
            }
        } else if (dayType == 1) {
            dayColor = mCalendarTheme.getChooseTextColor();
        } else {
            throw new IllegalStateException("status not support");
        }
        float dateY;
        // Today shows the word "today" with the today paint at todayCenterY; other days show their
        // day of month at dayNumCenterY.
        if (dayInfo.isToday()) {
            mDayTextPaint.setColor(dayColor);
            dateY = todayCenterY;
            canvas.drawText("今天", startX, dateY, mDayTextPaint);
        } else {
            mDayNumPaint.setColor(dayColor);
            dateY = dayNumCenterY;
            canvas.drawText(String.valueOf(dayInfo.getCalendar().get(Calendar.DAY_OF_MONTH)), startX, dateY,
                    mDayNumPaint);
        }

        if (!StringUtil.emptyOrNull(pStr)) {
            int priceColor = 0;
            // The highlight colour is used only when the day's price colour differs from the
            // normal tip colour and the theme is not the holiday theme. filterTextColor then
            // adjusts the colour for the day type.
            if (dayInfo.getPriceColor() != mCalendarTheme.getBottomTipNormalColor() && !(mCalendarTheme instanceof CtripCalendarHolidayTheme)) {
                priceColor = mCalendarTheme.getBottomTipHightLightColor();
            } else {
                priceColor = mCalendarTheme.getBottomTipNormalColor();
            }
            mPricePaint.setColor(filterTextColor(priceColor, dayType));
            if (mIsShowFourLines) {
                // The price baseline sits 1.5 price-text heights below the date; with dateY 60 and
                // size 24 it lands at 96. The label goes a further 24 plus 2dp lower.
                labelCenterY = dateY + mPricePaint.getTextSize() / 2 + mPricePaint.getTextSize();
                if (!StringUtil.emptyOrNull(lStr)) {
                    int labelColor = dayInfo.getLabelColor();
                    mLabelPaint.setColor(filterTextColor(labelColor, dayType));
                    canvas.drawText(lStr, startX, labelCenterY + mPricePaint.getTextSize() + DeviceUtil
                            .getPixelFromDip(2f), mLabelPaint);
                }
            } else {
                labelCenterY = dateY + mPricePaint.getTextSize() + DeviceUtil.getPixelFromDip(4f);
            }
            canvas.drawText(pStr, startX, labelCenterY, mPricePaint);
        }

        // 节假日
        if (dayInfo.isHoliday()) {
            drawHoliday(canvas, dayType, index, todayCenterY);
        } else {
            drawVacation(canvas, dayType, index, todayCenterY);
        }
    }

    public void initValue(Calendar mMinDate, Calendar mMaxDate, Calendar mSelectedDate, Calendar mReturnSelectedDate, String text,
                          String leftLable, String leftToast, String rightLable, String rightToast) {
        if (PatchProxy.proxy(new Object[]{mMinDate, mMaxDate, mSelectedDate, mReturnSelectedDate, text, leftLable, leftToast, rightLable, rightToast}, this, changeQuickRedirect, false, 29637, new Class[]{Calendar.class, Calendar.class, Calendar.class, Calendar.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported)
            return;
        // The Calendar objects are kept as references, so later changes by the caller show on the
        // next draw; invalidate() schedules that draw.
        this.mMinDate = mMinDate;
        this.mMaxDate = mMaxDate;
        this.mSelectedDate = mSelectedDate;
        this.mReturnSelectedDate = mReturnSelectedDate;
        this.mText = text;
        this.mLeftLable = leftLable;
        this.mLeftToast = leftToast;
        this.mRightLable = rightLable;
        this.mRightToast = rightToast;
        invalidate();
    }

    public void drawDate(Canvas canvas, CalendarSelectViewHelper.CalendarModel dayInfo, int index, int startX, int todayCenterY, int dayNumCenterY) {

    }

    public void drawLabel(Canvas canvas, CalendarSelectViewHelper.CalendarModel dayInfo) {

    }

    public void drawPrice(Canvas canvas, CalendarSelectViewHelper.CalendarModel dayInfo) {

    }
}
