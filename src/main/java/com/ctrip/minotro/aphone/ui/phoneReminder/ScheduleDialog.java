/*
 * Builds a bottom-sheet dialog for picking the week days of a new schedule. Grid cells sit four
 * per row, so a cell's index is row * 4 + column. Index 0 is skipped, indices 1 to 6 are checked
 * against week codes 2 to 7, and index 7 is checked against code 1. Cells whose code is absent
 * from the enabled list are disabled and left out of selectedWeeks, and the all button is kept in
 * step with the enabled cells. On confirm, the selection is written into the caller's list and a
 * new model is added to the detail activity's adapter.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentWorkTimeInfo;
import com.android.common.dialog.PickerTimeDialog.view.OptionsPickerView;
import com.android.common.utils.toast.ToastUtils;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*选择星期几的自定义弹框*/
public class ScheduleDialog extends Dialog {

    private View allButton;
    private LinearLayout weekBoxLayout;
    /**
     * Holds one flag per grid index from 0 to 7, filled in order by initWeekEnabled so that
     * get(index) lines up with the cell index.
     */
    private final ArrayList<Boolean> enabledWeeks = new ArrayList<>(8);
    /**
     * Keys are the grid indices of enabled cells only, so the all-selected test ignores disabled
     * days.
     */
    private final HashMap<Integer, Boolean> selectedWeeks = new HashMap<>();
    OptionsPickerView pickerView;

    @SuppressLint("InflateParams")
    ScheduleDialog(final Context context,final List<Integer> selectedWeekCode, final List<Integer> enableWeekList){
        super(context, R.style.DIALOG_THEME);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (pickerView != null) pickerView.show();

        // This must run before the grid loop, which reads enabledWeeks by index.
        Stream.range(0, 8)
                .forEach(index->initWeekEnabled(enableWeekList, index));

        final View view = LayoutInflater.from(context).inflate(R.layout.phone_reminder_schedule_checkbox, null);

        allButton = view.findViewById(R.id.all_btn);
        weekBoxLayout = (LinearLayout) view.findViewById(R.id.weekBox_layout);

        // The all button starts selected and is cleared below as soon as one enabled day is not
        // preselected.
        allButton.setSelected(true);
        allButton.setOnClickListener(this::onAllClick);

        for (int i = 0; i < weekBoxLayout.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) weekBoxLayout.getChildAt(i);

            for (int j = 0; j < layout.getChildCount(); j++) {

                int index = i * 4 + j;
                final View weekView = layout.getChildAt(j);

                if (index == 0) {
                    continue;
                }

                if (!enabledWeeks.get(index)) {
                    weekView.setEnabled(false);
                } else {
                    weekView.setEnabled(true);
                    // For example, the cell at row 1, column 2 has index 6 and is preselected when
                    // the list holds 7, while index 7 checks for 1.
                    boolean selected = selectedWeekCode.contains(index == 7 ? 1 : index + 1) ;
                    selectedWeeks.put(index, selected);
                    weekView.setSelected(selected);

                    if (!selected) {
                        allButton.setSelected(false);
                    }
                    weekView.setOnClickListener((v)->onWeekClick(weekView, index, v));
                }
            }
        }

        view.findViewById(R.id.ok_btn).setOnClickListener((btn)->{
                onConfirmClick(selectedWeekCode, context, btn);
        });

        setContentView(view);

        Window window = getWindow();

        if (window != null) {

            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.ANIMATIONS_SLIDE_FROM_BOTTOM);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Flips the all button and applies its new state to every cell. setWeekChecked skips index 0
     * and any disabled cell.
     */
    private void toggleAll() {
        final boolean selected = !allButton.isSelected();
        allButton.setSelected(selected);
        Stream.range(0, weekBoxLayout.getChildCount())
                .forEach((rowIndex)->setRowChecked(selected, rowIndex));
    }

    private void setWeekChecked(Integer rowIndex, boolean selected, LinearLayout layout, Integer columnIndex) {
        final int index = (rowIndex * 4) + columnIndex;

        if (index == 0 || !enabledWeeks.get(index)) {
            return;
        }

        selectedWeeks.put(index, selected);
        layout.getChildAt(columnIndex).setSelected(selected);
    }

    private void setRowChecked(boolean selected, Integer rowIndex) {
        LinearLayout layout = (LinearLayout) weekBoxLayout.getChildAt(rowIndex);
        Stream.range(0, layout.getChildCount())
                .forEach(columnIndex -> setWeekChecked(rowIndex, selected, layout, columnIndex));
    }

    /**
     * Index 0 is always marked enabled. Index 7 maps to code 1 and every other index to index + 1,
     * matching the preselection rule in the constructor.
     */
    private void initWeekEnabled(List weeks ,Integer weekIndex){
        if (weekIndex == 0) {
            enabledWeeks.add(true);
        } else if(weekIndex == 7){
             enabledWeeks.add(weeks.contains(1));
        }
        else {
             enabledWeeks.add(weeks.contains(weekIndex + 1));
        }
    }

    private void onAllClick(final View v){

        toggleAll();
    }

    private void onWeekClick(View weekView, int index, View v){
        final boolean selected = weekView.isSelected();
        selectedWeeks.put(index, !selected);
        weekView.setSelected(!selected);

        // Deselecting any day clears the all button. Selecting a day sets it only when no tracked
        // entry is still false.
        if (selected) {
            allButton.setSelected(false);
        } else {
            allButton.setSelected(Stream.of(selectedWeeks)
                    .filter(week -> !week.getValue())
                    .count() == 0);
        }

    }

    private void onConfirmClick(List selectedWeekCode, Context context, View v){

        // The list passed to the constructor is changed in place, so the caller sees the final
        // selection.
        selectedWeekCode.clear();
        // The values added are the grid-index keys of the selected cells, so cells 1, 3 and 7 give
        // the list [1, 3, 7].
        Stream.of(selectedWeeks).filter(Map.Entry::getValue)
                .forEach(entry -> selectedWeekCode.add(entry.getKey()));

        // With nothing selected, a toast is shown and the dialog stays open.
        if (selectedWeekCode.isEmpty()) {
            ToastUtils.show(context, R.string.room_price_settings_weekCheckbox_empty);
            return;
        }

        Collections.sort(selectedWeekCode);
        HotelDepartmentWorkTimeInfo detailModel = new HotelDepartmentWorkTimeInfo();
        // Strips the brackets, commas and spaces from the list's text, so [1, 3, 7] becomes "137".
        detailModel.weekCode = selectedWeekCode.toString().replaceAll("\\[", "").replaceAll("]", "").replaceAll(",", "").replaceAll(" ", "");

        // The dialog's context must be a PhoneReminderDetailActivity, or this cast throws
        // ClassCastException.
        PhoneReminderDetailActivity detailUI=(PhoneReminderDetailActivity)context;

        detailUI.getScheduleAdapter().add(detailModel);
        detailUI.getScheduleAdapter().notifyDataSetChanged();

        dismiss();

    }
}
