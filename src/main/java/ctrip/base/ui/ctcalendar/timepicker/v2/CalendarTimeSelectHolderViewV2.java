package ctrip.base.ui.ctcalendar.timepicker.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.ctcalendar.timepicker.CalendarTimeSelectHolderBaseView;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;

/**
 * The picker of a start time and a duration in hours (1 to 24); the second value it reports is
 * the number of hours.
 */
public class CalendarTimeSelectHolderViewV2 extends CalendarTimeSelectHolderBaseView {

    private static final int MAX_HOURS = 24;

    public CalendarTimeSelectHolderViewV2(Context context) {
        super(context);
    }

    @Override
    protected List<String> buildStartValues() {
        return halfHours();
    }

    @Override
    protected List<String> buildEndValues(CalendarTimeSelectConfig config) {
        // "1" to "24"; there is no zero-hour option.
        List<String> hours = new ArrayList<>(MAX_HOURS);
        for (int i = 1; i <= MAX_HOURS; i++) {
            hours.add(String.valueOf(i));
        }
        return hours;
    }

    @Override
    protected String getInitialEndValue(CalendarTimeSelectConfig config) {
        // Expected as an hour count in text, e.g. "3". Anything else selects the first value, "1".
        return config.endTime;
    }

    @Override
    protected String formatEndValue(String value) {
        // Empty only when the picker has no values; the unit is then left off too.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        CalendarTimeSelectConfig config = timeSelectConfig;
        // e.g. "3" with no calculateKey shows "3h".
        return value + (config != null && !TextUtils.isEmpty(config.calculateKey) ? config.calculateKey : "h");
    }
}
