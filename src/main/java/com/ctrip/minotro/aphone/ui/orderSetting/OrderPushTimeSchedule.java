/*
 * Builds a two-column picker for a daily push-notification window. The start column runs every
 * half hour from 00:00 to 23:30, and the end column runs from 00:30 to 次日11:30. The constructor
 * fills both lists from the incoming range and picks the preselected indices before the picker is
 * built, so initTimeOptions must run before buildPicker. Scrolling keeps startTime and endTime
 * current. The layout's OK button turns them into a SetNotifyTimeRequestType, which is split into
 * today and nextDay parts when the window ends on the next day, and passes it to the callback.
 */
package com.ctrip.minotro.aphone.ui.orderSetting;

import android.content.Context;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.orderSetting.SetNotifyTimeRequestType;
import com.android.common.dialog.PickerTimeDialog.builder.OptionsPickerBuilder;
import com.android.common.dialog.PickerTimeDialog.view.OptionsPickerView;
import com.android.common.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 推送时段设置
 */
public class OrderPushTimeSchedule {
    /**
     * Each method first calls PatchProxy.proxy; when that reports the call as supported, the
     * method returns (or returns the proxied result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called only after a confirmed range passes the order check; cancelling or a rejected range
     * never reaches it.
     */
    public interface ScheduleCallback {
        void onScheduleSet(SetNotifyTimeRequestType timeRange);
    }
    
    /**
     * 48 labels from "00:00" to "23:30"; entry i is hour i/2.
     */
    private ArrayList<String> startTimes = new ArrayList<>();
    /**
     * 71 labels from "00:30" to "次日11:30"; entry k is the half-hour slot k+1, because "00:00" is
     * dropped.
     */
    private ArrayList<String> endTimes = new ArrayList<>();
    
    private int startIndex = 0;
    /**
     * Index 47 in endTimes is "次日00:00", because "00:00" is removed from the front of the list.
     * This matches the default endTime.
     */
    private int endIndex = 47;
    private Context context;
    private OptionsPickerView pickerView;

    /**
     * The defaults are replaced in initTimeOptions; both fields hold the current column selection
     * that onConfirm reads.
     */
    private String startTime = "00:00";
    private String endTime = "次日00:00";
    private View okBtn, cancelBtn;
    /**
     * The incoming range as "start-end", e.g. "08:00-22:30"; an end of "24:00" means next-day
     * midnight.
     */
    private String timeRange;
    private ScheduleCallback callback;
    
    public OrderPushTimeSchedule(Context context,String timeRange, ScheduleCallback callback) {
        this.context = context;
        this.timeRange = timeRange;
        initialize();
        this.callback = callback;
    }
    
    /**
     * Both lists become independent columns (the third is null), with the indices from
     * initTimeOptions preselected. The builder's own select callback does nothing, so results come
     * from the scroll listener and the layout's buttons. Tapping outside does not close the
     * picker.
     */
    private void buildPicker(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12446, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        (pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
        })
                .setContentTextSize(16)
                .setTextColorCenter(this.context.getResources().getColor(R.color.color_102647))
                .setTextColorOut(this.context.getResources().getColor(R.color.color_566980))
                .setOutSideCancelable(false)
                .setSelectOptions(startIndex, endIndex)
                .setOptionsSelectChangeListener((option1, option2, option3) -> {
                    // Keeps the fields in step with every scroll, so OK always reads the visible
                    // selection.
                    onTimeSelected(option1, option2, option3);
                })
                .setLayoutRes(R.layout.order_push_time_schedule_checkbox, view -> {
                    // The custom layout's root view is handed over to wire up the OK and cancel
                    // buttons.
                    bindButtons(context,view);
                })
                .build())
                .setNPicker(startTimes, endTimes, null);

    }
    
    private void onTimeSelected(int option1, int option2, int option3) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(option1), Integer.valueOf(option2), Integer.valueOf(option3)}, this, changeQuickRedirect, false, 12450, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // option3 is ignored because no third column is set.
        startTime = startTimes.get(option1);
        endTime = endTimes.get(option2);
    }

    
    private void onConfirm(Context context,View view) {
        if (PatchProxy.proxy(new Object[]{context, view}, this, changeQuickRedirect, false, 12449, new Class[]{Context.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        SetNotifyTimeRequestType setNotifyTimeRequestType = new SetNotifyTimeRequestType();
        setNotifyTimeRequestType.notifySwitch = true;
        // 结束时间跨天时拆分为当日与次日两段
        if (endTime.contains("次日")) {
            setNotifyTimeRequestType.today = startTime + "-" + "23:59";
            // substring(2) strips the two-character "次日" prefix. For start "22:00" and end
            // "次日08:30" this gives today "22:00-23:59" and nextDay "00:00-08:30".
            setNotifyTimeRequestType.nextDay = "00:00" + "-" + endTime.substring(2);
        } else {
            // For a same-day window such as "09:00-18:00", nextDay is not assigned.
            setNotifyTimeRequestType.today = startTime + "-" + endTime;
        }
        // Compares positions in two different lists. Example: start "10:00" is index 20 in
        // startTimes and end "10:00" is index 19 in endTimes, so equal times are rejected. Ends on
        // the next day always pass.
        if (!endTime.contains("次日") && startTimes.indexOf(startTime) > endTimes.indexOf(endTime)) {
            ToastUtils.show(context, "结束时间需晚于开始时间");
        } else {
            // On a rejection the picker stays open, so the user can correct the times.
            callback.onScheduleSet(setNotifyTimeRequestType);
            getPickerView().dismiss();
        }
    }
    
    /**
     * Closes without calling the callback; the fields keep their last scrolled values.
     */
    private void onCancel(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12448, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        getPickerView().dismiss();
    }
    
    
    /**
     * Both ids must exist in order_push_time_schedule_checkbox; otherwise findViewById yields null
     * and setting the listener throws.
     */
    private void bindButtons(Context context,View view) {
        if (PatchProxy.proxy(new Object[]{context, view}, this, changeQuickRedirect, false, 12447, new Class[]{Context.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

       okBtn = view.findViewById(R.id.ok_btn);
       okBtn.setOnClickListener(v -> onConfirm(context,v));
       cancelBtn = view.findViewById(R.id.cancel_btn);
       cancelBtn.setOnClickListener(v -> onCancel(v));

    }
    
    private void initTimeOptions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12445, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ArrayList<String> halfOptions = new ArrayList<>();
        String[] startHours = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13",
                "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
        String[] endHours = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13",
                "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "次日00", "次日01", "次日02", "次日03", "次日04", "次日05", "次日06", "次日07", "次日08", "次日09", "次日10", "次日11"};

        halfOptions.add(":00");
        halfOptions.add(":30");

        // Two entries per hour, so i / 2 picks the hour and i % 2 picks ":00" or ":30". 24 start
        // hours give 48 start options.
        for (int i = 0; i < startHours.length * 2; i++) {
            // For example, i = 5 gives startHours[2] + ":30" = "02:30".
            String time = startHours[i / 2] + halfOptions.get(i % 2);
            startTimes.add(time);
        }
        for (int i = 0; i < endHours.length * 2; i++) {
            String time = endHours[i / 2] + halfOptions.get(i % 2);
            endTimes.add(time);
        }

        // An end of "00:00" on the same day is never offered. The 36 end hours give 72 options,
        // minus this one leaves 71, and every index shifts down by one.
        endTimes.remove("00:00");

        // Expects "start-end". Without a '-' the split has no element 1 and indexing it throws
        // ArrayIndexOutOfBoundsException.
        String startTimeSel = timeRange.split("-")[0];
        String endTimeSel = timeRange.split("-")[1];

        // If the start is not found, startIndex stays 0.
        for (int index = 0; index < startTimes.size(); index++) {
            if (startTimes.get(index).equals(startTimeSel)) {
                startIndex = index;
                break;
            }
        }
        for (int index = 0; index < endTimes.size(); index++) {
            // "24:00" is the stored form of the next-day midnight, selected as index 47. If an end
            // value is not found, the default 47 is kept.
            if (endTimeSel.equals("24:00")) {
                endIndex = 47;
                break;
            }else{
                // For example, "18:00" was slot 36 and sits at index 35 after the removal.
                if (endTimes.get(index).equals(endTimeSel)) {
                    endIndex = index;
                    break;
                }
            }

        }

        // Syncing the fields here means confirming without scrolling returns the preselected
        // range; "24:00" becomes "次日00:00".
        startTime = startTimes.get(startIndex);
        endTime = endTimes.get(endIndex);
    }
    
    
    /**
     * Set during construction; onConfirm and onCancel dismiss through it.
     */
    public OptionsPickerView getPickerView() {
        return pickerView;
    }

    /**
     * Order matters: the lists and indices must be filled before buildPicker hands them to the
     * builder.
     */
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12444, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        initTimeOptions();
        buildPicker(context);
    }
}
