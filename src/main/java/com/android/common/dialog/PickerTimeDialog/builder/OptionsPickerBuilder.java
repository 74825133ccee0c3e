package com.android.common.dialog.PickerTimeDialog.builder;

import android.content.Context;

import com.android.common.dialog.PickerTimeDialog.view.OptionsPickerView;

/**
 * Collects the settings of an OptionsPickerView and builds it.
 */
public class OptionsPickerBuilder {

    /** The settings an OptionsPickerView is built from. */
    public static class PickerOptions {
        public Context context;
        public OptionsPickerView.OnOptionsSelectListener optionsSelectListener;
        public OptionsPickerView.OnOptionsSelectChangeListener optionsSelectChangeListener;
        public OptionsPickerView.CustomListener customListener;
        public int layoutRes;
        /**
         * Size in sp. A value of 0 keeps the wheel's own size, and the view converts sp to pixels.
         */
        public int contentTextSize;
        /**
         * A value of 0 means "not set", so a fully transparent black cannot be chosen. The same
         * applies to textColorOut.
         */
        public int textColorCenter;
        public int textColorOut;
        /**
         * A touch outside the dialog cancels it unless this is turned off.
         */
        public boolean outSideCancelable = true;
        public int option1;
        public int option2;
        /**
         * No setter here writes option3, so the third wheel starts at row 0.
         */
        public int option3;
    }

    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeSp) {
        options.contentTextSize = textSizeSp;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        options.textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    /**
     * Sets only the first two wheels' initial rows.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        options.option1 = option1;
        options.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OptionsPickerView.OnOptionsSelectChangeListener listener) {
        options.optionsSelectChangeListener = listener;
        return this;
    }

    /**
     * The layout should contain views with the ids options1, options2 and options3. Any that are
     * missing are left null and skipped. The listener receives the inflated layout.
     */
    public OptionsPickerBuilder setLayoutRes(int layoutRes, OptionsPickerView.CustomListener listener) {
        options.layoutRes = layoutRes;
        options.customListener = listener;
        return this;
    }

    /**
     * The view keeps this options object instead of a copy. Setters called after build still
     * change the fields the view reads later, such as the listeners and the initial rows.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(options);
    }
}
