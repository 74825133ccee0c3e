package ctrip.base.ui.ctcalendar.timepicker;

import android.content.Context;

import java.util.List;
import java.util.Map;

import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;

/**
 * The start and end time picker ("HH:mm", every half hour) of a range with times.
 */
public class CalendarTimeSelectHolderView extends CalendarTimeSelectHolderBaseView {

    /**
     * What the confirm view of the picker reports to.
     */
    public interface TimeSelectListener {
        void onConfirmClick();

        Map getCalendarBaseLog();
    }

    public CalendarTimeSelectHolderView(Context context) {
        super(context);
    }

    @Override
    protected List<String> buildStartValues() {
        return halfHours();
    }

    @Override
    protected List<String> buildEndValues(CalendarTimeSelectConfig config) {
        return halfHours();
    }

    @Override
    protected String getInitialEndValue(CalendarTimeSelectConfig config) {
        // An end time that is not a half hour in the list falls back to "00:00".
        return config.endTime;
    }

    @Override
    protected String formatEndValue(String value) {
        // The header shows end times unchanged, e.g. "18:30".
        return value;
    }
}
