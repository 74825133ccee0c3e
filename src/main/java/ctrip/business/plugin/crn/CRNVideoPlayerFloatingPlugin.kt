/*
 * Exposes the VideoPlayerFloating plugin to React Native. Its channel method moves onto the UI
 * thread, converts the incoming ReadableMap to a JSON string and hands it to
 * CTVideoPlayerFloatingPluginUtil. Any JSON the util reports back is turned into a map and sent
 * through the JS callback, together with a success map built from the function name. The
 * companion's changeQuickRedirect is read by every PatchProxy check in this class and in its
 * anonymous objects.
 */
package ctrip.business.plugin.crn

import android.app.Activity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod
import ctrip.business.plugin.util.CTVideoPlayerFloatingPluginUtil
import ctrip.crn.utils.ReactNativeJson
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject

class CRNVideoPlayerFloatingPlugin : CRNPlugin {
    override fun getPluginName(): String {
        return "VideoPlayerFloating"
    }

    /**
     * The JS callback fires only if the util calls onResult, which in the util happens only for
     * getVideoState, so every other command gives no callback.
     */
    @CRNPluginMethod("channel")
    fun channel(activity: Activity?, function: String?, param: ReadableMap, callback: Callback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, function, param, callback), this, changeQuickRedirect, false, 41214,
                arrayOf<Class<*>>(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        }

        // All util work runs inside this UI-thread runnable, including the onResult call that
        // getVideoState makes synchronously.
        ThreadUtils.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41215, arrayOf<Class<*>>()).isSupported) {
                    return
                }
                // The ReadableMap is passed as JSON text, which the util parses as the
                // command JSON.
                CTVideoPlayerFloatingPluginUtil.channel(activity, ReactNativeJson.convertMapToJson(param).toString(), object : CTVideoPlayerFloatingPluginUtil.OnVideoPlayerFloatingPluginCallback {
                    override fun onResult(jsonObject: JSONObject?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 41216,
                                arrayOf<Class<*>>(JSONObject::class.java)).isSupported) {
                            return
                        }

                        // The first callback argument is the success map built from function and
                        // the second is the converted result JSON; jsonObject is nullable and is
                        // passed on without a check.
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(jsonObject))
                    }
                })
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
