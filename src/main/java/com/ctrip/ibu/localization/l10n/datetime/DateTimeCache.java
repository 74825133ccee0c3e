/*
 * Process-wide caches shared by the date formatter builder: per-locale month, weekday and AM/PM
 * name arrays, and resolved format patterns keyed by locale string plus key index.
 */
package com.ctrip.ibu.localization.l10n.datetime;

import java.util.HashMap;
import java.util.Map;

public class DateTimeCache
{
    public static class TypeName
    {
        public String[] months;
        public String[] shortMonths;
        public String[] weekdays;
        public String[] shortWeekdays;
        public String[] amPmStrings;

        TypeName()
        {
        }
    }

    public static Map<String, TypeName> TYPE_NAMES_CACHE = new HashMap<>();
    public static Map<String, String>   FORMAT_CACHE     = new HashMap<>();
}
