package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A NumberPicker whose value-change listener is told this view's own type.
 */
public class CNumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(CNumberPickerView picker, int oldVal, int newVal);
    }

    public CNumberPickerView(Context context) {
        super(context);
    }

    public CNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CNumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    /**
     * Sets the range and the texts shown for it together, so the texts always cover the range
     * (NumberPicker checks them against the current range).
     */
    public void refreshByNewDisplayedValues(String[] values) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }
}
