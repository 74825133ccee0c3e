package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * A number picker (a NumberPicker inside) whose value-change listener is told this view.
 */
public class CNumberPickerView extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChange(CNumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker picker;

    public CNumberPickerView(Context context) {
        this(context, null);
    }

    public CNumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CNumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new NumberPicker(context);
        // Keeps focus off the inner NumberPicker's children, so its value field does not take
        // focus for typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        // Wrapped so the listener is handed this view rather than the inner NumberPicker; null
        // clears the listener.
        picker.setOnValueChangedListener(listener == null ? null
                : (NumberPicker.OnValueChangeListener) (p, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public void setDisplayedValues(String[] values) {
        picker.setDisplayedValues(values);
    }

    public void setMinValue(int value) {
        picker.setMinValue(value);
    }

    public void setMaxValue(int value) {
        picker.setMaxValue(value);
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public int getValue() {
        return picker.getValue();
    }

    /**
     * Sets the range and the texts shown for it together, so the texts always cover the range
     * (NumberPicker checks them against the current range).
     */
    public void refreshByNewDisplayedValues(String[] values) {
        // Cleared first so the old texts are never held against the new range while min and max
        // change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The value is an index into values, from 0 to length - 1.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }
}
