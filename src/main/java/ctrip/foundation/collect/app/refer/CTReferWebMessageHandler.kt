/*
 * Handles report messages that come from a WebView. Each message's args are parsed as JSON, each
 * event is passed to EventTracing.onWebReport against that WebView, and either a success JSON or
 * the parse error is written back onto the message. report handles one event object and
 * reportBatch handles the array under logs; both then call callbackWithAction with the updated
 * message. Each method first asks PatchProxy and returns early when it reports the call as
 * supported.
 */
package ctrip.foundation.collect.app.refer

import android.webkit.WebView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cloudmusic.datareport.eventtracing.EventTracing

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CTReferWebMessageHandler {
    fun report(webView: WebView, message: DataReportMessage) {
        if (PatchProxy.proxy(arrayOf(webView, message), this, changeQuickRedirect, false, 42688, arrayOf(
                WebView::class.java,
                DataReportMessage::class.java
            )).isSupported
        ) {
            return
        }
        try {
            // message.args must hold a JSON object string; anything else throws JSONException and
            // ends up in error.
            val data = JSONObject(message.args)
            reportItem(webView, data)
            val params = JSONObject()
            params.put("success", true)
            // On success, result becomes {"success":true}. On a JSONException only error is set
            // and result stays as it was.
            message.result = params.toString()
        } catch (e: JSONException) {
            message.error = e.message
        }
        callbackWithAction(message)
    }

    fun reportBatch(webView: WebView, message: DataReportMessage) {
        if (PatchProxy.proxy(arrayOf(webView, message), this, changeQuickRedirect, false, 42689, arrayOf(
                WebView::class.java,
                DataReportMessage::class.java
            )).isSupported
        ) {
            return
        }
        try {
            val data = JSONObject(message.args)
            val datas = data.getJSONArray("logs")
            val len = datas.length()
            // An empty logs array still counts as success, while a missing logs key throws and
            // sets error. If a malformed item appears midway, the items before it have already
            // been reported.
            if (len > 0) {
                for (i in 0 until len) {
                    val item = datas.getJSONObject(i)
                    reportItem(webView, item)
                }
            }
            val params = JSONObject()
            params.put("success", true)
            message.result = params.toString()
        } catch (e: JSONException) {
            message.error = e.message
        }
        callbackWithAction(message)
    }

    private fun reportItem(contentView: WebView, data: JSONObject) {
        if (PatchProxy.proxy(arrayOf(contentView, data), this, changeQuickRedirect, false, 42690, arrayOf(
                WebView::class.java,
                JSONObject::class.java
            )).isSupported
        ) {
            return
        }
        // getString throws JSONException when event is absent, and the caller catches it.
        // useForRefer defaults to false, and the optional objects default to null.
        val eventId = data.getString("event")
        val useForRefer = data.optBoolean("useForRefer", false)
        val userData = data.optJSONObject("userData")
        val pList: JSONArray? = data.optJSONArray("_plist")
        val eList: JSONArray? = data.optJSONArray("_elist")
        EventTracing.onWebReport(contentView, eventId!!, useForRefer, pList, eList, userData, "s_position")
    }

    private fun callbackWithAction(msg: DataReportMessage) {}
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
