package ctrip.base.ui.ctcalendar.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;
import ctrip.foundation.util.DeviceUtil;

/**
 * The time picker under the range calendar: a header with the chosen start and second value
 * (tapping it opens or closes the pickers) and a confirm button, and two pickers: the start time
 * and, depending on the kind, the end time or a duration. The pickers work only while the chosen
 * dates allow it.
 */
public abstract class CalendarTimeSelectHolderBaseView extends FrameLayout {

    /** Which picker changed, as handed to onTimePickChanged. */
    public static final int POSITION_START = 1;
    public static final int POSITION_END = 2;

    protected CalendarTimeSelectListener timeSelectListener;
    protected CalendarTimeSelectConfig timeSelectConfig;
    /**
     * True while the pickers are shown; it changes only through onExtendStateChange.
     */
    protected boolean isExtend;
    /**
     * False at first: the constructor disables everything until onDateEnableChanged(true) is
     * called.
     */
    protected boolean isDateEnable;

    private final TextView headerTv;
    private final TextView confirmTv;
    private final LinearLayout pickerLayout;
    private final NumberPicker startPicker;
    private final NumberPicker endPicker;
    /**
     * Empty until updateTimeSelectViewShow runs. For any index outside these arrays, valueOf
     * returns "".
     */
    private String[] startValues = new String[0];
    private String[] endValues = new String[0];

    public CalendarTimeSelectHolderBaseView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        int padding = DeviceUtil.getPixelFromDip(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding / 2, padding, padding / 2);
        headerTv = new TextView(context);
        headerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerTv.setTextColor(0xff333333);
        confirmTv = new TextView(context);
        confirmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        confirmTv.setTextColor(0xff0086f6);
        confirmTv.setPadding(padding, 0, 0, 0);
        // Weight 1 lets the header text take the remaining width and keeps the confirm button at
        // the right end.
        header.addView(headerTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirmTv);
        root.addView(header);

        pickerLayout = new LinearLayout(context);
        pickerLayout.setOrientation(LinearLayout.HORIZONTAL);
        startPicker = new NumberPicker(context);
        endPicker = new NumberPicker(context);
        // Keeps the pickers' inner edit fields from taking focus, so a tap doesn't bring up the
        // keyboard.
        startPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerLayout.addView(startPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickerLayout.addView(endPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Folded at first; only a header click or onExtendStateChange opens it.
        pickerLayout.setVisibility(View.GONE);
        root.addView(pickerLayout);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the dates don't allow a time, the header does nothing and the listener is
                // not called.
                if (!isDateEnable) {
                    return;
                }
                // Toggles first, so the listener receives the new state.
                onExtendStateChange(!isExtend);
                if (timeSelectListener != null) {
                    timeSelectListener.onClickExtendBtn(isExtend);
                }
            }
        });
        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDateEnable && timeSelectListener != null) {
                    timeSelectListener.onConfirmClick();
                }
            }
        });
        startPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Fires for user scrolling. setValue in setPickerValues does not notify, so
                // updateTimeSelectViewShow refreshes the header itself.
                onPickerChanged(POSITION_START);
            }
        });
        endPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onPickerChanged(POSITION_END);
            }
        });
        // Starts disabled and half transparent, with the pickers folded.
        onDateEnableChanged(false);
    }

    public void setTimeSelectListener(CalendarTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Opens or closes the pickers.
     */
    public void onExtendStateChange(boolean extend) {
        this.isExtend = extend;
        pickerLayout.setVisibility(extend ? View.VISIBLE : View.GONE);
    }

    /**
     * The pickers work only while the chosen dates allow a time; otherwise they close.
     */
    public void onDateEnableChanged(boolean enable) {
        this.isDateEnable = enable;
        setAlpha(enable ? 1f : 0.5f);
        startPicker.setEnabled(enable);
        endPicker.setEnabled(enable);
        // Enabling does not reopen the pickers; they stay folded until the header is tapped.
        if (!enable) {
            onExtendStateChange(false);
        }
    }

    public void updateTimeSelectViewShow(CalendarTimeSelectConfig config) {
        // A null config keeps the previous values and header.
        if (config == null) {
            return;
        }
        this.timeSelectConfig = config;
        // Both arrays are replaced before the pickers are set, so updateHeader at the end reads
        // the new values.
        startValues = toArray(buildStartValues());
        endValues = toArray(buildEndValues(config));
        // A start time that is null or not in the list falls back to the first value, "00:00".
        setPickerValues(startPicker, startValues, config.startTime);
        setPickerValues(endPicker, endValues, getInitialEndValue(config));
        confirmTv.setText(TextUtils.isEmpty(config.confirmTitle) ? "确定" : config.confirmTitle);
        updateHeader();
    }

    public String getCurrentSelectedStartTime() {
        return valueOf(startPicker, startValues);
    }

    public String getCurrentSelectedEndTime() {
        return valueOf(endPicker, endValues);
    }

    /**
     * Every half hour of the day, "00:00" to "23:30".
     */
    protected static List<String> halfHours() {
        // 24 hours × 2 half hours = 48 entries.
        List<String> times = new ArrayList<>(48);
        for (int hour = 0; hour < 24; hour++) {
            // Zero-padded, so hour 9 gives "09:00" and "09:30".
            String h = hour < 10 ? "0" + hour : String.valueOf(hour);
            times.add(h + ":00");
            times.add(h + ":30");
        }
        return times;
    }

    /** The start times offered. */
    protected abstract List<String> buildStartValues();

    /** The values of the second picker (end times or durations). */
    protected abstract List<String> buildEndValues(CalendarTimeSelectConfig config);

    /** The second picker's value at first. */
    protected abstract String getInitialEndValue(CalendarTimeSelectConfig config);

    /** The second value as the header shows it. */
    protected abstract String formatEndValue(String value);

    private void onPickerChanged(int position) {
        updateHeader();
        if (timeSelectListener != null) {
            timeSelectListener.onTimePickChanged(position);
        }
    }

    private void updateHeader() {
        StringBuilder text = new StringBuilder();
        // Reads e.g. "startKey 09:00  endKey 18:00"; a missing key drops its word but keeps the
        // value.
        if (timeSelectConfig != null && !TextUtils.isEmpty(timeSelectConfig.startKey)) {
            text.append(timeSelectConfig.startKey).append(' ');
        }
        text.append(getCurrentSelectedStartTime());
        text.append("  ");
        if (timeSelectConfig != null && !TextUtils.isEmpty(timeSelectConfig.endKey)) {
            text.append(timeSelectConfig.endKey).append(' ');
        }
        text.append(formatEndValue(getCurrentSelectedEndTime()));
        headerTv.setText(text.toString());
    }

    private static String[] toArray(List<String> values) {
        return values.toArray(new String[0]);
    }

    private static void setPickerValues(NumberPicker picker, String[] values, String selected) {
        // Clears the old texts first, so the new range is never checked against a shorter old
        // array.
        picker.setDisplayedValues(null);
        // With no values the range is 0..0 with no texts, and valueOf then returns "".
        if (values.length == 0) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            return;
        }
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        // The range is set before the texts, so its size equals values.length.
        picker.setDisplayedValues(values);
        int index = 0;
        // The first match wins. With no match, or a null selected, the index stays at 0.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(selected)) {
                index = i;
                break;
            }
        }
        picker.setValue(index);
    }

    private static String valueOf(NumberPicker picker, String[] values) {
        int index = picker.getValue();
        if (index < 0 || index >= values.length) {
            return "";
        }
        return values[index];
    }
}
