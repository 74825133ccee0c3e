package ctrip.android.ui.view.text;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * A text view showing a date, optionally followed by a small down arrow (▾) that marks it as tappable. Date text
 * types: 0 "2024-05-01", 1 "5月1日", 2 "5月1日 周三".
 */
public class CtripDateTextView extends CtripTextView {

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String ARROW = " ▾";

    private boolean hasArrow = true;
    private CharSequence dateText = "";

    public CtripDateTextView(Context context) {
        super(context);
    }

    public CtripDateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripDateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHasArrow(boolean hasArrow) {
        this.hasArrow = hasArrow;
        show();
    }

    /**
     * Shows the date in the given type; a null date shows nothing.
     */
    public void setDateText(int type, Calendar date) {
        dateText = format(type, date);
        show();
    }

    private void show() {
        // The arrow follows only a non-empty date, so a null date leaves the view empty rather
        // than showing a lone arrow.
        setText(dateText.length() > 0 && hasArrow ? dateText + ARROW : dateText);
    }

    private static String format(int type, Calendar date) {
        if (date == null) {
            return "";
        }
        int year = date.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based: May reads 4 and is shown as 5.
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        switch (type) {
            case 0:
                // Locale.US keeps the digits ASCII whatever the device locale.
                return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
            case 1:
                return month + "月" + day + "日";
            default:
                // DAY_OF_WEEK runs from 1 (SUNDAY) to 7, so subtracting SUNDAY gives an index of 0
                // to 6. Every type other than 0 and 1 lands here.
                return month + "月" + day + "日 " + WEEK_NAMES[date.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
        }
    }
}
