/*
 * Connects the calendar screen's actions to EBKCalendarModel and returns the result to a React
 * Native caller. Taps and clearing pass straight to the model. A refresh_calendar event,
 * subscribed in onCreate and dropped in onDestroy, lets other code replace the calendar data.
 * sendSelectionResult delivers the selected dates through the callback stored on
 * EBKCalendarPlugin.
 */
package com.ctrip.minotro.calendar.presenter

import android.os.Bundle

import com.ctrip.ebk.page.calendar.model.EBKDayEntity
import com.ctrip.minotro.aphone.framework.presenter.EBKBasePresenter
import com.ctrip.minotro.bridge.EBKCalendarPlugin
import com.ctrip.minotro.calendar.model.EBKCalendarModel
import com.ctrip.minotro.calendar.viewModel.EBKCalendarData
import com.ctrip.minotro.calendar.viewModel.EBKCalendarViewModel
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.reactnative.manager.CRNPluginManager

import org.json.JSONObject

class EBKCalendarPresenter : EBKBasePresenter<EBKCalendarViewModel, EBKCalendarModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(1232)
        super.onCreate(savedInstanceState)
        registerRefreshListener()
        AppMethodBeat.o(1232)
    }

    override fun onDestroy() {
        AppMethodBeat.i(1266)
        super.onDestroy()
        // Uses the same two keys as registration, so the listener does not outlive the screen.
        CtripEventCenter.getInstance()
            .unregister("refresh_calendar", "refresh_calendar")
        AppMethodBeat.o(1266)
    }

    /**
     * 清除已选日期
     */
    fun clearSelection() {
        AppMethodBeat.i(1253)
        model.clearSelection()
        AppMethodBeat.o(1253)
    }

    /**
     * 选中日期
     */
    fun selectDay(day: EBKDayEntity) {
        AppMethodBeat.i(1240)
        model.selectDay(day)
        AppMethodBeat.o(1240)
    }

    /**
     * 返回选中日期列表
     */
    fun sendSelectionResult() {
        AppMethodBeat.i(1245)
        // The callback is cleared right after use, so a second call in a row passes null to
        // gotoCallback.
        CRNPluginManager.gotoCallback(EBKCalendarPlugin.mCallback, model.getSelectedDatesArray())
        EBKCalendarPlugin.mCallback = null
        AppMethodBeat.o(1245)
    }

    private fun registerRefreshListener() {
        AppMethodBeat.i(1260)
        CtripEventCenter.getInstance().register("refresh_calendar", "refresh_calendar", object :
            CtripEventCenter.OnInvokeResponseCallback {
            // Payloads whose data entry is not an EBKCalendarData are ignored. A matching one goes
            // through setCalendarData, which also works out the flags again.
            override fun invokeResponseCallback(s: String, jsonObject: JSONObject) {
                AppMethodBeat.i(1242)
                (jsonObject.get(DATA_KEY) as? EBKCalendarData)?.apply { model.setCalendarData(this) }
                AppMethodBeat.o(1242)
            }

        })
        AppMethodBeat.o(1260)
    }

    companion object {
        /**
         * Key under which refresh events carry the new calendar data.
         */
        const val DATA_KEY = "data"
    }
}
