/*
 * Entry points that open the date picker screens, plus the broadcast action through which
 * EbkOrderDatePickerActivity reports the chosen dates.
 */
@file:JvmName("EbkOrderDatePickerActivityKt")

package com.ctrip.minotro.aphone.ui.order

import android.app.Activity
import android.content.Intent

import java.util.Calendar

/**
 * Receivers registered with LocalBroadcastManager for this action get the dates under the same
 * Picker_Date_Select_DateStart and DateEnd keys used below.
 */
const val DATE_PICKER_ACTION = "Ebk_Order_Picker_Date_Action"

/**
 * 打开日期选择页面
 * @param target 对象
 */
fun startDatePicker(
    target: Activity,
    selectStart: Calendar? = null,
    selectEnd: Calendar? = null,
    isSelectSingle: Boolean = false
) {
        // Either date may be null; the picker then shows no prior selection for it and, with both
        // null, scrolls to today.
        val intent = Intent(target, EbkOrderDatePickerActivity::class.java)
        intent.putExtra("Picker_Date_Select_DateEnd", selectEnd)
        intent.putExtra("Picker_Date_Select_DateStart", selectStart)
        intent.putExtra("Picker_Date_Select_Single", isSelectSingle)
        target.startActivity(intent)
}

/**
 * 打开日期选择页面(CRN页面)
 * @param target 对象
 */
fun startCrnDatePicker(target: Activity) {
    val intent = Intent(target, EbkCRNDatePickerActivity::class.java)
    target.startActivity(intent)
}
