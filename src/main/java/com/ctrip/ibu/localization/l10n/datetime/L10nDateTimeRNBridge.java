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
     * Splits the given instant into typed text pieces for one named pattern. keys is passed
     * unchanged to the chosen L10nDateTime parser.
     */
    public static List<DateParseEntity> formatWithPattern(String pattern, long date, int utcOffset, List<DateParseType> keys){
        // Tracing markers are paired, so every exit path must reach the matching o(13235) call.
        AppMethodBeat.i(13235);
        List<DateParseEntity> items = new ArrayList<>();
        L10nDate _date;
        // -1 means no explicit offset: use the default time zone
        if(utcOffset == -1){
            _date = new L10nDate(date);
        }else{
            // utcOffset is in seconds and Joda takes milliseconds, hence the factor of 1000; for
            // example 28800 becomes 28,800,000 ms, which is +08:00.
            TimeZone timeZone = DateTimeZone.forOffsetMillis(utcOffset * 1000).toTimeZone();
            _date = new L10nDate(date, timeZone);
        }

        // An unmatched pattern hits no case and leaves items empty, so callers get an empty list
        // rather than an exception.
        switch (pattern){
            case "hms":
                items.addAll(L10nDateTime.parseHms(_date, keys));
                break;
            case "ymdhmFull":
                items.addAll(L10nDateTime.parseYmdhmFull(_date, keys));
                break;
            case "ymdhmShort":
                items.addAll(L10nDateTime.parseYmdhmShort(_date, keys));
                break;
            case "ymdhmsShort":
                items.addAll(L10nDateTime.parseYmdhmsShort(_date, keys));
                break;
            case "mdhmsFull":
                items.addAll(L10nDateTime.parseMdhmsFull(_date, keys));
                break;
            case "mdhmsShort":
                items.addAll(L10nDateTime.parseMdhmsShort(_date, keys));
                break;
            case "mdhmFull":
                items.addAll(L10nDateTime.parseMdhmFull(_date, keys));
                break;
            case "mdhmShort":
                items.addAll(L10nDateTime.parseMdhmShort(_date, keys));
                break;
            case "hmeFull":
                items.addAll(L10nDateTime.parseHmeFull(_date, keys));
                break;
            case "hmeShort":
                items.addAll(L10nDateTime.parseHmeShort(_date, keys));
                break;
            case "ymdhmseFull":
                items.addAll(L10nDateTime.parseYmdhmseFull(_date, keys));
                break;
            case "ymdhmseShort":
                items.addAll(L10nDateTime.parseYmdhmseShort(_date, keys));
                break;
            case "hmseFull":
                items.addAll(L10nDateTime.parseHmseFull(_date, keys));
                break;
            case "hmseShort":
                items.addAll(L10nDateTime.parseHmseShort(_date, keys));
                break;
            case "mdhmeFull":
                items.addAll(L10nDateTime.parseMdhmeFull(_date, keys));
                break;
            case "mdhmeShort":
                items.addAll(L10nDateTime.parseMdhmeShort(_date, keys));
                break;
            case "ymdhmsFull":
                items.addAll(L10nDateTime.parseYmdhmsFull(_date, keys));
                break;
            case "ymdhmeFull":
                items.addAll(L10nDateTime.parseYmdhmeFull(_date, keys));
                break;
            case "ymdhmeShort":
                items.addAll(L10nDateTime.parseYmdhmeShort(_date, keys));
                break;
            case "hm":
                items.addAll(L10nDateTime.parseHm(_date, keys));
                break;
        }
        AppMethodBeat.o(13235);

        return items;
    }
}
