/*
 * Keeps the calendar picker's selection state in the view model's LiveData and turns it into a
 * result for the React Native side. Data arrives from the launching Intent or from
 * setCalendarData. Taps go through selectDay and clearSelection, which change the current
 * EBKCalendarData in place and post it again. getSelectedDatesArray reads that same object to
 * build the result, and flagLiveData tracks whether the selection can be confirmed.
 */
package com.ctrip.minotro.calendar.model

import android.content.Intent

import com.ctrip.ebk.page.calendar.model.EBKDayEntity
import com.ctrip.minotro.aphone.framework.model.EBKBaseModel
import com.ctrip.minotro.calendar.viewModel.EBKCalendarData
import com.ctrip.minotro.calendar.viewModel.EBKCalendarViewModel
import com.ctrip.minotro.common.extensions.formatDate
import com.ctrip.minotro.common.extensions.toDateTime
import com.ctrip.minotro.common.utils.EBKTrace
import com.facebook.react.bridge.WritableNativeArray
import com.tencent.matrix.trace.core.AppMethodBeat

class EBKCalendarModel : EBKBaseModel<EBKCalendarViewModel>() {

    fun setCalendarData(data: EBKCalendarData){
        AppMethodBeat.i(1258)
        viewModel.calendarDataLiveData.postValue(data)
        // 单选 有数据 & 多选 选满两个 则可用
        viewModel.flagLiveData.postValue(((data.isSingleChoose && data.selectedDate.isNotEmpty()) || (!data.isSingleChoose && data.selectedDates.size == 2)))
        // A missing configuration counts as false, so the clear toggle is shown only when
        // showClear is explicitly true.
        viewModel.toggleLiveData.postValue(data.configuration?.showClear == true)
        AppMethodBeat.o(1258)
    }

    fun clearSelection() {
        AppMethodBeat.i(1296)
        // Empties both the single and the range selection on the current object. If no data has
        // been set, nothing is cleared, the flag is left alone and null is posted again.
        val value = viewModel.calendarDataLiveData.value.apply {
            this?.selectedDate = ""
            this?.selectedDates?.clear()
        }?.also {
            viewModel.flagLiveData.postValue(true)
        }
        viewModel.calendarDataLiveData.postValue(value)
        AppMethodBeat.o(1296)
    }

    fun selectDay(day: EBKDayEntity) {
        AppMethodBeat.i(1283)
        // Works on the live object in place. With no data set, the tap is ignored and null is
        // posted again.
        val value = viewModel.calendarDataLiveData.value?.also {data ->
            if(data.isSingleChoose){
                data.selectedDate = formatDate(day.date)
                viewModel.flagLiveData.postValue(true)
            }else{
                // With no dates or a full pair held, the tap starts a new range. With one date
                // held, the tap becomes the end date unless it falls earlier.
                if(data.selectedDates.size == 2 || data.selectedDates.size == 0){
                    data.selectedDates.clear()
                    data.selectedDates.add(formatDate(day.date))
                }else{
                    // 当前选中的日期在已选日期之前
                    if (day.date?.isBefore(data.selectedDates.firstOrNull().toDateTime()) == true) {
                        // For example, holding start A and tapping an earlier day C restarts with
                        // [C]. Tapping A itself or a later day B gives [A, B], because isBefore is
                        // false for an equal day.
                        data.selectedDates.clear()
                        data.selectedDates.add(formatDate(day.date))
                    }else data.selectedDates.add(formatDate(day.date))
                }
                // True only once a pair is held, so the first tap of a range turns confirming off.
                viewModel.flagLiveData.postValue(data.selectedDates.size == 2)
            }

        }
        viewModel.calendarDataLiveData.postValue(value)
        AppMethodBeat.o(1283)
    }

    fun getSelectedDatesArray(): WritableNativeArray {
        AppMethodBeat.i(1313)
        // Fills the bridge array and a plain list side by side, and the list only feeds the trace
        // event. Single mode pushes selectedDate even when it is empty, and with no data the array
        // stays empty.
        val array = WritableNativeArray()
        val pList = mutableListOf<String>()
        viewModel.calendarDataLiveData.value?.run {
            if (isSingleChoose) {
                array.pushString(selectedDate); pList.add(selectedDate)
            } else {
                selectedDates.forEach {
                    pList.add(it)
                    array.pushString(it)
                }
            }
        }
        EBKTrace.debugTrace2("o_hotel_ebk_base_monitor_success", hashMapOf("calendarDataOutput" to pList))
        AppMethodBeat.o(1313)
        return array
    }

    override fun getDataFromIntent(intent: Intent?) {
        AppMethodBeat.i(1243)
        super.getDataFromIntent(intent)
        intent?.apply {
            // Whenever an intent is given, it needs a calendar_data extra holding an
            // EBKCalendarData. setCalendarData then sets up the state and both flags.
            setCalendarData(this.getSerializableExtra("calendar_data") as EBKCalendarData)
        }
        AppMethodBeat.o(1243)
    }

}
