/*
 * Parses and formats dates with SimpleDateFormat and decides whether the current China-time clock
 * falls inside configured daily windows. normalizeTimeRange rewrites a single HH:mm-HH:mm text and
 * splits an overnight range into two. isNowInTimeRanges extracts the HH:mm tokens and checks one
 * or two windows through isInTimeRange. The parse and format helpers return null instead of
 * throwing, and the range checks fall back to true when the input cannot be read.
 */
package com.ctrip.minotro.common.utils;

import com.android.common.utils.StringUtils;

import ctrip.foundation.util.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

    private static final String TIME_FORMAT = "HH:mm";

    public static Date now() {
        return new Date();
    }

    /**
     * Uses the default locale and time zone; non-lenient parsing rejects values like 25:61, and
     * any parse error yields null.
     */
    public static Date parseDate(String strDate, String sFormat) {
        DateFormat formater = new SimpleDateFormat(sFormat);
        try {
            formater.setLenient(false);
            return formater.parse(strDate);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Pinned to GMT+8 so the result does not depend on the device time zone.
     */
    public static Date parseChinaDate(String strDate, String sFormat) {
        DateFormat formater = new SimpleDateFormat(sFormat, Locale.CHINA);
        try {
            formater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            formater.setLenient(false);
            return formater.parse(strDate);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a new formatter on every call, so no SimpleDateFormat instance is shared between
     * threads; any format error gives null.
     */
    public static String formatDate(Date date, String sFormat) {
        DateFormat df = new SimpleDateFormat(sFormat);

        try {
            return df.format(date);
        } catch (Exception e) {

            return null;
        }
    }

    public static String formatChinaDate(Date date, String sFormat) {
        DateFormat df = new SimpleDateFormat(sFormat, Locale.CHINA);
        try {
            df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return df.format(date);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Matches 00:00 through 23:59 only, so 24:00 is never extracted; this is why
     * normalizeTimeRange rewrites it to 23:59.
     */
    private static final String TIME_REGEX = "(20|21|22|23|[0-1]\\d):[0-5]\\d";
    private static final Pattern TIME_PATTERN = Pattern.compile(TIME_REGEX);


    public static boolean isInTimeRange(String preTime, String afterTime) {
        try {
            Date pre = DateUtils.parseChinaDate(preTime, TIME_FORMAT);
            Date after = DateUtils.parseChinaDate(afterTime, TIME_FORMAT);
            // Formatting now to HH:mm and parsing it back puts it on the same base day as pre and
            // after, so only the hour and minute are compared.
            final String nowTime = DateUtils.formatChinaDate(DateUtils.now(), TIME_FORMAT);
            final Date now = DateUtils.parseChinaDate(nowTime, TIME_FORMAT);
            // Both bounds are exclusive: with 09:00 and 18:00, the times 09:00 and 18:00 give
            // false and 09:01 gives true. A null bound makes compareTo throw, and the catch
            // returns false.
            if (now != null && now.compareTo(pre) > 0 && now.compareTo(after) < 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNowInNotice(String ceBookingNoticeEffectTime) {
        return DateUtils.isNowInTimeRanges(normalizeTimeRange(ceBookingNoticeEffectTime));
    }

    public static boolean isNowInTimeRanges(String time) {
        try {
            // No configured window means the notice always applies.
            if (StringUtils.isBlank(time)) {
                return true;
            }
            Matcher matcher = TIME_PATTERN.matcher(time);

            List<String> timeList = new ArrayList<>();
            while (matcher.find()) {
                timeList.add(matcher.group());
            }
            boolean inRange;
            // Two tokens form one window and four form two windows joined by OR; any other count,
            // such as three, is treated as in range.
            switch (timeList.size()) {
                case 2:
                    return DateUtils.isInTimeRange(timeList.get(0), timeList.get(1));
                case 4:
                    inRange = DateUtils.isInTimeRange(timeList.get(0), timeList.get(1));
                    inRange = inRange || DateUtils.isInTimeRange(timeList.get(2), timeList.get(3));
                    return inRange;
                default:
                    return true;
            }
        } catch (Exception e) {
            return true;
        }

    }

    public static String normalizeTimeRange(String time) {
        try {
            if (StringUtils.isNullOrWhiteSpace(time)) {
                return "";
            }
            // Input without a dash, such as 09:00, normalizes to empty, which isNowInTimeRanges
            // then treats as always in range.
            if (time.contains("-")) {
                // Only the first two pieces are used; when no rewrite applies, the original string
                // is returned unchanged.
                String[] splits = time.split("-");
                String preTime = splits[0];
                String afterTime = splits[1];

                LogUtil.d("imChatNotice preTime:" + preTime + ",afterTime:" + afterTime);
                if (StringUtils.isNullOrWhiteSpace(preTime)) {
                    return "";
                }
                if (StringUtils.isNullOrWhiteSpace(afterTime)) {
                    return "";
                }

                // A range ending on the next day is split into two ranges at midnight
                if (afterTime.contains("次日")) {
                    // For 22:00-次日02:00 this yields 22:00-23:59,00:00-02:00, which
                    // isNowInTimeRanges reads as four tokens.
                    return preTime + "-23:59" + "," + "00:00" + "-" + afterTime.replace("次日", "");
                }
                if (StringUtils.equalsStr(afterTime, "24:00", true)) {
                    return preTime + "-23:59";
                }
                return time;
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
