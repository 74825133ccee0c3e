package com.android.common.dialog.PickerTimeDialog.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.Hotel.MinoTro.R;
import com.android.common.dialog.PickerTimeDialog.adapter.ArrayWheelAdapter;
import com.android.common.dialog.PickerTimeDialog.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * A bottom dialog with up to three independent wheels (options1..3). Built by
 * OptionsPickerBuilder; setNPicker fills the wheels.
 */
public class OptionsPickerView {

    /** Told the selected rows (and the view clicked) when the user confirms. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Told the rows whenever a wheel comes to rest on another item. */
    public interface OnOptionsSelectChangeListener {
        void onOptionsSelectChanged(int options1, int options2, int options3);
    }

    /** Binds the buttons of a custom layout. */
    public interface CustomListener {
        void customLayout(View v);
    }

    private final OptionsPickerBuilder.PickerOptions options;
    private final Dialog dialog;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(OptionsPickerBuilder.PickerOptions options) {
        this.options = options;
        Context context = options.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a custom layout, wheels it lacks stay null, and every loop over wheels skips them.
        if (options.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(options.layoutRes, null);
            wheels[0] = contentView.findViewById(R.id.options1);
            wheels[1] = contentView.findViewById(R.id.options2);
            wheels[2] = contentView.findViewById(R.id.options3);
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = new WheelView(context);
                // Zero width with weight 1 gives the three wheels equal widths.
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            contentView = row;
        }
        for (WheelView wheel : wheels) {
            if (wheel == null) {
                continue;
            }
            if (options.contentTextSize > 0) {
                // Converts sp to pixels. For example, 16 sp at a scaledDensity of 2 gives 32 px.
                wheel.setTextSize(options.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            // A value of 0 leaves the wheel's default color.
            if (options.textColorCenter != 0) {
                wheel.setTextColorCenter(options.textColorCenter);
            }
            if (options.textColorOut != 0) {
                wheel.setTextColorOut(options.textColorOut);
            }
            // The listener field is read on every change, so one set later still takes effect. It
            // reports all three wheels, with 0 for a missing one.
            wheel.setOnItemSelectedListener(index -> {
                if (options.optionsSelectChangeListener != null) {
                    int[] sel = getSelectedOptions();
                    options.optionsSelectChangeListener.onOptionsSelectChanged(sel[0], sel[1], sel[2]);
                }
            });
        }
        // Called with the root before it becomes the dialog's content, so a custom layout can wire
        // its buttons, for example to returnData.
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Shows the dialog as a full-width sheet at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Fills the wheels with three unrelated lists (null hides that wheel). */
    public <T> OptionsPickerView setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] items = {options1Items, options2Items, options3Items};
        // Initial rows come from the builder. setCurrentItem clamps each one to its list's size.
        int[] select = {options.option1, options.option2, options.option3};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            if (items[i] == null) {
                // A hidden wheel keeps any earlier adapter and row, and getSelectedOptions still
                // reports that row.
                wheels[i].setVisibility(View.GONE);
            } else {
                wheels[i].setVisibility(View.VISIBLE);
                // setAdapter resets the wheel to row 0, so the chosen row must be applied after
                // it.
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items[i]));
                wheels[i].setCurrentItem(select[i]);
            }
        }
        return this;
    }

    public void setSelectOptions(int option1, int option2) {
        // The third wheel goes back to row 0.
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] select = {option1, option2, option3};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                // Clamped to the list size. This does not notify the change listener.
                wheels[i].setCurrentItem(select[i]);
            }
        }
    }

    public int[] getSelectedOptions() {
        int[] sel = new int[3];
        for (int i = 0; i < wheels.length; i++) {
            // A wheel missing from the layout reports row 0.
            sel[i] = wheels[i] == null ? 0 : wheels[i].getCurrentItem();
        }
        return sel;
    }

    /** Tells the select listener the current rows, as a confirm button does. */
    public void returnData(View v) {
        // Does nothing without a listener, and it does not dismiss the dialog.
        if (options.optionsSelectListener != null) {
            int[] sel = getSelectedOptions();
            options.optionsSelectListener.onOptionsSelect(sel[0], sel[1], sel[2], v);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
