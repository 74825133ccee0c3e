/*
 * Broadcasts floating-player events through CtripEventCenter.getInstance().sendMessage under three
 * fixed event names. Close and click events carry an empty JSONObject, while the page-code event
 * carries a single "pageCode" entry. Each method returns early when PatchProxy reports the call as
 * handled by changeQuickRedirect.
 */
package ctrip.base.ui.videofloating

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.android.basebusiness.eventbus.CtripEventCenter

import org.json.JSONException
import org.json.JSONObject

object CTVideoPlayerFloatingEventCenter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private const val EVENT_NAME_CLOSE_CLICK = "OnVideoPlayerFloatingCloseClick"
    private const val EVENT_NAME_CLICK = "OnVideoPlayerFloatingClick"
    private const val EVENT_NAME_PAGECODE_CHANGE = "CTVideoPlayerFloatingUBTPageCodeDidChangeNotification"
    /**
     * Sent with an empty payload, so listeners get only the event name.
     */
    fun sendOnVideoPlayerFloatingCloseClickEvent() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35842, arrayOfNulls(0)).isSupported) {
            return
        }
        CtripEventCenter.getInstance().sendMessage(EVENT_NAME_CLOSE_CLICK, JSONObject())
    }

    fun sendOnVideoPlayerFloatingClickEvent() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35843, arrayOfNulls(0)).isSupported) {
            return
        }
        CtripEventCenter.getInstance().sendMessage(EVENT_NAME_CLICK, JSONObject())
    }

    /**
     * A null pageCode sends nothing. JSONException is declared because JSONObject.put can throw
     * it.
     */
    @Throws(JSONException::class)
    fun sendOnPageCodeChangeEvent(pageCode: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pageCode), this, changeQuickRedirect, false, 35844, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }
        if (pageCode != null) {
            val jSONObject = JSONObject()
            jSONObject.put("pageCode", pageCode)
            CtripEventCenter.getInstance().sendMessage(EVENT_NAME_PAGECODE_CHANGE, jSONObject)
        }
    }
}
