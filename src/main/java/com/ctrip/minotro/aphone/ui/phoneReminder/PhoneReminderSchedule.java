package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentWorkTimeInfo;
import com.android.common.dialog.PickerTimeDialog.builder.OptionsPickerBuilder;
import com.android.common.dialog.PickerTimeDialog.view.OptionsPickerView;
import com.android.common.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话提醒：添加一段工作时间（星期 + 上班/下班时间），选好后交给 {@link ScheduleCallback}。
 * The picker uses phone_reminder_schedule_checkbox: the wheels options1 (work on) and options2
 * (work off), the "all" button, the week cells of weekBox_layout (rows of four, the first cell of
 * the first row is the "all" place, as in {@link ScheduleDialog}) and the ok button.
 */
public class PhoneReminderSchedule {

    public interface ScheduleCallback {
        void onScheduleAdded(HotelDepartmentWorkTimeInfo module);
    }

    private final Context context;
    private final ScheduleCallback callback;
    private final ArrayList<String> times = new ArrayList<>();
    private OptionsPickerView pickerView;
    private View allButton;
    private LinearLayout weekBoxLayout;

    public PhoneReminderSchedule(Context context, ScheduleCallback callback) {
        this.context = context;
        this.callback = callback;
        // half-hour steps of a day: 00:00 ... 23:30
        for (int i = 0; i < 48; i++) {
            // i / 2 is the hour and (i % 2) * 30 the minute: i = 47 gives "23:30".
            times.add(String.format("%02d:%02d", i / 2, (i % 2) * 30));
        }
    }

    public OptionsPickerView create() {
        // The select listener does nothing; ok_btn reads the wheels through getSelectedOptions
        // instead.
        pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
        })
                .setContentTextSize(16)
                .setTextColorCenter(context.getResources().getColor(R.color.color_102647))
                .setTextColorOut(context.getResources().getColor(R.color.color_566980))
                .setOutSideCancelable(true)
                .setSelectOptions(0, times.size() - 1)
                .setLayoutRes(R.layout.phone_reminder_schedule_checkbox, this::bindViews)
                .build()
                .setNPicker(times, times, null);
        return pickerView;
    }

    private void bindViews(View view) {
        allButton = view.findViewById(R.id.all_btn);
        weekBoxLayout = view.findViewById(R.id.weekBox_layout);
        // Every day starts selected, so confirming without changes means the whole week.
        allButton.setSelected(true);
        allButton.setOnClickListener(v -> setAllSelected(!allButton.isSelected()));
        for (View weekView : weekViews()) {
            weekView.setSelected(true);
            weekView.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                // The "all" button follows the cells: it is selected only while every day cell is.
                boolean all = true;
                for (View w : weekViews()) {
                    all &= w.isSelected();
                }
                allButton.setSelected(all);
            });
        }
        view.findViewById(R.id.ok_btn).setOnClickListener(this::onConfirm);
    }

    /** the day cells in grid order (positions 1..7; position 0 is the "all" place) */
    private List<View> weekViews() {
        List<View> views = new ArrayList<>();
        if (weekBoxLayout == null) {
            return views;
        }
        for (int i = 0; i < weekBoxLayout.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) weekBoxLayout.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                // i * 4 + j is the cell's place in the grid when rows hold four cells; place 0 is
                // skipped.
                if (i * 4 + j != 0) {
                    views.add(row.getChildAt(j));
                }
            }
        }
        return views;
    }

    private void setAllSelected(boolean selected) {
        allButton.setSelected(selected);
        for (View weekView : weekViews()) {
            weekView.setSelected(selected);
        }
    }

    private void onConfirm(View v) {
        // weekCode digits index room_price_weeks from 1 (1 = Monday ... 7 = Sunday)
        StringBuilder weekCode = new StringBuilder();
        if (allButton.isSelected()) {
            // With "all" selected the full week is sent, whatever the cells show.
            weekCode.append("1234567");
        } else {
            List<View> weekViews = weekViews();
            // The digit is the cell's position plus one, and at most seven are read: the first and
            // third cells give "13".
            for (int i = 0; i < weekViews.size() && i < 7; i++) {
                if (weekViews.get(i).isSelected()) {
                    weekCode.append(i + 1);
                }
            }
        }
        if (weekCode.length() == 0) {
            ToastUtils.show(context, R.string.room_price_settings_weekCheckbox_empty);
            return;
        }
        int[] selected = pickerView.getSelectedOptions();
        // Rows are in time order, so comparing indices compares times. An equal end is rejected
        // and a period cannot cross midnight.
        if (selected[0] >= selected[1]) {
            ToastUtils.show(context, "结束时间需晚于开始时间");
            return;
        }
        HotelDepartmentWorkTimeInfo info = new HotelDepartmentWorkTimeInfo();
        info.weekCode = weekCode.toString();
        info.workOnTime = times.get(selected[0]);
        info.workOffTime = times.get(selected[1]);
        // Without a callback the new period is dropped, but the picker still closes.
        if (callback != null) {
            callback.onScheduleAdded(info);
        }
        pickerView.dismiss();
    }
}
