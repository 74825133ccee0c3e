package ctrip.android.component.picker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * The date/time picker behind the DatePickerAndroid view: the view itself takes no room; show()
 * opens the system date and/or time dialog for its type, and the chosen moment (milliseconds) goes
 * to the date change listener.
 */
public class DateTimePicker extends View {

    public enum Type {
        DATE, TIME, DATE_TIME
    }

    public interface OnDateChangeListener {
        void onDateChange(long calendar);
    }

    /**
     * A null type given to setType also becomes DATE_TIME.
     */
    private Type type = Type.DATE_TIME;
    private OnDateChangeListener onDateChangeListener;
    // 0 means unset for the dates (the props arrive as text and an empty one parses to 0)
    private long currentDate;
    private long minDate;
    private long maxDate;
    private boolean displayPast = true;
    /**
     * The setter keeps this at 1 or more, so the minute rounding never takes a modulo by zero.
     */
    private int minuteInterval = 1;

    public DateTimePicker(Context context) {
        super(context);
    }

    public DateTimePicker setType(Type type) {
        this.type = type == null ? Type.DATE_TIME : type;
        return this;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }

    public DateTimePicker enableDisplayPast(boolean displayPast) {
        this.displayPast = displayPast;
        return this;
    }

    public DateTimePicker setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
        return this;
    }

    public DateTimePicker setMinDate(long minDate) {
        this.minDate = minDate;
        return this;
    }

    public DateTimePicker setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public DateTimePicker setMinuteInterval(int minuteInterval) {
        this.minuteInterval = minuteInterval > 0 ? minuteInterval : 1;
        return this;
    }

    /**
     * Opens the dialog(s) for the type, starting at the current date kept within the bounds.
     */
    public void show() {
        final Calendar calendar = Calendar.getInstance();
        // With no current date (0 or less) the picker starts at now. It is then moved into the
        // bounds, the lower first and then maxDate, so maxDate wins when the two conflict.
        long start = currentDate > 0 ? currentDate : System.currentTimeMillis();
        long lower = lowerBound();
        if (lower > 0 && start < lower) {
            start = lower;
        }
        if (maxDate > 0 && start > maxDate) {
            start = maxDate;
        }
        calendar.setTimeInMillis(start);
        // TIME opens only the time dialog; DATE and DATE_TIME open the date dialog, and DATE_TIME
        // follows it with the time dialog.
        if (type == Type.TIME) {
            showTime(calendar);
        } else {
            showDate(calendar);
        }
    }

    /**
     * When past dates are hidden, the bound is at least today's midnight in the default time zone;
     * a later minDate still wins. For example, minDate 0 with the past hidden gives midnight
     * today.
     */
    private long lowerBound() {
        long lower = minDate;
        if (!displayPast) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            lower = Math.max(lower, today.getTimeInMillis());
        }
        return lower;
    }

    private void showDate(final Calendar calendar) {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day change; the month is 0-based in both DatePicker and
                // Calendar. A DATE result keeps the start's time of day, down to its seconds and
                // milliseconds.
                calendar.set(year, month, dayOfMonth);
                if (type == Type.DATE_TIME) {
                    showTime(calendar);
                } else {
                    dispatch(calendar);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only the date dialog is bounded; the time dialog accepts any hour and minute.
        long lower = lowerBound();
        if (lower > 0) {
            dialog.getDatePicker().setMinDate(lower);
        }
        if (maxDate > 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        dialog.show();
    }

    private void showTime(final Calendar calendar) {
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                // the minute snaps down to the interval, e.g. 37 with an interval of 15 gives 30
                calendar.set(Calendar.MINUTE, minute - minute % minuteInterval);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dispatch(calendar);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(getContext())).show();
    }

    private void dispatch(Calendar calendar) {
        // The chosen moment becomes the starting point of the next show().
        currentDate = calendar.getTimeInMillis();
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChange(currentDate);
        }
    }
}
