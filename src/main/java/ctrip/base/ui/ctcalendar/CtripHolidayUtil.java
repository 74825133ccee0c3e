package ctrip.base.ui.ctcalendar;

import java.util.Calendar;

/**
 * The calendar's holidays: names and rest/work days by date. The data (config "Holiday", cached a week on disk) is
 * kept by ctrip.android.ui.calendar.CtripHolidayUtil; this class gives the calendar's view of it.
 */
public class CtripHolidayUtil {

    /**
     * Volatile so threads reading it without the lock see a fully built instance.
     */
    private static volatile CtripHolidayUtil instance;

    private CtripHolidayUtil() {
    }

    public static CtripHolidayUtil getInstance() {
        if (instance == null) {
            synchronized (CtripHolidayUtil.class) {
                if (instance == null) {
                    instance = new CtripHolidayUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the holidays; with force, rebuilds the date maps from the data held now.
     */
    public void initHolidayInfo(boolean force) {
        ctrip.android.ui.calendar.CtripHolidayUtil holidays = ctrip.android.ui.calendar.CtripHolidayUtil.getInstance();
        // Without force this does nothing.
        if (force) {
            holidays.initHolidayMap();
            holidays.initHolidayNameMap();
        }
    }

    /**
     * 2 for a day off, 1 for a working day in a holiday period, -1 otherwise.
     */
    public int checkVacation(Calendar calendar) {
        return ctrip.android.ui.calendar.CtripHolidayUtil.getInstance().checkVacation(calendar);
    }

    /**
     * The holiday's name on that day, or "".
     */
    public static String getHolidayName(Calendar calendar) {
        // Null gives "", the same as a day with no holiday.
        if (calendar == null) {
            return "";
        }
        // Calendar months start at 0, hence the +1.
        String date = ctrip.android.ui.calendar.CtripHolidayUtil.getdateString(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        return ctrip.android.ui.calendar.CtripHolidayUtil.getInstance().getHolidayName(date);
    }
}
