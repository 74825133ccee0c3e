package ctrip.base.ui.ctcalendar.confirmdescribe;

import java.util.Map;

import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;

/**
 * What the confirm describe area tells its calendar: the confirm button clicked (with the flexible-date option
 * chosen, or null), an option picked, a toast to show; and the base fields of its trace logs.
 */
public interface CalendarConfirmDescribeEventListener {
    /**
     * Base fields each trace log of the describe area starts from.
     */
    Map<String, Object> getBaseLogMap();

    /**
     * The flexible-date option chosen, or null when none is.
     */
    void onConfirmDescribeConfirmBtnClick(CalendarFlexibleDateModel flexibleDateModel);

    void onFlexibleDateSelect(CalendarFlexibleDateModel dateModel);

    void showCalendarToast(String showMsg);
}
