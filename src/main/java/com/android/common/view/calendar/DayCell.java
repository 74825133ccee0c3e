/*
 * Custom View that draws one square day of a month grid: a background fill, a centred day number
 * and an optional subtitle underneath. setData stores the day, month, today and selected calendars
 * and invalidates; onDraw then sets an inset rect, fills it with getColorBkg and draws text with
 * getFontColor. The subtitle is today/tomorrow/day-after text, else a holiday name from
 * getHoliday, else nothing. Touches on days of the displayed month fire the OnItemClick listener
 * on ACTION_UP. Most methods first call PatchProxy.proxy with their own id and, when the result
 * reports isSupported, return that result instead of running the body.
 */
package com.android.common.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.common.R;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.time.DateUtils;
import com.android.common.utils.time.LunarCalendar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

/**
 * day
 */
public class DayCell extends View {
    /**
     * Redirect handle passed to each PatchProxy.proxy call in this class; the static getHoliday
     * passes it with a null receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the background fill and the day number; drawDayView changes its colour, so
     * drawDayNumber resets typeface, shader, colour and size before drawing text.
     */
    private Paint pt = new Paint();
    /**
     * Kept separate from pt so the 10sp subtitle size does not alter the number's font metrics
     * used to position both lines.
     */
    private Paint subtitlePt = new Paint();
    /**
     * Recomputed in every onDraw from the current view size, inset by one pixel on each side.
     */
    private RectF rect = new RectF();
    /**
     * Size in sp; converted to pixels with sp2px on each draw.
     */
    private static final int fTextSize = 13;// default is 13

    /**
     * These colours are static, so every constructor call overwrites them for all cells, and a
     * change made from outside affects every DayCell at once; 0 means fully transparent ARGB.
     */
    public static int unPresentMonth_FontColor;// default is transparent
    public static int isPresentMonth_FontColor;// default black
    public static int isWeekend_FontColor;// default red
    public static int isHoliday_FontColor;// 节假日
    public static int Calendar_DayBgColor;// default same as bkg
    public static int isHoliday_BgColor;// default same as bkg
    public static int isToday_BgColor;// default same as bkg
    public static int isSelected_BgColor;
    public static int ANIM_ALPHA_DURATION = 100;// ms

    /**
     * Only its MONTH field is read, by isCurrentMonth.
     */
    private Calendar monthCalendar;// month to be displayed
    /**
     * today, month and selected are kept by reference, so later changes by the caller show up on
     * the next draw; only the displayed day is cloned in setData.
     */
    private Calendar todayCalendar;// today
    private Calendar dayCalendar;// day to be displayed
    private Calendar selectedCalendar;// user selected day

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; read by IsViewFocused.
     */
    private boolean bTouchedDown = false;

    private OnItemClick itemClick = null;

    public interface OnItemClick {
        public void OnClick(DayCell item);
    }

    /**
     * Width and height come straight from the caller as pixel layout params; the shared colour
     * statics are then reset from resources.
     */
    public DayCell(Context context, int pixWidth, int pixHeight) {
        super(context);
        setFocusable(true);
        setLayoutParams(new LinearLayout.LayoutParams(pixWidth, pixHeight));
        unPresentMonth_FontColor = 0;
        isPresentMonth_FontColor = 0xff000000;
        isWeekend_FontColor = getResources().getColor(R.color.red);
        Calendar_DayBgColor = 0;
        isHoliday_BgColor = 0;
        isToday_BgColor = 0;
        isHoliday_FontColor = getResources().getColor(R.color.daycell_holiday_font);
        isSelected_BgColor = getContext().getResources().getColor(R.color.daycell_selected_bg);
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Fills the current rect with the background colour chosen by getColorBkg; it must run before
     * drawDayNumber so the text is painted on top.
     */
    private void drawDayView(Canvas canvas, boolean focused) {
        if (PatchProxy.proxy(new Object[]{canvas, new Byte(focused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6902, new Class[]{Canvas.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pt.setColor(getColorBkg());
        canvas.drawRect(rect, pt);
    }

    /**
     * Checks are ordered today, tomorrow, day after tomorrow, then holiday, so a holiday falling
     * today shows the today text; an empty result means no subtitle line is drawn.
     */
    private String getSubtitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6903, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (DateUtils.isToday(dayCalendar, todayCalendar)) {
            return getResources().getString(R.string.today);
        }
        if (DateUtils.isTomorrow(dayCalendar, todayCalendar)) {
            return getResources().getString(R.string.tomorrow);
        }
        if (DateUtils.isTheDayAfterTomorrow(dayCalendar, todayCalendar)) {
            return getResources().getString(R.string.after_tomorrow);
        }
        return getHoliday(dayCalendar);
    }

    /**
     * Gregorian fixed dates are matched first by MONTH (0-based constants) and DAY_OF_MONTH, e.g.
     * October 1 returns at once without a lunar conversion; other days are converted to the lunar
     * calendar and checked for lunar 1/1, 5/5 and 8/15; no match gives "".
     */
    public static String getHoliday(Calendar calendar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendar}, null, changeQuickRedirect, true, 6905, new Class[]{Calendar.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        switch (month) {
            case Calendar.JANUARY:
                if (1 == day) {
                    return "元旦";
                }
                break;
            case Calendar.FEBRUARY:
                if (14 == day) {
                    return "情人节";
                }
                break;
            case Calendar.APRIL:
                if (1 == day) {
                    return "愚人节";
                }
                if (5 == day) {
                    return "清明节";
                }
                break;
            case Calendar.MAY:
                if (1 == day) {
                    return "劳动节";
                }
                break;
            case Calendar.OCTOBER:
                if (1 == day) {
                    return "国庆节";
                }
                break;
            case Calendar.DECEMBER:
                if (25 == day) {
                    return "圣诞节";
                }
                break;
        }

        // Any exception from the lunar conversion is logged and swallowed, so drawing continues
        // and the method falls through to the empty string.
        try {
            LunarCalendar lunarCalendar = new LunarCalendar(calendar);
            if (1 == lunarCalendar.month && 1 == lunarCalendar.day) {
                return "春节";
            } else if (5 == lunarCalendar.month && 5 == lunarCalendar.day) {
                return "端午节";
            } else if (8 == lunarCalendar.month && 15 == lunarCalendar.day) {
                return "中秋节";
            }
        } catch (Exception ignored) {
            Logger.d(ignored);
        }

        return "";
    }

    /**
     * Draws either the number alone, vertically centred, or the number and subtitle stacked as one
     * centred block; all positions use int truncation.
     */
    public void drawDayNumber(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 6906, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        String subtitle;
        String num = (dayCalendar.get(Calendar.DATE) + "");
        pt.setTypeface(null);
        pt.setAntiAlias(true);
        pt.setShader(null);
        pt.setFakeBoldText(false);
        pt.setColor(getFontColor());
        pt.setUnderlineText(false);
        pt.setTextSize(UnitConverterUtils.sp2px(getContext(), fTextSize));

        subtitle = getSubtitle();
        if (TextUtils.isEmpty(subtitle)) {
            // x is left + width/2 - textWidth/2; the baseline is centre - textHeight/2 -
            // fontMetrics.top, since top is negative. Example: rect 1..99, text height 20, top -18
            // gives 1 + 49 - 10 + 18 = 58.
            canvas.drawText(num, (int) rect.left + ((int) rect.width() >> 1)
                            - ((int) pt.measureText(num) >> 1),
                    (int) (rect.top + (rect.bottom - rect.top) / 2.0F - getTextHeight(pt) / 2 - pt.getFontMetrics().top), pt);
        } else {


            subtitlePt.setTypeface(null);
            subtitlePt.setAntiAlias(true);
            subtitlePt.setShader(null);
            subtitlePt.setFakeBoldText(false);
            subtitlePt.setColor(getFontColor());
            subtitlePt.setUnderlineText(false);
            subtitlePt.setTextSize(UnitConverterUtils.sp2px(getContext(), 10));

            // day number and subtitle are centered together vertically
            float margin = (int) (rect.top + (rect.bottom - rect.top - getTextHeight(pt) - getTextHeight(subtitlePt)) / 2.0F - pt.getFontMetrics().top);
            // margin is the number's baseline: top + (height - numberHeight - subtitleHeight)/2 -
            // top metric, which centres the combined height of both lines. Example: rect 1..99,
            // heights 20 and 16, top -18 gives 1 + 31 + 18 = 50.
            canvas.drawText(num, (int) rect.left + ((int) rect.width() >> 1)
                            - ((int) pt.measureText(num) >> 1),
                    margin,
                    pt);

            // The subtitle baseline sits below the number's descent: number baseline + number
            // bottom - subtitle top, so the two lines touch without overlap.
            canvas.drawText(subtitle, (int) rect.left + ((int) rect.width() >> 1)
                            - ((int) subtitlePt.measureText(subtitle) >> 1),
                    (int) (margin + pt.getFontMetrics().bottom - subtitlePt.getFontMetrics().top)
                    , subtitlePt);

        }
    }

    /**
     * Priority is outside month, disabled grey, selected white, weekend, holiday, normal; weekend
     * is checked before holiday, so a holiday on Saturday uses the weekend colour.
     */
    private int getFontColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6909, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (!isCurrentMonth()) {
            return unPresentMonth_FontColor;
        } else if (!isEnabled()) {
            return Color.rgb(200, 200, 200);
        } else if (isSelected()) {
            return 0xffffffff;
        } else if (isWeekend()) {
            return isWeekend_FontColor;
        } else if (isHoliday()) {
            return isHoliday_FontColor;
        } else
            return isPresentMonth_FontColor;
    }

    /**
     * True while the view has focus or a finger is pressed on it.
     */
    public boolean IsViewFocused() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6901, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return isFocused() || bTouchedDown;
    }

    /**
     * Days outside the displayed month are fully transparent; selection is checked before today,
     * so a selected today uses the selection colour.
     */
    public int getColorBkg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6908, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (!isCurrentMonth()) {
            return 0x00000000;
        } else if (isSelected()) {
            return isSelected_BgColor;
        } else if (DateUtils.isToday(dayCalendar, todayCalendar)) {
            return isToday_BgColor;
        } else {
            return Calendar_DayBgColor;
        }
    }

    public Calendar getDate() {
        return dayCalendar;
    }

    /**
     * Height of the full font line box, bottom minus top of the metrics, truncated to int.
     */
    private int getTextHeight(Paint pt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pt}, this, changeQuickRedirect, false, 6907, new Class[]{Paint.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return (int) (pt.getFontMetrics().bottom - pt.getFontMetrics().top);
    }

    /**
     * Compares only the MONTH field of the day and the displayed month.
     */
    private boolean isCurrentMonth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6910, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return (dayCalendar.get(Calendar.MONTH) == monthCalendar.get(Calendar.MONTH));
    }

    /**
     * A day counts as a holiday whenever getHoliday returns a non-empty name, Gregorian or lunar.
     */
    private boolean isHoliday() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6904, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(getHoliday(dayCalendar));
    }

    /**
     * Selection comes from selectedCalendar rather than View state: DATE, MONTH and YEAR must all
     * match, so the time of day is ignored; a null selection means no day is selected.
     */
    @Override
    public boolean isSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6912, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (selectedCalendar == null) {
            return false;
        } else {
            return ((dayCalendar.get(Calendar.DATE) == selectedCalendar
                    .get(Calendar.DATE))
                    && (dayCalendar.get(Calendar.MONTH) == selectedCalendar
                    .get(Calendar.MONTH)) && (dayCalendar.get(Calendar.YEAR) == selectedCalendar
                    .get(Calendar.YEAR)));
        }
    }

    /**
     * Uses DAY_OF_WEEK, so the result does not depend on the calendar's first day of week.
     */
    private boolean isWeekend() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6911, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int dayOfWeek = dayCalendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY
                || dayOfWeek == Calendar.SUNDAY;
    }

    /**
     * rect is reset on each draw so size changes take effect; background is drawn before the
     * number.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 6900, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        rect.inset(1, 1);

        drawDayView(canvas, IsViewFocused());
        drawDayNumber(canvas);

    }

    /**
     * Does nothing when no listener is set.
     */
    public void doItemClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.itemClick != null) {
            this.itemClick.OnClick(this);
        }
    }

    /**
     * cal is cloned because the caller advances one iterator Calendar across all cells right after
     * this call; without the clone every cell would end on the same date.
     */
    public void setData(Calendar cal, Calendar month, Calendar today, Calendar selectedDate) {
        if (PatchProxy.proxy(new Object[]{cal, month, today, selectedDate}, this, changeQuickRedirect, false, 6899, new Class[]{Calendar.class, Calendar.class, Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }

        dayCalendar = (Calendar) cal.clone();// day to be displayed
        todayCalendar = today;
        monthCalendar = month;// month to be displayed
        this.selectedCalendar = selectedDate;// user selected day

        invalidate();

    }

    /**
     * Days outside the displayed month return false, so the event is not consumed and no click
     * fires; any DOWN, UP or CANCEL on an in-month day is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6914, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (!isCurrentMonth())
            return false;
        boolean bConsume = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            bTouchedDown = true;
            bConsume = true;
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            bTouchedDown = false;
            bConsume = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            bTouchedDown = false;
            bConsume = true;
            doItemClick();
        }

        return bConsume;
    }

    /**
     * Empty override, so View's own selected flag is never set; isSelected derives selection from
     * selectedCalendar instead.
     */
    @Override
    public void setSelected(boolean selected) {
    }
}
