package ctrip.base.ui.ctcalendar.timepicker;

import java.util.Map;

/**
 * What the time picker under the calendar tells it: expanded or folded, a time option picked (its position), the
 * confirm button clicked; and the base fields of its trace logs.
 */
public interface CalendarTimeSelectListener {
    void onClickExtendBtn(boolean isExpand);

    /**
     * position is POSITION_START or POSITION_END of CalendarTimeSelectHolderBaseView.
     */
    void onTimePickChanged(int position);

    void onConfirmClick();

    Map getCalendarBaseLog();
}
