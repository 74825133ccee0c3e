package ctrip.base.ui.ctcalendar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;

/**
 * Builds the calendar's days: one list a month, each starting on the Sunday of the month's first week and ending on
 * the Saturday of its last week, so a list holds whole weeks (7 days each) and its days outside the month are
 * marked. Days before the minimum or after the maximum date are disabled. The lists are built once and kept until
 * resetCalendarModel.
 */
public class CalendarSelectViewHelper {

    /**
     * Months shown when the caller gives no maximum date.
     */
    private static final int DEFAULT_MONTH_COUNT = 12;

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built helper.
     */
    private static volatile CalendarSelectViewHelper instance;

    /**
     * One cache shared by all callers of the singleton. Null or empty means not built yet.
     */
    private ArrayList<ArrayList<CalendarModel>> allDates;

    private CalendarSelectViewHelper() {
    }

    public static CalendarSelectViewHelper getInstance() {
        if (instance == null) {
            synchronized (CalendarSelectViewHelper.class) {
                if (instance == null) {
                    instance = new CalendarSelectViewHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The months from the minimum date's month (the current date's when null) to the maximum date's month (12 months
     * on when null), built on first call and kept.
     */
    public synchronized ArrayList<ArrayList<CalendarModel>> getAllDates(Calendar current, Calendar min, Calendar max) {
        // Once built, the arguments are ignored. A later call with other dates gets the first
        // call's months until resetCalendarModel.
        if (allDates != null && !allDates.isEmpty()) {
            return allDates;
        }
        // A null current falls back to now. A null minDay or maxDay is treated below as no bound.
        Calendar today = CtripCalendarUtil.calendarInitClone(current == null ? Calendar.getInstance() : current);
        Calendar minDay = CtripCalendarUtil.calendarInitClone(min);
        Calendar maxDay = CtripCalendarUtil.calendarInitClone(max);

        // Cloned so that setting the day to the 1st leaves minDay and today unchanged.
        Calendar firstMonth = (Calendar) (minDay != null ? minDay : today).clone();
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lastMonth;
        // For example, a max of 15 March gives 1 March here, so March is still built.
        if (maxDay != null) {
            lastMonth = (Calendar) maxDay.clone();
            lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            // For example, a first month of January plus 11 months ends at December, which makes
            // 12 months.
            lastMonth = (Calendar) firstMonth.clone();
            lastMonth.add(Calendar.MONTH, DEFAULT_MONTH_COUNT - 1);
        }

        ArrayList<ArrayList<CalendarModel>> result = new ArrayList<>();
        Calendar month = (Calendar) firstMonth.clone();
        // Both ends are the 1st of a month, so !after includes the last month. If max lies before
        // min, the result is empty, and the isEmpty check above builds again on the next call.
        while (!month.after(lastMonth)) {
            result.add(buildMonth(month, today, minDay, maxDay));
            month.add(Calendar.MONTH, 1);
        }
        allDates = result;
        return allDates;
    }

    /**
     * Drops the built days, so the next getAllDates builds them again.
     */
    public synchronized void resetCalendarModel() {
        allDates = null;
    }

    /**
     * Every list is a multiple of 7 days. For example, a 31-day month starting on a Friday gets 5
     * days before it and 6 after it, 42 cells in all.
     */
    private static ArrayList<CalendarModel> buildMonth(Calendar firstOfMonth, Calendar today, Calendar min, Calendar max) {
        ArrayList<CalendarModel> days = new ArrayList<>();
        int monthIndex = firstOfMonth.get(Calendar.MONTH);
        Calendar day = (Calendar) firstOfMonth.clone();
        // Back to the week's Sunday (SUNDAY is 1). For example, a 1st on a Wednesday (4) steps
        // back 3 days; a 1st on a Sunday stays.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        Calendar lastOfMonth = (Calendar) firstOfMonth.clone();
        // getActualMaximum gives the month's real length, for example 29 for February in a leap
        // year.
        lastOfMonth.set(Calendar.DAY_OF_MONTH, lastOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar end = (Calendar) lastOfMonth.clone();
        // Forward to the week's Saturday (7). For example, a last day on a Thursday (5) adds 2
        // days; a Saturday adds 0.
        end.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - end.get(Calendar.DAY_OF_WEEK));
        while (!day.after(end)) {
            // Each cell needs its own copy because day keeps moving.
            Calendar cellDay = (Calendar) day.clone();
            // Days of the previous and next month fill the first and last week and are marked as
            // outside the month.
            boolean inMonth = cellDay.get(Calendar.MONTH) == monthIndex;
            // A null bound does not limit. A day is out of range only when it lies before min or
            // max lies before it, so both ends stay selectable.
            boolean inRange = (min == null || !CtripCalendarUtil.dayBeforeOtherByDay(cellDay, min))
                    && (max == null || !CtripCalendarUtil.dayBeforeOtherByDay(max, cellDay));
            CalendarModel model = new CalendarModel(cellDay, inMonth, CtripCalendarUtil.calendarsIsSameDay(cellDay, today));
            // enable and disable are always set as opposites here; the constructor only defaults
            // enable to true.
            model.enable = inRange;
            model.disable = !inRange;
            // Holiday data is looked up for every cell, including days outside the month.
            model.dateType = CtripHolidayUtil.getInstance().checkVacation(cellDay);
            model.holidayName = CtripHolidayUtil.getHolidayName(cellDay);
            days.add(model);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * One day of the calendar: its date, whether it lies in the month shown, is today, can be chosen, its holiday
     * state (dateType: 2 day off, 1 working day, 3 marked by a workday config, -1 none) and what is drawn on it.
     */
    public static class CalendarModel implements Serializable {

        private final Calendar calendar;
        private final boolean withinCurrentMonth;
        private final boolean today;
        private boolean enable;
        private boolean disable;
        private boolean allowSelectDisable;
        /**
         * -1 means no holiday state.
         */
        private int dateType = -1;
        private String holidayName;
        private String leaveName;
        /**
         * Never null: it starts as "", and the setter turns null into "".
         */
        private String leaveColor = "";
        private String price;
        private int priceColor;
        private String label;
        private int labelColor;
        private String showDayText;
        private String firstLineText;
        private int bgColorType;
        private int infoIconType;
        private String customizeDayIconSelected;
        private String customizeDayIconUnSelected;
        private int customizeDayIconSelectedResId;
        private int customizeDayIconUnSelectedResId;

        /**
         * enable starts true and disable false; buildMonth overwrites both.
         */
        public CalendarModel(Calendar calendar, boolean withinCurrentMonth, boolean today) {
            this.calendar = calendar;
            this.withinCurrentMonth = withinCurrentMonth;
            this.today = today;
            this.enable = true;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public boolean isWithinCurrentMonth() {
            return withinCurrentMonth;
        }

        public boolean isToday() {
            return today;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * No public setter turns these flags on. After setDisableFalse, enable and disable can
         * both be false.
         */
        public void setEnableFalse() {
            enable = false;
        }

        public boolean isDisable() {
            return disable;
        }

        public void setDisableFalse() {
            disable = false;
        }

        public boolean isAllowSelectDisable() {
            return allowSelectDisable;
        }

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        /**
         * True when the day has a holiday name.
         */
        public boolean isHoliday() {
            // A null or empty name both mean no holiday.
            return holidayName != null && holidayName.length() > 0;
        }

        public String getLeaveName() {
            return leaveName;
        }

        public void setLeaveName(String leaveName) {
            this.leaveName = leaveName;
        }

        public String getLeaveColor() {
            return leaveColor;
        }

        public void setLeaveColor(String leaveColor) {
            this.leaveColor = leaveColor == null ? "" : leaveColor;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPriceColor() {
            return priceColor;
        }

        public void setPriceColor(int priceColor) {
            this.priceColor = priceColor;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getLabelColor() {
            return labelColor;
        }

        public void setLabelColor(int labelColor) {
            this.labelColor = labelColor;
        }

        /**
         * The text drawn instead of the day number, if any.
         */
        public String getShowDayText() {
            return showDayText;
        }

        public String getFirstLineText() {
            return firstLineText;
        }

        /**
         * The text drawn above the day number: the holiday's name.
         */
        public String getColorlessText() {
            // The same field that isHoliday reads, so this text is non-empty exactly when
            // isHoliday is true.
            return holidayName;
        }

        public int getBgColorType() {
            return bgColorType;
        }

        public int getInfoIconType() {
            return infoIconType;
        }

        public String getCustomizeDayIconSelected() {
            return customizeDayIconSelected;
        }

        public String getCustomizeDayIconUnSelected() {
            return customizeDayIconUnSelected;
        }

        public int getCustomizeDayIconSelectedResId() {
            return customizeDayIconSelectedResId;
        }

        public int getCustomizeDayIconUnSelectedResId() {
            return customizeDayIconUnSelectedResId;
        }

        /**
         * The day's date and state for the calendar's diagnose logs, e.g. "20240501|e1|d0|t2".
         */
        public String toLogString() {
            // Locale.US keeps the digits ASCII whatever the device locale. A new formatter is made
            // on each call, so no instance is shared between threads. A null calendar leaves the
            // date part empty.
            String date = calendar == null ? "" : new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
            return date + "|e" + (enable ? 1 : 0) + "|d" + (disable ? 1 : 0) + "|t" + dateType;
        }
    }
}
