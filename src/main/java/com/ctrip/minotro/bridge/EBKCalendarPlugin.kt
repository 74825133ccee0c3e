/*
 * Offers the same EBKCalendar calls as the React Native module, through CRN plugin methods that
 * receive an activity, a function name, the parameter map and a callback. showCalendar stores the
 * callback in a companion field, converts the map into EBKCalendarData and launches
 * EBKCalendarActivity with it under calendar_data. refreshCalendarWithParas broadcasts the
 * converted data as refresh_calendar. Each method looks up the current activity itself and stops
 * early if there is none or it is finishing. Exceptions go through boom.
 */
package com.ctrip.minotro.bridge

import android.app.Activity
import android.content.Intent
import com.ctrip.minotro.calendar.view.EBKCalendarActivity
import com.ctrip.minotro.calendar.viewModel.EBKCalendarData
import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.common.utils.EBKTrace
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod
import ctrip.crn.utils.ReactNativeJson
import ctrip.foundation.FoundationContextHolder
import org.json.JSONObject

class EBKCalendarPlugin : CRNPlugin {
    companion object {
        /**
         * This is separate from EBKCalendarModule.mCallback. Only calls through this plugin set or
         * clear it.
         */
        var mCallback: Callback? = null
    }

    private fun boom(e: Exception, tag:String) {
        AppMethodBeat.i(1182);
        e.reportException("o_hotel_ebk_base_error", EBKCalendarPlugin::class.simpleName + "-" + tag, "pluginCatchError")
        AppMethodBeat.o(1182);
    }

    @CRNPluginMethod("refreshCalendarWithParas")
    public fun refreshCalendarWithParas(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        AppMethodBeat.i(1178);
        try {
            // This local shadows the activity parameter, so the check and the launch use the
            // holder's current activity rather than the one passed in.
            val activity = FoundationContextHolder.getCurrentActivity()
            if (activity == null || activity.isFinishing) {
                AppMethodBeat.o(1178);
                return
            }
            val data =
                ReactNativeJson.convertToPOJO(param, EBKCalendarData::class.java)
            // Uses the same event name and payload shape as EBKCalendarModule, so listeners see
            // identical messages from either bridge.
            CtripEventCenter.getInstance().sendMessage("refresh_calendar", JSONObject().put("data", data))
        } catch (e: Exception) {
            boom(e, "refreshCalendarWithParas")
        }
        AppMethodBeat.o(1178);
    }

    @CRNPluginMethod("showCalendar")
    public fun showCalendar(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        AppMethodBeat.i(1163);
        try {
            val activity = FoundationContextHolder.getCurrentActivity()
            if (activity == null || activity.isFinishing) {
                AppMethodBeat.o(1163);
                return
            }
            mCallback = callback
            val data = ReactNativeJson.convertToPOJO(param, EBKCalendarData::class.java)
            // The converted data is attached under the extra key calendar_data.
            activity.startActivity(
                Intent(
                    activity,
                    EBKCalendarActivity::class.java
                ).putExtra("calendar_data", data)
            )
            // Reached only after startActivity returns without throwing. It logs the converted
            // input.
            EBKTrace.debugTrace2("o_hotel_ebk_base_monitor_success", hashMapOf("calendarDataInput" to data))

        } catch (e: Exception) {
            // Clears the callback stored just above, so a launch that threw leaves nothing behind.
            mCallback = null
            boom(e, "showCalendar")
        }
        AppMethodBeat.o(1163);
    }

    /**
     * The plugin name these methods are registered under. It is the same string as the module's
     * getName.
     */
    override fun getPluginName(): String? {
        return "EBKCalendar"
    }
}
