/*
 * Formats a duration given in seconds as localized text, one unit per pattern letter (d, h, m, s).
 * format turns each letter into a DurationModel, trimZeroSegments then marks which units are
 * shown, and joinDurationParts fetches the localized strings through Shark under one app id. The
 * caller sets the four public fields first; the first unit in the pattern shows its whole
 * quotient, and each later unit shows only its remainder within the next larger unit.
 */
package com.ctrip.ibu.localization.l10n.datetime;

import android.text.TextUtils;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.SharkAttributesKey;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeDuration {

    /**
     * Total duration in seconds; every model reads this same value and does its own division.
     */
    public double seconds;
    /**
     * Letters in display order, e.g. "hms"; null or empty makes format return null.
     */
    public String pattern;
    public boolean abbreviated;
    /**
     * When true, leading and trailing zero units are hidden.
     */
    public boolean trimZeroUnits;

    private static final String SPACE_VALUE = "SPACE";

    private static final String KEY_PREFIX = "key.duration.";

    private final static String FULLNAME_SPACE_KEY = "key.duration.fullname.space";

    public static final String DHMS_PATTERN = "dhms";
    public static final String DHM_PATTERN = "dhm";
    public static final String DH_PATTERN = "dh";
    public static final String HMS_PATTERN = "hms";
    public static final String HM_PATTERN = "hm";
    public static final String MS_PATTERN = "ms";
    public static final String D_PATTERN = "d";
    public static final String H_PATTERN = "h";
    public static final String M_PATTERN = "m";
    public static final String S_PATTERN = "s";

    private static final String APP_ID = "6002";

    /**
     * One unit of the duration; included and first are set by trimZeroSegments before any text is
     * fetched.
     */
    public static abstract class DurationModel {
        public String pattern = "";
        public double amount;
        boolean included = true;
        boolean abbreviated = true;
        boolean first = false;

        DurationModel() {
        }

        public abstract String getUnitName();

        public abstract int getQuotient();

        public abstract int getRemainder();

        /**
         * Takes a single-letter pattern; any other string, including a multi-letter one, throws
         * after the exit trace marker runs.
         */
        static DurationModel create(String pattern, double value, boolean abbreviated) throws IllegalArgumentException {
            AppMethodBeat.i(13247);
            DurationModel model;
            switch (pattern) {
                case "d":
                    model = new DayDurationModel();
                    break;
                case "h":
                    model = new HourDurationModel();
                    break;
                case "m":
                    model = new MinuteDurationModel();
                    break;
                case "s":
                    model = new SecondDurationModel();
                    break;
                default:
                    IllegalArgumentException exception = new IllegalArgumentException(String.format("Duration Pattern %s is not supported", pattern));
                    AppMethodBeat.o(13247);
                    throw exception;
            }
            model.pattern = pattern;
            model.amount = value;
            model.abbreviated = abbreviated;
            AppMethodBeat.o(13247);
            return model;
        }

        public String getKey() {
            AppMethodBeat.i(13254);
            String key = KEY_PREFIX + getUnitName();
            AppMethodBeat.o(13254);
            return key;
        }

        Number getValue() {
            AppMethodBeat.i(13249);
            // Worked example for 3725 s with "hms": hours first gives quotient 1, minutes give 62
            // % 60 = 2, seconds give 3725 % 60 = 5.
            Integer value = first ? getQuotient() : getRemainder();
            AppMethodBeat.o(13249);
            return value;
        }

        String getLocalizedText() {
            AppMethodBeat.i(13252);
            // Looks up this unit's own key, e.g. key.duration.hour, passing the current value as
            // the argument.
            String text = Shark.getStringWithAppid(APP_ID, getKey(), this.getValue());
            AppMethodBeat.o(13252);
            return text;
        }
    }

    public static class SecondDurationModel extends DurationModel {

        private SecondDurationModel() {
        }

        @Override
        public String getUnitName() {
            return abbreviated ? "s" : "second";
        }

        @Override
        public int getQuotient() {
            // Seconds need no division, so the quotient is just the whole number of seconds.
            return (int) amount;
        }

        @Override
        public int getRemainder() {
            return (int) (amount % 60);
        }
    }

    public static class MinuteDurationModel extends DurationModel {
        private static int secondsPerUnit = 60;

        private MinuteDurationModel() {
        }

        @Override
        public String getUnitName() {
            return abbreviated ? "m" : "minute";
        }

        @Override
        public int getQuotient() {
            return (int) (amount / secondsPerUnit);
        }

        @Override
        public int getRemainder() {
            // Divides to whole minutes, then wraps at 60 so only the part beyond full hours
            // remains.
            return (int) (amount / secondsPerUnit) % 60;
        }
    }

    public static class HourDurationModel extends DurationModel {
        private static int secondsPerUnit = 60 * 60;

        private HourDurationModel() {
        }

        @Override
        public String getUnitName() {
            return abbreviated ? "h" : "hour";
        }

        @Override
        public int getQuotient() {
            return (int) (amount / secondsPerUnit);
        }

        @Override
        public int getRemainder() {
            // Wraps at 24 so only the hours beyond full days remain.
            return (int) (amount / secondsPerUnit) % 24;
        }
    }

    public static class DayDurationModel extends DurationModel {
        private static int secondsPerUnit = 60 * 60 * 24;

        private DayDurationModel() {
        }

        @Override
        public String getUnitName() {
            return abbreviated ? "d" : "day";
        }

        @Override
        public int getQuotient() {
            return (int) (amount / secondsPerUnit);
        }

        @Override
        public int getRemainder() {
            // Days are the largest unit and never wrap, so the remainder equals the quotient.
            return (int) (amount / secondsPerUnit);
        }
    }

    /**
     * Abbreviated mode makes one lookup for a combined key; full mode makes one lookup per
     * included unit and then joins the results.
     */
    private String joinDurationParts(List<DurationModel> durationModels) {
        AppMethodBeat.i(13302);
        String result;

        if (abbreviated) {
            // Abbreviated form uses one combined key, e.g. key.duration.hm, with all values as arguments
            List<Object> values = new ArrayList<>();
            // For 65 s with "hms" and trimming, hours are excluded, so the key becomes
            // key.duration.ms with values [1, 5].
            String key = KEY_PREFIX;
            for (DurationModel durationModel : durationModels) {
                if (durationModel.included) {
                    key += durationModel.getUnitName();
                    values.add(durationModel.getValue());
                }
            }
            Map<SharkAttributesKey, Object> args = new HashMap<>();
            args.put(SharkAttributesKey.AppID, APP_ID);
            args.put(SharkAttributesKey.Arguments, values);
            result = Shark.getString(key, args);
        } else {
            List<String> parts = new ArrayList<>();
            for (DurationModel durationModel : durationModels) {
                if (durationModel.included) {
                    parts.add(durationModel.getLocalizedText());
                }
            }

            // The translation for this key decides the separator: the literal value SPACE means
            // join with a space, and any other value means join with no separator.
            String spaceHolder = Shark.getStringWithAppid(APP_ID, FULLNAME_SPACE_KEY);

            String separator = spaceHolder.equals(SPACE_VALUE) ? " " : "";
            result = TextUtils.join(separator, parts);
        }
        AppMethodBeat.o(13302);
        return result;
    }

    /**
     * Must run before joinDurationParts, because it sets the first flag that getValue depends on
     * and the included flags that joining reads.
     */
    private void trimZeroSegments(List<DurationModel> durationModels) {
        AppMethodBeat.i(13292);
        if (durationModels.size() > 0) {
            //The first field shows its whole quotient instead of a remainder.
            durationModels.get(0).first = true;
            if (trimZeroUnits) {
                // Drop leading zero units
                boolean allTrimmed = true;
                for (int i = 0; i < durationModels.size(); ++i) {
                    DurationModel model = durationModels.get(i);
                    // The first unit is tested on its quotient, since that is what it would
                    // display.
                    if (i == 0 && model.getQuotient() == 0) {
                        model.included = false;
                    } else if (i > 0 && model.getRemainder() == 0 && !durationModels.get(i - 1).included) {
                        model.included = false;
                    } else {
                        allTrimmed = false;
                    }
                }

                if (!allTrimmed) {
                    // Drop trailing zero units
                    for (int i = durationModels.size() - 1; i >= 0; --i) {
                        DurationModel model = durationModels.get(i);
                        // Scans from the end and stops at the first non-zero unit or at the first
                        // unit; for 3600 s with "hms" the seconds and minutes are dropped, leaving
                        // 1 hour.
                        if (!model.first && model.getRemainder() == 0) {
                            model.included = false;
                        } else {
                            break;
                        }
                    }
                } else {
                    // Everything was zero: keep the smallest unit
                    durationModels.get(durationModels.size() - 1).included = true;
                }
            }
        }
        AppMethodBeat.o(13292);
    }

    /**
     * Returns null for an empty pattern; otherwise builds, trims and joins the units in the order
     * they appear in the pattern.
     */
    public String format() {
        AppMethodBeat.i(13283);
        String res = null;
        List<DurationModel> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(pattern)) {
            for (char ch : pattern.toCharArray()) {
                try {
                    // An unsupported letter is logged and skipped, so "hxs" still formats hours
                    // and seconds.
                    parts.add(DurationModel.create(Character.toString(ch), seconds, abbreviated));
                } catch (IllegalArgumentException e) {
                    Shark.getConfiguration().getLogIntercepter().logError("ibu.shark.duration.pattern", e);
                }
            }

            trimZeroSegments(parts);
            res = joinDurationParts(parts);
        }
        AppMethodBeat.o(13283);
        return res;
    }
}
