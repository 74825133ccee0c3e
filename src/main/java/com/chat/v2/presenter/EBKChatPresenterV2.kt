/*
 * Presenter for the chat screen that handles two kinds of incoming result. An OK activity result
 * with data and request code 104 is passed to EBKIMManager's file-selection handler together with
 * the view. A location event is turned into a JSON object and logged. That object is then
 * delivered to the static NativeEBKIMPlugin callback, which is cleared afterwards.
 */
package com.chat.v2.presenter

import android.app.Activity
import android.content.Intent
import com.chat.map.CTIMLatLng
import com.chat.map.SendLocationParamsEvent
import com.chat.v2.EBKIMManager
import com.chat.v2.model.EBKChatModelV2
import com.chat.v2.viewmodel.EBKChatViewModelV2
import com.ctrip.minotro.aphone.framework.presenter.EBKBasePresenter
import com.ctrip.minotro.bridge.NativeEBKIMPlugin
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.crn.utils.ReactNativeJson
import ctrip.foundation.util.JsonUtils
import ctrip.foundation.util.LogUtil
import ctrip.geo.convert.GeoType
import org.json.JSONException
import org.json.JSONObject

class EBKChatPresenterV2 : EBKBasePresenter<EBKChatViewModelV2, EBKChatModelV2>() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are dropped for every request code.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            104 -> {
                EBKIMManager.onSelectFileResult(view, data)
            }
        }
    }
    
    @Throws(JSONException::class)
    fun onEvent(event: SendLocationParamsEvent?) {
        if (event != null && event.params != null) {
            val params = event.params
            // A missing geoType is written back onto the event's params object as GCJ02, so later
            // readers of that object see GCJ02 as well.
            if (params.geoType == null) {
                params.geoType = GeoType.GCJ02
            }
            // Any geoType other than GCJ02 is reported as WGS84. For example, a null geoType has
            // just become GCJ02, so it yields the GCJ02 cooType.
            val latType =
                if (params.geoType === GeoType.GCJ02) CTIMLatLng.LatLngType.GCJ02 else CTIMLatLng.LatLngType.WGS84
            val locRes = JSONObject()
            locRes.put("cooType", latType.getType())
            locRes.put("lat", params.lat)
            locRes.put("lng", params.lng)
            locRes.put("thumburl", params.thumburl)
            locRes.put("poiname", params.poiname)
            locRes.put("address", params.address)
            locRes.put("country", params.country)
            locRes.put("city", params.city)
            LogUtil.d(
                "NativeEBKIMPlugin selectLocation locRes:" + JsonUtils.toJson(
                    locRes
                )
            )
            CRNPluginManager.gotoCallback(
                NativeEBKIMPlugin.callback,
                ReactNativeJson.convertJsonToMap(locRes)
            )
            // The shared static callback is cleared after use. A later event that arrives with no
            // new callback set therefore passes null to gotoCallback.
            NativeEBKIMPlugin.callback = null
        }
    }
}
