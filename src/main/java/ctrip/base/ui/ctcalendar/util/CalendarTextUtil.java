package ctrip.base.ui.ctcalendar.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text styling of the calendar.
 */
public class CalendarTextUtil {

    public static void setTextBold(TextView textView) {
        if (textView != null) {
            // Replaces the whole typeface with the default bold one, so a custom font family is
            // not kept.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
