package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ctrip.android.calendar.R;
import ctrip.base.commoncomponent.util.CCOpenUri;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.foundation.util.DeviceUtil;

/**
 * Helpers of the calendar: day arithmetic, row heights, theme colors and icons, the tip bubbles, and the
 * configuration text of its logs.
 */
public class CalendarUtils {

    /**
     * Indexed by DAY_OF_WEEK minus SUNDAY, so index 0 is Sunday and index 6 is Saturday.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * ARGB colour strings: the first byte is alpha, so this background is partly transparent.
     */
    private static final int TOAST_BG_COLOR = Color.parseColor("#CC000000");
    private static final int ROYAL_BLUE = Color.parseColor("#4169E1");
    /**
     * The same hue as ROYAL_BLUE with alpha 0x1A, about 10%, as the tint behind days in a range.
     */
    private static final int ROYAL_BLUE_LIGHT = Color.parseColor("#1A4169E1");
    private static final int ALIZARIN_RED_LIGHT = Color.parseColor("#0FF5190A");

    public static boolean calendarsIsSameDay(Calendar c1, Calendar c2) {
        return CtripCalendarUtil.calendarsIsSameDay(c1, c2);
    }

    /**
     * Whole days from start to end (negative when end is before start), counted on the calendar days.
     */
    public static int getDiffDayCount(Calendar start, Calendar end) {
        // A null on either side gives 0, the same as for one day.
        if (start == null || end == null) {
            return 0;
        }
        Calendar s = CtripCalendarUtil.calendarInitClone(start);
        Calendar e = CtripCalendarUtil.calendarInitClone(end);
        // Adding the zone and DST offsets puts both times on local wall-clock time, so a DST
        // change between the two dates does not change the count.
        long startUtc = s.getTimeInMillis() + s.get(Calendar.ZONE_OFFSET) + s.get(Calendar.DST_OFFSET);
        long endUtc = e.getTimeInMillis() + e.get(Calendar.ZONE_OFFSET) + e.get(Calendar.DST_OFFSET);
        // Rounding absorbs any remaining partial hour. For example, 172800000 ms apart gives 2.
        return (int) Math.round((endUtc - startUtc) / 86400000d);
    }

    public static Calendar getTomorrowDay(Calendar day) {
        return addDays(day, 1);
    }

    public static Calendar getAfterTomorrowDay(Calendar day) {
        return addDays(day, 2);
    }

    public static Calendar getFirstDayOfMonth(Calendar day) {
        if (day == null) {
            return null;
        }
        Calendar first = CtripCalendarUtil.calendarInitClone(day);
        first.set(Calendar.DAY_OF_MONTH, 1);
        return first;
    }

    /**
     * The Sunday that starts the week before the day's week.
     */
    public static Calendar getPreviousWeekFirstDate(Calendar day) {
        if (day == null) {
            return null;
        }
        Calendar result = CtripCalendarUtil.calendarInitClone(day);
        // For example, a Wednesday (4) goes back 3 days to its Sunday, then 7 more.
        result.add(Calendar.DAY_OF_MONTH, -(result.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) - 7);
        return result;
    }

    public static Calendar findMinDateFromCalendarList(List<Calendar> dates) {
        Calendar min = null;
        if (dates != null) {
            for (Calendar date : dates) {
                // Strictly before, so among equal days the first in the list wins. Nulls are
                // skipped. A null or empty list gives null. The list's own instance is returned,
                // not a copy.
                if (date != null && (min == null || CtripCalendarUtil.dayBeforeOtherByDay(date, min))) {
                    min = date;
                }
            }
        }
        return min;
    }

    /**
     * The dates as yyyyMMdd strings.
     */
    public static Set<String> getDateStrSetFromCalendarList(List<Calendar> dates) {
        Set<String> set = new HashSet<>();
        if (dates != null) {
            for (Calendar date : dates) {
                if (date != null) {
                    // A set, so repeated days collapse into one entry.
                    set.add(CtripCalendarUtil.calendar2yyyyMMdd(date));
                }
            }
        }
        return set;
    }

    /**
     * "5月1日" for the first of May; "" for null.
     */
    public static String calendarToDisplayMMdd(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        // MONTH is zero-based, hence the +1.
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * "周一" ... "周日"; "" for null.
     */
    public static String calendarToWeekName(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /**
     * The height of a week row showing three lines (tip, day, price): a seventh of the screen width, a tenth more.
     */
    public static int getThreeLineHeight() {
        // Multiplied before dividing to limit integer truncation. For example, a width of 1080
        // gives 11880 / 10 / 7 = 169.
        return 11 * DeviceUtil.getWindowWidth() / 10 / 7;
    }

    /**
     * The height of a week row showing four lines (tip, day, price, label).
     */
    public static int getFourLineHeight() {
        // For example, a width of 1080 gives 14040 / 10 / 7 = 200.
        return 13 * DeviceUtil.getWindowWidth() / 10 / 7;
    }

    public static int getCurrLineHeight(boolean fourLines) {
        return fourLines ? getFourLineHeight() : getThreeLineHeight();
    }

    /**
     * The theme's main color (CtripCalendarModel / CtripCalendarOptions THEME_COLOR_* types: 1 orange, 2 royal blue,
     * 3 alizarin red, otherwise blue).
     */
    public static int getThemeColorByType(int type) {
        // Any value but 1, 2 or 3, including 0, falls to the default theme.
        switch (type) {
            case 1:
                return CtripCalendarTheme.mOrangeThemeColor;
            case 2:
                return ROYAL_BLUE;
            case 3:
                return CtripCalendarTheme.CALENDAR_RED;
            default:
                return CtripCalendarTheme.mDefalutThemeColor;
        }
    }

    /**
     * The theme's light tint, behind the days inside a range.
     */
    public static int getThemeLightColorByType(int type) {
        switch (type) {
            case 1:
                return CtripCalendarTheme.mOrangeThemeLightColor;
            case 2:
                return ROYAL_BLUE_LIGHT;
            case 3:
                return ALIZARIN_RED_LIGHT;
            default:
                return CtripCalendarTheme.mDefalutThemeLightColor;
        }
    }

    /**
     * The tip icons of a day, index 0 selected and 1 unselected. The resources hold one tip icon, used for both.
     */
    public static Integer[] getIconResIdArrayByType(int type) {
        return new Integer[]{R.drawable.common_calendar_orange_tip_icon_unselected,
                R.drawable.common_calendar_orange_tip_icon_unselected};
    }

    /**
     * The tip icon shown beside the calendar's tips.
     */
    public static int getIconResIdByType(int type) {
        return R.drawable.common_calendar_orange_tip_icon_unselected;
    }

    /**
     * A tip bubble: white text on a dark rounded background.
     */
    public static TextView createToastView(Context context, String text) {
        TextView textView = new TextView(context);
        // Padding and radius are given in dp and turned into pixels, so the bubble scales with
        // screen density.
        int padH = DeviceUtil.getPixelFromDip(10);
        int padV = DeviceUtil.getPixelFromDip(6);
        textView.setPadding(padH, padV, padH, padV);
        textView.setTextColor(Color.WHITE);
        // The single-argument setTextSize is in sp, so the text follows the user's font scale.
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(TOAST_BG_COLOR);
        bg.setCornerRadius(DeviceUtil.getPixelFromDip(4));
        textView.setBackground(bg);
        return textView;
    }

    /**
     * A tip bubble with a small triangle under it pointing at the day.
     */
    public static LinearLayout createTriangleToastView(Context context, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Bubble first, then arrow, in a vertical layout, so the arrow sits centred under the
        // bubble.
        layout.addView(createToastView(context, text));
        int width = DeviceUtil.getPixelFromDip(12);
        int height = DeviceUtil.getPixelFromDip(6);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        // The apex is at the middle of the bottom edge, so the triangle points down at the day.
        path.lineTo(width / 2f, height);
        path.close();
        // The shape's standard size equals the path's box, so the triangle fills the 12 x 6 dp
        // view exactly.
        ShapeDrawable triangle = new ShapeDrawable(new PathShape(path, width, height));
        triangle.getPaint().setColor(TOAST_BG_COLOR);
        View arrow = new View(context);
        arrow.setBackground(triangle);
        layout.addView(arrow, new LinearLayout.LayoutParams(width, height));
        return layout;
    }

    public static void openUrl(Context context, String url) {
        CCOpenUri.openUri(context, url);
    }

    /**
     * The calendar's main settings for its logs: "type=..;biz=..;min=yyyyMMdd;max=..;current=..;fourLines=..".
     */
    public static String getConfigurationString(CtripCalendarModel model) {
        if (model == null) {
            return "";
        }
        return "type=" + model.getCalendarType()
                + ";biz=" + model.getBizType()
                + ";min=" + CtripCalendarUtil.calendar2yyyyMMdd(model.getmMinDate())
                + ";max=" + CtripCalendarUtil.calendar2yyyyMMdd(model.getmMaxDate())
                + ";current=" + CtripCalendarUtil.calendar2yyyyMMdd(model.getCurrentDate())
                + ";fourLines=" + model.getIsShowFourLines();
    }

    /**
     * Null in gives null out.
     */
    private static Calendar addDays(Calendar day, int days) {
        if (day == null) {
            return null;
        }
        Calendar result = CtripCalendarUtil.calendarInitClone(day);
        // DAY_OF_MONTH arithmetic rolls over months and years. For example, 31 December plus 1 is
        // 1 January.
        result.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }
}
