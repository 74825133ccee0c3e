package ctrip.base.ui.ctcalendar.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Trace logs of opening the calendar: how long it took, and why it failed.
 */
public class CtripCalendarLogUtil {

    /**
     * @param seconds time from the call to the calendar showing
     * @param mode    how it opened ("pageFloat", CtripCalendarConst.CALENDAR_MODE_PAGE_FULL_SCREEN, ...)
     */
    public static void logOpenCalendarCallTime(float seconds, String mode) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("mode", mode);
        // Logged as a metric value with the mode as a tag, so open times can be grouped by mode.
        UBTLogUtil.logMetric("o_platform_calendar_open_time", seconds, tags);
    }

    /**
     * @param mode   how it was opened ("dialog", ...)
     * @param action the step that failed
     * @param error  what went wrong
     */
    public static void logOpenCalendarFail(String mode, String action, String error) {
        Map<String, Object> data = new HashMap<>();
        data.put("mode", mode);
        data.put("action", action);
        data.put("error", error);
        // A dev trace rather than a metric, since a failure carries text, not a number.
        UBTLogUtil.logDevTrace("o_platform_calendar_open_fail", data);
    }
}
