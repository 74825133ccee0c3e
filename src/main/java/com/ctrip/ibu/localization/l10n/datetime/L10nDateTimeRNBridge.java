/*
 * Bridges a date-format request (a pattern name, epoch time and optional UTC offset) to the
 * matching L10nDateTime parser and returns that parser's list of typed text pieces.
 * formatWithPattern first builds an L10nDate, either in the default zone or in a fixed-offset
 * zone, then picks exactly one parser by pattern name and copies its results into a fresh list.
 */
package com.ctrip.ibu.localization.l10n.datetime;

import com.ctrip.ibu.localization.l10n.entity.DateParseEntity;
import com.ctrip.ibu.localization.l10n.entity.DateParseType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class L10nDateTimeRNBridge {

    /**
     * Returns a new list that is empty when the pattern matches no case; the keys list is passed
     * through unchanged to whichever parser is chosen.
     */
    public static List<DateParseEntity> formatWithPattern(String pattern, long date, int utcOffset, List<DateParseType> keys){
        // Method-trace entry marker; the exit marker with the same id runs just before the return.
        AppMethodBeat.i(13235);
        List<DateParseEntity> items = new ArrayList<>();
        L10nDate _date;
        // -1 means no explicit offset: use the default time zone
        if(utcOffset == -1){
            _date = new L10nDate(date);
        }else{
            // utcOffset is in seconds and is scaled to milliseconds for Joda, e.g. 28800 becomes
            // 28,800,000 ms, a fixed +08:00 zone; Joda rejects offsets beyond about 24 hours with
            // IllegalArgumentException, and an offset of exactly -1 second cannot be requested
            // because -1 is the default-zone marker.
            TimeZone timeZone = DateTimeZone.forOffsetMillis(utcOffset * 1000).toTimeZone();
            _date = new L10nDate(date, timeZone);
        }

        // Switching on a null pattern throws NullPointerException; an unknown name falls through
        // all cases and leaves items empty.
        switch (pattern){
            case "hms":
                items.addAll(L10nDateTime.parseHourMinute(_date, keys));
                break;
            case "ymdhmFull":
                items.addAll(L10nDateTime.parseLongDateAndTime(_date, keys));
                break;
            case "ymdhmShort":
                items.addAll(L10nDateTime.parseLongDateAndTimeCompact(_date, keys));
                break;
            case "ymdhmsShort":
                items.addAll(L10nDateTime.parseFullDateTimeCompact(_date, keys));
                break;
            case "mdhmsFull":
                items.addAll(L10nDateTime.parseLongStyle(_date, keys));
                break;
            case "mdhmsShort":
                items.addAll(L10nDateTime.parseLongStyleCompact(_date, keys));
                break;
            case "mdhmFull":
                items.addAll(L10nDateTime.parseMediumDate(_date, keys));
                break;
            case "mdhmShort":
                items.addAll(L10nDateTime.parseMediumDateCompact(_date, keys));
                break;
            case "hmeFull":
                items.addAll(L10nDateTime.parseDayMonth(_date, keys));
                break;
            case "hmeShort":
                items.addAll(L10nDateTime.parseDayMonthCompact(_date, keys));
                break;
            case "ymdhmseFull":
                items.addAll(L10nDateTime.parseFullWeek(_date, keys));
                break;
            case "ymdhmseShort":
                items.addAll(L10nDateTime.parseFullWeekCompact(_date, keys));
                break;
            case "hmseFull":
                items.addAll(L10nDateTime.parseDayTime(_date, keys));
                break;
            case "hmseShort":
                items.addAll(L10nDateTime.parseDayTimeCompact(_date, keys));
                break;
            case "mdhmeFull":
                items.addAll(L10nDateTime.parseWeekTime(_date, keys));
                break;
            case "mdhmeShort":
                items.addAll(L10nDateTime.parseWeekTimeCompact(_date, keys));
                break;
            case "ymdhmsFull":
                items.addAll(L10nDateTime.parseFullDateTime(_date, keys));
                break;
            case "ymdhmeFull":
                items.addAll(L10nDateTime.parseLongWeek(_date, keys));
                break;
            case "ymdhmeShort":
                items.addAll(L10nDateTime.parseLongWeekCompact(_date, keys));
                break;
            case "hm":
                items.addAll(L10nDateTime.parseShortStyle(_date, keys));
                break;
        }
        // No default branch exists, so control always reaches this exit marker after at most one
        // parser call.
        AppMethodBeat.o(13235);

        return items;
    }
}
