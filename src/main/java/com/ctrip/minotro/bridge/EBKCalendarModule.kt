/*
 * Exposes a React Native module named EBKCalendar with two methods callable from JavaScript.
 * showCalendar converts the passed map into EBKCalendarData, stores the JS callback in a companion
 * field and opens EBKCalendarActivity with that data. refreshCalendarWithParas converts the same
 * kind of map and broadcasts it as the refresh_calendar event. Both methods do nothing when there
 * is no live current activity, and both route any exception through boom for reporting.
 */
package com.ctrip.minotro.bridge

import android.content.Intent
import com.ctrip.minotro.calendar.view.EBKCalendarActivity
import com.ctrip.minotro.calendar.viewModel.EBKCalendarData
import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.common.utils.EBKTrace
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.crn.utils.ReactNativeJson
import ctrip.foundation.FoundationContextHolder
import org.json.JSONObject

class EBKCalendarModule : ReactContextBaseJavaModule() {
    companion object {
        /**
         * Held in the companion, so it is shared by all instances and outlives the call. Each
         * showCalendar call overwrites it.
         */
        var mCallback: Callback? = null
    }
    private fun boom(e: Exception, tag:String) {
        AppMethodBeat.i(1199);
        // The tag becomes, for example, EBKCalendarModule-showCalendar, which names the class and
        // the failing method.
        e.reportException("o_hotel_ebk_base_error", EBKCalendarModule::class.simpleName + "-" +tag, "pluginCatchError")
        AppMethodBeat.o(1199);
    }

    @ReactMethod
    public fun refreshCalendarWithParas(param: ReadableMap) {
        AppMethodBeat.i(1192);
        try {
            val activity = FoundationContextHolder.getCurrentActivity()
            // Returns early when there is no current activity or it is finishing, closing the
            // trace first.
            if (activity == null || activity.isFinishing) {
                AppMethodBeat.o(1192);
                return
            }
            val data =
                ReactNativeJson.convertToPOJO(param, EBKCalendarData::class.java)
            // Listeners of refresh_calendar receive a JSON object with the converted data under
            // the key data.
            CtripEventCenter.getInstance().sendMessage("refresh_calendar", JSONObject().put("data", data))
        } catch (e: Exception) {
            boom(e, "refreshCalendarWithParas")
        }
        AppMethodBeat.o(1192);
    }

    @ReactMethod
    public fun showCalendar(param: ReadableMap, callback: Callback?) {
        AppMethodBeat.i(1176);
        try {
            val activity = FoundationContextHolder.getCurrentActivity()
            if (activity == null || activity.isFinishing) {
                AppMethodBeat.o(1176);
                return
            }
            // Saved before the launch. If conversion or startActivity throws, the catch clears it
            // again, so a failed launch leaves no stored callback.
            mCallback = callback
            val data = ReactNativeJson.convertToPOJO(param, EBKCalendarData::class.java)
            activity.startActivity(Intent(activity, EBKCalendarActivity::class.java).putExtra("calendar_data", data))
            EBKTrace.debugTrace2("o_hotel_ebk_base_monitor_success", hashMapOf("calendarDataInput" to data))
        } catch (e: Exception) {
            mCallback = null
            boom(e, "showCalendar")
        }
        AppMethodBeat.o(1176);
    }

    /**
     * JavaScript finds this module by this name.
     */
    override fun getName(): String {
        return "EBKCalendar"
    }
}
