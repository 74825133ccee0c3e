package com.ctrip.minotro.aphone.ui.orderSetting

import android.content.Context
import android.view.View
import com.Hotel.MinoTro.R
import com.android.common.dialog.PickerTimeDialog.builder.OptionsPickerBuilder
import com.android.common.dialog.PickerTimeDialog.view.OptionsPickerView
import com.android.common.utils.toast.ToastUtils

/**
 * 自动审单-设置自动审核的生效时段 弹窗
 *
 * The start is picked on the first wheel and the end on the second, in half hours. An end on the
 * next day is handed back with an "N" prefix ("N02:00"), the form AutoOrderActivity shows.
 */
class AutoOrderTimeDialog(private val context: Context, private val onConfirm: (startTime: String, endTime: String) -> Unit) {

    private val startTimes = ArrayList<String>()
    /**
     * endValues and endLabels run in parallel: the wheel shows a label and onSelected reads the
     * value at the same index.
     */
    private val endValues = ArrayList<String>()
    private val endLabels = ArrayList<String>()

    private var startIndex = 0
    private var endIndex = 0
    private var pickerView: OptionsPickerView? = null

    init {
        for (hour in 0 until 24) {
            startTimes.add(String.format("%02d:00", hour))
            startTimes.add(String.format("%02d:30", hour))
        }
        // A same-day end of 00:00 is never offered; the next day's times follow the same day's.
        startTimes.filter { it != "00:00" }.forEach {
            endValues.add(it)
            endLabels.add(context.getString(R.string.order_setting_auto_today) + it)
        }
        // Next-day ends include 00:00, so the end wheel has 47 same-day plus 48 next-day rows, 95
        // in all.
        startTimes.forEach {
            endValues.add("N$it")
            endLabels.add(context.getString(R.string.order_setting_auto_next_day) + it)
        }
    }

    /**
     * Selects the given times; a time not on the wheels leaves the first row selected.
     */
    fun setTime(startTime: String, endTime: String): AutoOrderTimeDialog {
        // indexOf gives -1 for a time not on the wheel; coerceAtLeast turns that into row 0.
        startIndex = startTimes.indexOf(startTime).coerceAtLeast(0)
        endIndex = endValues.indexOf(endTime).coerceAtLeast(0)
        return this
    }

    fun showDialog() {
        val picker = OptionsPickerBuilder(context) { option1, option2, _, _ -> onSelected(option1, option2) }
                .setContentTextSize(16)
                .setTextColorCenter(context.resources.getColor(R.color.color_102647))
                .setTextColorOut(context.resources.getColor(R.color.color_566980))
                .setOutSideCancelable(true)
                .setSelectOptions(startIndex, endIndex)
                .setLayoutRes(R.layout.dialog_selector_auto_order_time) { view ->
                    view.findViewById<View>(R.id.image_view)?.setOnClickListener { pickerView?.dismiss() }
                    // returnData calls the builder's select listener, so the confirm button ends
                    // up in onSelected.
                    view.findViewById<View>(R.id.text_first)?.setOnClickListener { pickerView?.returnData(it) }
                }
                .build()
        picker.setNPicker(startTimes, endLabels, null)
        pickerView = picker
        picker.show()
    }

    private fun onSelected(option1: Int, option2: Int) {
        val startTime = startTimes[option1]
        val endTime = endValues[option2]
        // As in the push time schedule, a same-day end must come after the start.
        if (!endTime.startsWith("N") && endTime <= startTime) {
            ToastUtils.show(context, "结束时间需晚于开始时间")
            return
        }
        onConfirm(startTime, endTime)
        // Dismissed only after onConfirm, so a rejected choice keeps the picker open for another
        // try.
        pickerView?.dismiss()
    }
}
