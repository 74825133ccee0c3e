/*
 * Shows alert dialogs on whatever activity FoundationContextHolder reports as current, taking the
 * title, content, button labels and flags from a React Native ReadableMap through getValueByKey.
 * showAlertDialog shows an EBKAlertDF fragment when the activity is a FragmentActivity and
 * otherwise falls back to showLegacyAlertDialog, which uses an AlertDialog hosting an
 * EBKAlertView. showCallPhoneAlert builds a fixed map and picks one of the two paths with
 * EBKAPPSwitchUtil.isUseNewAlert(). Every method first asks PatchProxy and returns early when it
 * reports isSupported. The public methods bracket their work with AppMethodBeat.i/o calls.
 */
package com.ctrip.minotro.common.utils

import android.app.AlertDialog
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import com.Hotel.MinoTro.R
import com.android.app.helper.EbkSharkHelper
import com.android.app.trace.DebugTrace
import com.ctrip.minotro.common.extensions.getDrawableById
import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.crn.widget.EBKAlertView
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils

import com.ctrip.minotro.common.widget.EBKAlertDF

import org.json.JSONObject

object EBKDialogHelper {

    /**
     * Passed to every PatchProxy.proxy call in this object, so that each method's early-return
     * check reads this one shared field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun reportError(e: Exception, key: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(e, key), this, changeQuickRedirect, false, 11368,
                arrayOf<Class<*>>(Exception::class.java, String::class.java)
            ).isSupported) {
            return
        }
        AppMethodBeat.i(1596)
        // The second argument joins the object name and the caller's key, so showAlertDialog
        // failures are reported as "EBKDialogHelper-showAlertDialog".
        e.reportException("o_hotel_ebk_base_error", "${this::class.simpleName}-${key}", "pluginCatchError")
        AppMethodBeat.o(1596)
    }

    // Reads a value by key from the map's JSON form; null when the key is absent.
    private fun <T> getValueByKey(param: ReadableMap, key: String): T? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(param, key), this, changeQuickRedirect, false, 11369,
            arrayOf<Class<*>>(ReadableMap::class.java, String::class.java)
        )
        // When the proxy handles the call, its result is returned unchecked in place of the JSON
        // lookup.
        if (result.isSupported) {
            return result.result as T?
        }

        // The map is read through its string form, so that text must parse as a JSON object;
        // otherwise JSONException reaches the caller's catch.
        val json = JSONObject(param.toString())
        return if (json.has(key)) {
            // The cast is unchecked because T is erased, so a value of the wrong type only fails
            // as a ClassCastException where the caller assigns it to a typed val.
            json.get(key) as T
        } else {
            null
        }
    }

    /**
     * Builds views and windows directly, so it must run on the UI thread; both callers in this
     * object post it through ThreadUtils.runOnUiThread.
     */
    fun showLegacyAlertDialog(
        param: ReadableMap,
        callback: Callback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(param, callback), this, changeQuickRedirect, false, 11367,
                arrayOf<Class<*>>(
                    ReadableMap::class.java,
                    Callback::class.java
                )
            ).isSupported) {
            return
        }

        AppMethodBeat.i(1587)
        try {
            // With no current activity, or one that is finishing, no dialog is shown and the
            // callback is not called here.
            FoundationContextHolder.getCurrentActivity()?.run {
                if (!isFinishing) {

                    val title = getValueByKey<String>(param, "title") ?: ""
                    val content = getValueByKey<String>(param, "content") ?: ""
                    val positiveButtonText = getValueByKey<String>(param, "positiveButtonText") ?: "确定"
                    val negativeButtonText = getValueByKey<String>(param, "negativeButtonText") ?: "取消"
                    // Any flag that is missing from the map defaults to false, so the dialog is
                    // not cancelable unless the caller asks for it.
                    val cancelable = getValueByKey<Boolean>(param, "cancelable") ?: false
                    val showPositiveButton = getValueByKey<Boolean>(param, "showPositiveButton") ?: false
                    val showNegativeButton = getValueByKey<Boolean>(param, "showNegativeButton") ?: false
                    val showCancelButton = getValueByKey<Boolean>(param, "showCancelButton") ?: false

                    val alertView = EBKAlertView(this).apply {
                        this.setData(title, content)
                    }
                    // The dialog is shown before its content is replaced, because AlertDialog
                    // installs its own layout while it is being created and would cover a view
                    // that was set earlier.
                    val dialog = AlertDialog.Builder(this)
                        .setCancelable(cancelable)
                        .show()
                    dialog.window?.run {
                        setBackgroundDrawable(R.drawable.bg_white_r12.getDrawableById())
                        setContentView(alertView)

                        // Copying the current attributes and then assigning them back goes through
                        // setAttributes, which applies the new width; the other fields stay as
                        // they were.
                        val attr = WindowManager.LayoutParams()
                        attr.copyFrom(attributes)
                        // For example, if getScreenWidth() returns 1080 and dpToPx(40f) returns
                        // 120, the dialog is 960 pixels wide.
                        attr.width = getScreenWidth() - dpToPx(40f)
                        attributes = attr
                    }
                    // Touching outside the dialog follows the same flag as the back-key cancel set
                    // on the builder.
                    dialog.setCanceledOnTouchOutside(cancelable)
                    alertView.setCallback(
                        dialog,
                        positiveButtonText,
                        negativeButtonText,
                        showPositiveButton,
                        showNegativeButton,
                        showCancelButton,
                        callback
                    )

                }
            }
        } catch (e: Exception) {
            reportError(e, "showAlertDialog")
        }
        // This is logged even when no dialog was shown or an exception was caught.
        DebugTrace.debugLog("useNewAlert", "F")
        AppMethodBeat.o(1587)
    }

    fun showAlertDialog(
        param: ReadableMap,
        callback: Callback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(param, callback), this, changeQuickRedirect, false, 11370,
                arrayOf<Class<*>>(
                    ReadableMap::class.java,
                    Callback::class.java
                )
            ).isSupported) {
            return
        }

        AppMethodBeat.i(1635)
        try {
            FoundationContextHolder.getCurrentActivity()?.run {
                if (!isFinishing) {
                    // EBKAlertDF is shown through supportFragmentManager, which only a
                    // FragmentActivity provides; other activities take the legacy path.
                    if (this is FragmentActivity) {
                        val title = getValueByKey<String>(param, "title") ?: ""
                        val content = getValueByKey<String>(param, "content") ?: ""
                        val positiveButtonText = getValueByKey<String>(param, "positiveButtonText") ?: "确定"
                        val negativeButtonText = getValueByKey<String>(param, "negativeButtonText") ?: "取消"
                        val cancelable = getValueByKey<Boolean>(param, "cancelable") ?: false
                        val showPositiveButton = getValueByKey<Boolean>(param, "showPositiveButton") ?: false
                        val showNegativeButton = getValueByKey<Boolean>(param, "showNegativeButton") ?: false
                        val showCancelButton = getValueByKey<Boolean>(param, "showCancelButton") ?: false

                        // The map values are read on the calling thread, while building and
                        // showing the fragment is posted to the UI thread.
                        ThreadUtils.runOnUiThread {
                            val dialog = EBKAlertDF.Builder(this)
                                .setTitle(title)
                                .setContent(content)
                                .setPositiveText(positiveButtonText)
                                .setNegativeText(negativeButtonText)
                                .setCancelable2(cancelable)
                                .setShowPositiveButton(showPositiveButton)
                                .setShowNegativeButton(showNegativeButton)
                                .setShowCancelButton(showCancelButton)
                                .setCallback2(callback)
                                .create()
                            dialog.show(
                                supportFragmentManager,
                                "EBKAlertDF" + System.currentTimeMillis()
                            )
                        }
                        // This is logged as soon as the dialog is posted, before the posted block
                        // has run.
                        DebugTrace.debugLog("useNewAlert", "T")
                    } else {
                        // The legacy call checks the current activity again when it runs.
                        ThreadUtils.runOnUiThread {
                            showLegacyAlertDialog(param, callback)
                        }
                        try {
                            DebugTrace.debugLog("activityType_alert", javaClass.name)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            reportError(e, "showAlertDialog")
        }
        AppMethodBeat.o(1635)
    }

    fun showCallPhoneAlert(callback: Callback?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(callback), this, changeQuickRedirect, false, 11366,
                arrayOf<Class<*>>(Callback::class.java)
            ).isSupported
        ) {
            return
        }

        AppMethodBeat.i(1512)
        try {

            // Each label comes from EbkSharkHelper under its key, with the given text as the
            // fallback.
            val title = EbkSharkHelper.getNativeString("key.ebk.native.callAlert.title", "拨打电话")
            val content = EbkSharkHelper.getNativeString("key.ebk.native.callAlert.content", "用于联系客人、商服、客服等")
            val positive = EbkSharkHelper.getNativeString("key.ebk.native.callAlert.positive", "始终允许")
            val negative = EbkSharkHelper.getNativeString("key.ebk.native.callAlert.negative", "拒绝")

            val param = WritableNativeMap()
            param.putString("title", title)
            param.putString("content", content)
            param.putString("positiveButtonText", positive)
            param.putString("negativeButtonText", negative)
            // cancelable and showCancelButton are never put in the map, so both default to false:
            // the dialog cannot be dismissed by back press or outside touch, and it has no cancel
            // button.
            param.putBoolean("showPositiveButton", true)
            param.putBoolean("showNegativeButton", true)
            // Only the new path runs showAlertDialog on the calling thread, because it posts its
            // own UI work; the legacy path must be posted here.
            if (EBKAPPSwitchUtil.isUseNewAlert()) {
                showAlertDialog(param, callback)
            } else {
                ThreadUtils.runOnUiThread {
                    showLegacyAlertDialog(param, callback)
                }
            }
        } catch (e: Exception) {
        }
        AppMethodBeat.o(1512)
    }

}
