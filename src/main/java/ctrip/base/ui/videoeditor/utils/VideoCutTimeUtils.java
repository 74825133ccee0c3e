/*
 * Formats media times into display strings: a clock-style duration, a millisecond-precision
 * date-time, and a Chinese minutes-and-seconds phrase. formatDuration relies on padTwoDigits for
 * zero-padded fields, while the other two public methods stand alone. Each method first lets
 * PatchProxy return a result in its place.
 */
package ctrip.base.ui.videoeditor.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;

public class VideoCutTimeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatDuration(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 32503,
                new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(30880);
        // Zero and negative input both show as "00:00".
        if (time <= 0) {
            AppMethodBeat.o(30880);
            return "00:00";
        }
        // The input is treated as whole seconds; 3725 gives second 5 and minutes 62.
        int totalSeconds = (int) time;
        int second = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        // Under one hour the result is MM:SS, so 125 seconds gives "02:05".
        if (minutes < 60) {
            String results = "" + padTwoDigits(minutes) + ":" + padTwoDigits(second);
            AppMethodBeat.o(30880);
            return results;
        }
        // 时间格式 99:59:59
        int hour = minutes / 60;
        // Past 99 hours the display is capped so the hour field stays two digits; 360000 seconds
        // is 100 hours and shows "99:59:59".
        if (hour > 99) {
            AppMethodBeat.o(30880);
            return "99:59:59";
        }
        minutes = minutes % 60;
        // Seconds are recomputed from the full long value; for 3725 this is 3725 - 3600 - 120 = 5,
        // giving "01:02:05".
        second = (int) (time - hour * 3600 - minutes * 60);
        String results = "" + padTwoDigits(hour) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(second);
        AppMethodBeat.o(30880);
        return results;
    }

    public static String formatTimestamp(String dateStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 32506,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(30888);
        try {
            long time;
            // A 13-character string is read as milliseconds, and any other length is read as
            // seconds and scaled by 1000, so "1700000000" becomes 1700000000000 ms.
            if (dateStr.length() == 13) {
                time = Long.parseLong(dateStr);
            } else {
                time = Long.parseLong(dateStr) * 1000;
            }
            // Zero returns "0" rather than a formatted date.
            if (time == 0) {
                String results = "" + time;
                AppMethodBeat.o(30888);
                return results;
            }
            // No time zone or locale is set, so the formatter uses the device defaults.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String format = sdf.format(time);
            AppMethodBeat.o(30888);
            return format;
        } catch (Exception e) {
            AppMethodBeat.o(30888);
            return dateStr;
        }
    }

    public static String formatChineseDuration(int duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(duration)}, null, changeQuickRedirect, true,
                32505, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(30885);
        String results = "";
        // The input is milliseconds truncated to whole seconds, and only values above 60 seconds
        // switch to minutes: 125000 gives "2分5秒", 120000 gives "2分钟", and exactly 60000 gives
        // "60秒".
        if (duration / 1000 > 60) {
            int minute = duration / 1000 / 60;
            int seconds = duration / 1000 % 60;
            results = (seconds > 0) ? minute + "分" + seconds + "秒" : minute + "分钟";
        } else {
            results = duration / 1000 + "秒";
        }
        AppMethodBeat.o(30885);
        return results;
    }

    private static String padTwoDigits(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true,
                32504, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(30882);
        // Only 0 through 9 are padded; negatives and values of 10 or more print as they are, so 7
        // gives "07" and 123 gives "123".
        String results = (value >= 0 && value < 10) ? "0" + Integer.toString(value) : "" + value;
        AppMethodBeat.o(30882);
        return results;
    }
}
