/*
 * Exposes app features to React Native pages as the "EBKBusiness" plugin: opening an IM chat,
 * showing and hiding loading indicators, showing an alert, driving the main tab bar and uploading
 * a file. Every bridge method first traces the call, then reads its arguments through getOrNull
 * and sends any caught exception to boom for reporting. UI work is posted to the UI thread through
 * ThreadUtils. Tab bar actions are only broadcast through CtripEventCenter, so they depend on
 * listeners registered elsewhere. The upload answers the JS callback asynchronously, with
 * StatusCode 510 standing for every kind of failure.
 */
package com.ctrip.minotro.crn.plugin

import android.app.Activity
import android.app.AlertDialog
import android.view.WindowManager

import com.Hotel.MinoTro.R
import com.android.app.trace.DebugTrace
import com.chat.v2.EBKIMManager
import com.ctrip.minotro.common.constant.EMainTab
import com.ctrip.minotro.common.extensions.getDrawableById
import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil
import com.ctrip.minotro.common.utils.EBKDialogHelper
import com.ctrip.minotro.common.utils.EBKLoadingHelper
import com.ctrip.minotro.common.utils.dpToPx
import com.ctrip.minotro.common.utils.getScreenWidth
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils
import com.ctrip.minotro.crn.widget.EBKAlertView
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ctrip.android.basebusiness.env.Env
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

/**
 * @desc: 提供业务功能的方法
 */

class EBKBusinessModule : CRNPlugin {

    /**
     * Must match the companion NAME, since both identify the same plugin.
     */
    override fun getPluginName()= "EBKBusiness"

    //上报异常
    private fun boom(e: Exception, tag: String) {
        // The tag joins the class simple name and the caller's tag, for example
        // "EBKBusinessModule-showLoading", so reports can be grouped per bridge method.
        e.reportException("o_hotel_ebk_base_error", "${EBKBusinessModule::class.simpleName}-$tag", "pluginCatchError")
    }

    /**
     * Each call turns the whole map into a string and re-parses it as JSON, so the cost grows with
     * map size on every key read.
     */
    private inline fun <reified T> ReadableMap.getOrNull(key: String): T? {
        val jsonObject = JSONObject(this.toString())
        // The cast is checked against the reified T, so a value of another JSON type throws
        // ClassCastException; every caller sits inside a try block that reports it.
        return if (jsonObject.has(key)) jsonObject[key] as T else null
    }

    //上传文件链接
    private fun getUploadUrl(channel: String, public: Int, scene: String, internetHost: Int, extendMeta: String): String {
        var web = "internet_host=$internetHost&public=$public"
        if (channel.isNotEmpty()) web += "&channel=$channel"
        if (scene.isNotEmpty()) web += "&scene=$scene"
        if (extendMeta.isNotEmpty()) web += "&extend_meta=$extendMeta"
        val fat = "http://files-test.example/file/v1/api/multipartupload?$web"
        val pro = "https://files.example/file/v1/api/multipartupload?$web"
        // Env.isFAT() picks the test host; every other environment uses the production host.
        val url = if (Env.isFAT()) fat else pro
        return url
    }

    //IM聊天页
    @CRNPluginMethod("gotoIMDetail")
    fun gotoIMDetail(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        RNPluginTraceUtils.traceBusinessModule(function, param)
        try {
            // Missing keys fall back to empty strings and bizType -1, which is passed to startChat
            // as the string "-1".
            val groupId = param.getOrNull<String>("groupId") ?: ""
            val bizType = param.getOrNull<Int>("bizType") ?: -1
            val orderId = param.getOrNull<String>("orderId") ?: ""
            val uri = param.getOrNull<String>("crnUrl") ?: ""
            EBKIMManager.startChat(bizType.toString(), groupId, orderId, uri)
        } catch (e: Exception) {
            boom(e, "gotoIMDetail")
        }
    }

    //显示loading
    @CRNPluginMethod("showLoading")
    fun showLoading(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        RNPluginTraceUtils.traceBusinessModule(function, param)
        try {
            // A null current activity makes the comparison false, so nothing is shown; the
            // parameters are read later, inside the posted block.
            if (FoundationContextHolder.getCurrentActivity()?.isFinishing == false) {
                ThreadUtils.runOnUiThread {
                    val cancelable = param.getOrNull<Boolean>("cancelable") ?: false
                    val hideMask = param.getOrNull<Boolean>("hideMask") ?: false
                    // The app switch picks which loader variant is used, and hideLoading has to
                    // dismiss whichever one this shows.
                    if (EBKAPPSwitchUtil.isUseNewLoadingV2()) {
                        EBKLoadingHelper.showV2(hideMask, cancelable)
                    } else {
                        EBKLoadingHelper.show(hideMask, cancelable)
                    }
                }
            }
        } catch (e: Exception) {
            boom(e, "showLoading")
        }
    }

    //隐藏loading
    @CRNPluginMethod("hideLoading")
    fun hideLoading(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        RNPluginTraceUtils.traceBusinessModule(function, param)
        try {
            // Both variants are hidden unconditionally, so the loader is dismissed even if the
            // switch value differs from when it was shown.
            EBKLoadingHelper.hideLoading()
            EBKLoadingHelper.hideV2()
        } catch (e: Exception) {
            boom(e, "hideLoading")
        }
    }

    //显示弹框
    @CRNPluginMethod("showAlertDialog")
    fun showAlertDialog(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        RNPluginTraceUtils.traceBusinessModule(function, param)
        // On the new-alert path the helper owns the dialog and the callback completely; the code
        // below is the legacy path only.
        if (EBKAPPSwitchUtil.isUseNewAlert()) {
            EBKDialogHelper.showAlertDialog(param, callback)
        } else {
            ThreadUtils.runOnUiThread {
            // The try sits inside the posted block because exceptions thrown on the UI thread
            // would not reach a try around runOnUiThread.
            try {
                val currentActivity = FoundationContextHolder.getCurrentActivity()
                if (currentActivity != null && !currentActivity.isFinishing) {
                    val title = param.getOrNull<String>("title") ?: ""
                    val content = param.getOrNull<String>("content") ?: ""
                    // Button labels default to the Chinese OK/Cancel texts, but all three buttons
                    // stay hidden unless their show flag is true.
                    val posStr = param.getOrNull<String>("positiveButtonText") ?: "确定"
                    val negStr = param.getOrNull<String>("negativeButtonText") ?: "取消"
                    val cancelable = param.getOrNull<Boolean>("cancelable") ?: false
                    val showPositiveButton = param.getOrNull<Boolean>("showPositiveButton") ?: false
                    val showNegativeButton = param.getOrNull<Boolean>("showNegativeButton") ?: false
                    val showCancelButton = param.getOrNull<Boolean>("showCancelButton") ?: false
                    val alertView = EBKAlertView(currentActivity)
                    alertView.setData(title, content)
                    // The dialog is shown before its window is changed; setContentView then
                    // replaces AlertDialog's own layout with alertView.
                    val dialog = AlertDialog.Builder(currentActivity).setCancelable(cancelable).show()
                    dialog.window?.apply {
                        setBackgroundDrawable(R.drawable.bg_white_r12.getDrawableById())
                        setContentView(alertView)
                        val lp = WindowManager.LayoutParams()
                        lp.copyFrom(attributes)
                        // The width is the screen width minus 40dp. For example, with a 1080px
                        // screen and density 3, 40dp is 120px, giving a 960px dialog.
                        lp.width = getScreenWidth() - 40f.dpToPx()
                        attributes = lp
                    }
                    // Touching outside dismisses the dialog only when cancelable is true, matching
                    // back-button behaviour.
                    dialog.setCanceledOnTouchOutside(cancelable)
                    alertView.setCallback(dialog, posStr, negStr, showPositiveButton, showNegativeButton, showCancelButton, callback)
                }
            } catch (e: Exception) {
                boom(e, "showAlertDialog")
            }
            }
            // This runs right after the block is posted, before the dialog exists, so it records
            // only that the legacy path was taken.
            DebugTrace.debugLog("useNewAlert", "F")
        }
    }

    //TabBar显示返回到顶部按钮
    @CRNPluginMethod("showTabBarBackToTop")
    fun showTabBarBackToTop(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        RNPluginTraceUtils.traceBusinessModule(function, param)
        try {
            // The try only covers posting the block; a failure inside sendMessage happens later on
            // the UI thread and is not reported through boom.
            ThreadUtils.runOnUiThread {
                CtripEventCenter.getInstance().sendMessage("show_tab_bar_back_to_top", null)
            }
        } catch (e: Exception) {
            boom(e, "showTabBarBackToTop")
        }
    }

    //刷新TabBar图片
    @CRNPluginMethod("resetTabBarImage")
    fun resetTabBarImage(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        RNPluginTraceUtils.traceBusinessModule(function, param)
        try {
            ThreadUtils.runOnUiThread {
                CtripEventCenter.getInstance().sendMessage("reset_tab_bar_image", null)
            }
        } catch (e: Exception) {
            boom(e, "resetTabBarImage")
        }
    }

    //跳转MainPage页面Tab
    @CRNPluginMethod("changeMainPageTabIndex")
    fun changeMainPageTabIndex(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        RNPluginTraceUtils.traceBusinessModule(function, param)
        try {
            ThreadUtils.runOnUiThread {
                // Without tabIndex the home tab's ordinal is sent; the event carries it under
                // "tab_index" for the tab bar listener.
                val tabIndex = param.getOrNull<Int>("tabIndex") ?: EMainTab.HOME.ordinal
                val json = JSONObject().put("tab_index", tabIndex)
                CtripEventCenter.getInstance().sendMessage("change_tab_bar", json)
            }
        } catch (e: Exception) {
            boom(e, "changeMainPageTabIndex")
        }
    }

    //通用上传文件
    @CRNPluginMethod("universalUploadFile")
    fun universalUploadFile(activity: Activity, function: String, param: ReadableMap, callback: Callback?) {
        RNPluginTraceUtils.traceBusinessModule(function, param)
        try {
            val filePath = param.getOrNull<String>("filePath") ?: ""
            val region = param.getOrNull<String>("channel") ?: ""
            val publicVersion = param.getOrNull<Int>("public") ?: 0
            val scene = param.getOrNull<String>("scene") ?: ""
            val internetHost = param.getOrNull<Int>("internet_host") ?: 0
            val extendMeta = param.getOrNull<String>("extend_meta") ?: ""
            // A missing filePath or channel answers 510 at once, and no request is built.
            if (filePath.isEmpty() || region.isEmpty()) {
                CRNPluginManager.gotoCallback(callback, WritableNativeMap().apply {
                    putInt("StatusCode", 510)
                })
            } else {
                // The file is not checked here; its contents are read only when OkHttp writes the
                // request body.
                val file = File(filePath)
                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "file",
                        file.name,
                        file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                    )
                    .build()
                val httpRequest = Request.Builder()
                    .url(getUploadUrl(region, publicVersion, scene, internetHost, extendMeta))
                    .post(body)
                    .build()
                // A new client is built for every upload, and enqueue returns at once, so the
                // outer try never sees network errors.
                val call = OkHttpClient().newCall(httpRequest)
                call.enqueue(object : okhttp3.Callback {
                    // Network and I/O failures reach JS only as StatusCode 510; nothing is
                    // reported through boom.
                    override fun onFailure(call: Call, e: IOException) {
                        CRNPluginManager.gotoCallback(callback, WritableNativeMap().apply {
                            putInt("StatusCode", 510)
                        })
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // A missing body gives null, which Gson turns into null, so the list
                            // falls back to empty and the result is 510.
                            val bodyStr = response.body?.byteString()?.utf8()
                            val type = object : TypeToken<List<UploadResult>>() {}.type
                            // The response must be a JSON array; only its first element is passed
                            // back to JS.
                            val list: MutableList<UploadResult> = Gson().fromJson(bodyStr, type) ?: mutableListOf()
                            if (list.isNotEmpty()) {
                                val uploadResult = list.first()
                                val map = WritableNativeMap().apply {
                                    putMap("uploadResp", WritableNativeMap().apply {
                                        putString("token", uploadResult.token)
                                        putString("file_name", uploadResult.file_name)
                                        putString("filename", uploadResult.filename)
                                        // This StatusCode comes from the server's reply, unlike
                                        // the locally set 510 in the failure branches.
                                        putInt("StatusCode", uploadResult.StatusCode)
                                        putString("msg", uploadResult.msg)
                                        putString("url", uploadResult.url)
                                    })
                                }
                                CRNPluginManager.gotoCallback(callback, map)
                            } else {
                                CRNPluginManager.gotoCallback(callback, WritableNativeMap().apply {
                                    putInt("StatusCode", 510)
                                })
                            }
                        } catch (e: Exception){
                            CRNPluginManager.gotoCallback(callback, WritableNativeMap().apply {
                                putInt("StatusCode", 510)
                            })
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // Only errors raised while building the request are reported here; everything after
            // enqueue answers through the callback.
            boom(e, "universalUploadFile")
        }
    }

    /**
     * NAME repeats the plugin name so other code can refer to it without an instance.
     */
    companion object {
        const val NAME = "EBKBusiness"
    }
}
