/*
 * Dispatches floating video player commands that arrive as a JSON string. channel parses the
 * string into a command model, reads methodName and data, and routes the call to one private
 * handler per command; each handler calls CTVideoPlayerFloatingManager. Handlers that need
 * arguments parse the data string themselves: show reads it as a CTVideoPlayerFloatingConfig,
 * while seekto and changeMute read it as a plain JSONObject. Only getVideoState returns anything,
 * through the OnVideoPlayerFloatingPluginCallback the caller supplies. The object's one piece of
 * mutable state, lasShowJson, keeps the data from the last show whose config parsed.
 */
package ctrip.business.plugin.util

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.base.ui.videofloating.CTVideoPlayerFloatingManager
import ctrip.base.ui.videofloating.model.CTVideoPlayerFloatingConfig
import ctrip.business.plugin.model.CRNVideoPlayerFloatingCommandModel
import org.json.JSONObject

object CTVideoPlayerFloatingPluginUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Command names are matched exactly and case-sensitively against methodName in channel; an
     * unknown name falls through the when and does nothing.
     */
    private val METHOD_NAME_SHOW: String = "show"
    private val METHOD_NAME_DISMISS: String = "dismiss"
    private val METHOD_NAME_PLAY: String = "play"
    private val METHOD_NAME_PAUSE: String = "pause"
    private val METHOD_NAME_SEEKTO: String = "seekto"
    private val METHOD_NAME_CHANGE_MUTE: String = "changeMute"
    private val METHOD_NAME_GETVIDEOSTATE: String = "getVideoState"
    private val METHOD_REGISTER_PAGE_CHANGE: String = "registerPageCodeChangeNotification"
    /**
     * Written by show only after the config parses, so a failed show keeps the previous value;
     * dismiss does not clear it.
     */
    var lasShowJson: String? = null


    /* 注册监听页面变化
   * @param content
   */
    private fun registerPageCodeChangeNotification(content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 41665, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }

        // content is not read, because registration takes no arguments.
        CTVideoPlayerFloatingManager.registerPageCodeChangeNotification()
    }

    private fun show(activity: Activity?, content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, content), this, changeQuickRedirect, false, 41666,
                arrayOf<Class<*>>(Activity::class.java, String::class.java)).isSupported) {
            return
        }
        // Both the activity and the data string are required; if either is missing, show does
        // nothing and leaves lasShowJson untouched.
        if (activity == null || content == null) {
            return
        }
        // When content yields no config, the method returns before lasShowJson is updated and
        // nothing is shown.
        val config = DataParseUtil.parseObjectFromJsonString(content, CTVideoPlayerFloatingConfig::class.java) ?: return
        lasShowJson = content
        CTVideoPlayerFloatingManager.show(activity, config)
    }

    /**
     * dismiss
     * @param content
     */
    private fun dismiss(content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 41667, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }

        // content is unused here, as it is in play and pause.
        CTVideoPlayerFloatingManager.dismiss()
    }

    private fun play(content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 41668, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }

        CTVideoPlayerFloatingManager.play()
    }

    private fun pause(content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 41669, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }
        CTVideoPlayerFloatingManager.pause()
    }

    private fun seekto(content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 41670, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }
        try {
            // The data is expected as an object such as {"time": 12.5}. getDouble also accepts a
            // numeric string such as "12.5". A missing key skips the seek, and malformed JSON is
            // caught and only printed.
            val jsonObject = if (content == null) null else JSONObject(content)
            if (jsonObject != null && jsonObject.has("time")) {
                CTVideoPlayerFloatingManager.seekto(jsonObject.getDouble("time"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun changeMute(content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 41671, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }

        try {
            // Same pattern as seekto: {"isMute": true} is passed on as true, and getBoolean also
            // accepts the strings "true" and "false". A missing key skips the call, and parse
            // errors are only printed.
            val jsonObject = if (content == null) null else JSONObject(content)
            if (jsonObject != null && jsonObject.has("isMute")) {
                CTVideoPlayerFloatingManager.changeMute(jsonObject.getBoolean("isMute"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getVideoState(callback: OnVideoPlayerFloatingPluginCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 41672,
                arrayOf<Class<*>>(OnVideoPlayerFloatingPluginCallback::class.java)).isSupported) {
            return
        }
        // Without a callback there is nowhere to deliver the state, so the manager is not queried.
        if (callback == null) {
            return
        }
        // DataParseUtil converts the manager's state object to a JSONObject, which goes straight
        // to the callback; the CRN plugin then turns it into its reply.
        callback.onResult(DataParseUtil.getJSONObjectFromObj(CTVideoPlayerFloatingManager.getVideoState()))
    }

    /**
     * Entry point for every command. channelJson must decode to a model that has a methodName, and
     * the model's data field is handed to the handler as a raw string.
     */
    fun channel(activity: Activity?, channelJson: String?, callback: OnVideoPlayerFloatingPluginCallback?) {

        if (PatchProxy.proxy(arrayOf<Any?>(activity, channelJson, callback), this, changeQuickRedirect, false, 41664,
                arrayOf<Class<*>>(Activity::class.java, String::class.java, OnVideoPlayerFloatingPluginCallback::class.java)).isSupported) {
            return
        }

        // When parsing yields null, or methodName is null, the call ends silently and the callback
        // is never invoked.
        val model: CRNVideoPlayerFloatingCommandModel = DataParseUtil.parseObjectFromJsonString(channelJson, CRNVideoPlayerFloatingCommandModel::class.java)
                ?: return

        val methodName = model.methodName ?: return
        // data stays a string, so {"methodName":"seekto","data":"{\"time\":3}"} passes the inner
        // JSON text {"time":3} to seekto.
        val content = model.data

        when (methodName) {
            METHOD_NAME_SHOW -> {
                show(activity, content)
            }
            METHOD_NAME_DISMISS -> {
                dismiss(content)
            }
            METHOD_NAME_PLAY -> {
                play(content)
            }
            METHOD_NAME_PAUSE -> {
                pause(content)
            }
            METHOD_NAME_SEEKTO -> {
                seekto(content)
            }
            METHOD_NAME_CHANGE_MUTE -> {
                changeMute(content)
            }
            METHOD_NAME_GETVIDEOSTATE -> {
                getVideoState(callback)
            }
            METHOD_REGISTER_PAGE_CHANGE -> {
                registerPageCodeChangeNotification(content)
            }
        }

    }


    /**
     * Receives the result of a command; only getVideoState invokes it, once per call.
     */
    interface OnVideoPlayerFloatingPluginCallback {
        fun onResult(jsonObject: JSONObject?)
    }
}
