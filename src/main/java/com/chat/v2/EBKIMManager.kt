/*
 * Routes chat entry, IM login, file picking and in-app message banners through static helpers in
 * one companion object. A chat opens via startChat, which either hands off to the older
 * EbkChatActivity or runs the V2 path. On that path, checkIMAuth makes sure a stored ticket,
 * stored basic data and an SDK login all exist, calling initSDK when any is missing.
 * queryGroupInfo then resolves the real group id and may re-login when the server sends a new
 * ticket, and startChatRequestV2 launches EBKChatActivityV2 from the top of ActivityStack. Login
 * state is shared through EbkChatLogin fields and the "ebk_im" storage keys. startSelectFile pairs
 * with onSelectFileResult, and showDropDownMsg tracks its latest banner in mDropMessageView.
 */
package com.chat.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.response.im.InitIMBasicDataResponseType
import com.Hotel.MinoTro.sender.model.response.im.queryGroupInfoV2.QueryGroupInfoV2Response
import com.android.app.helper.EbkSharkHelper
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.changeNullStr
import com.android.common.utils.extensions.trimToEmpty
import com.android.common.utils.toast.ToastUtils
import com.chat.EBKIMTraceUtil
import com.chat.EbkChatHelper
import com.chat.EbkChatLogin
import com.chat.notification.EBKIMDropMessageView
import com.chat.sender.EbkChatSender
import com.chat.ui.EbkChatActivity
import com.chat.v2.view.EBKChatActivityV2
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.aphone.manager.EbkTraceHelper
import com.ctrip.minotro.aphone.router.SchemeFilter
import com.ctrip.minotro.aphone.ui.home.fragment.im.CtripIMConversationListener
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil
import com.ctrip.minotro.bridge.NativeEBKIMPlugin
import com.ctrip.ebooking.common.ActivityStarter
import com.ctrip.minotro.common.extensions.showToast
import com.ctrip.minotro.common.storage.EBKStorageUtil
import com.ctrip.minotro.common.utils.EBKRefactorUtil
import com.ctrip.minotro.common.utils.dpToPx
import com.ctrip.minotro.common.utils.getStatusBarHeight

import common.android.sender.retrofit2.RetApiException

import ctrip.android.imlib.sdk.IMSDK
import ctrip.android.imlib.sdk.callback.IMResultCallBack
import ctrip.android.imlib.sdk.callback.IMResultCallBack.ErrorCode
import ctrip.android.imlib.sdk.conversation.IMConversationService
import ctrip.android.imlib.sdk.login.IMLoginService
import ctrip.android.imlib.sdk.utils.FileUtil
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.crn.utils.ReactNativeJson
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.JsonUtils
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import org.json.JSONObject

/**
 * Holds no instance state; its only member is the companion object, so callers use its functions
 * as static calls.
 */
class EBKIMManager {
    companion object {
        @JvmOverloads
        @JvmStatic
        fun startChat(bizType: String, chatId: String, orderId: String? = null,crnUrl:String="") {
            if (!EBKRefactorUtil.isChatRefactorEnabled()) {
                EbkChatActivity.startChat(bizType, chatId, orderId)
                return
            }
            startChatV2(bizType, chatId, orderId,crnUrl)
        }

        private fun isDirectEnterMode(url: String): Boolean {
            if (url.isBlank()) return false
            return try {
                Uri.parse(url).getQueryParameter("imDetailEnterMode") == "direct"
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Reports true synchronously when the ticket, the basic data and the SDK login are all
         * present. If any one is missing it defers to initSDK, so the callback may fire later from
         * a network response.
         */
        private fun checkIMAuth(callback: (Boolean) -> Unit) {
            val imTicket = EBKStorageUtil.getValue("ebk_im", "IM_TICKET", "")
            val initIMBasicData = EBKStorageUtil.getValue(
                "ebk_im",
                "InitIMBasicDataResponse",
                ""
            )
            if (imTicket.isEmpty() || initIMBasicData.isEmpty() || !IMSDK.getService(IMLoginService::class.java).isLogined) {
                initSDK(callback, "chat_page_entry")
            } else {
                callback(true)
            }
        }

        /**
         * Resolves the server-side group id for groupId and reports it through callback(ok,
         * realGroupId). It also compares the ticket in the response with the one EbkChatLogin
         * holds. When they differ, the caller is told only after the re-login finishes, and its
         * success flag follows the login result.
         */
        private fun queryGroupInfo(
            bizType: String,
            groupId: String,
            callback: (Boolean, String) -> Unit
        ) {
            // The start time feeds apiDuration on both the success and failure traces.
            val apiStartTime = System.currentTimeMillis()

            EBKIMTraceUtil.logIMDetailInit("get_group_info_start", mapOf(
                "bizType" to bizType,
                "groupId" to groupId
            ))

            EbkTraceHelper.traceImRequestStart("queryimgroupinfo")
            EbkChatSender.instance().queryGroupInfoV2(
                FoundationContextHolder.getContext(), bizType, groupId,
                object : EbkSenderCallback<QueryGroupInfoV2Response>() {
                    override fun onSuccess(
                        ctx: Context,
                        rspObj: QueryGroupInfoV2Response
                    ): Boolean {
                        val apiDuration = System.currentTimeMillis() - apiStartTime
                        // realGroupId comes from the response, not from the argument, and it is
                        // what startChatV2 passes on to the chat page.
                        val realGroupId = rspObj.groupInfo.groupId
                        // 保存 rawJsonString，为空则回退到 JsonUtils.toJson
                        val rawJsonString = rspObj.rawJsonString
                            ?: JsonUtils.toJson(rspObj)
                        // Written before the ticket check, so the group info is saved even when a
                        // re-login follows.
                        EBKStorageUtil.putValue(
                            "ebk_im",
                            "QueryGroupInfoV2Response",
                            rawJsonString
                        )
                        val responseImTicket = rspObj.imTicket
                        val sdkImTicket = EbkChatLogin.getIMTicket()
                        // A blank ticket in the response never triggers a re-login; only a
                        // non-blank ticket that differs from EbkChatLogin.getIMTicket() does.
                        if (!StringUtils.isNullOrWhiteSpace(responseImTicket) &&
                            !StringUtils.equalsStr(responseImTicket, sdkImTicket, true)
                        ) {
                            // imTicket 不一致，需要刷新 Token
                            val refreshStartTime = System.currentTimeMillis()
                            // The new ticket goes into memory and into storage before initIMLogin
                            // is called, so a later checkIMAuth finds the updated value.
                            EbkChatLogin.imTicket = responseImTicket
                            EBKStorageUtil.putValue(
                                "ebk_im",
                                "IM_TICKET",
                                responseImTicket.trimToEmpty()
                            )
                            // The caller's callback fires only from this result handler, so
                            // startChatV2 waits for the re-login. A failed login still passes the
                            // resolved group id, but with false.
                            EbkChatLogin.initIMLogin("groupinfov2_need_relogin", object : IMResultCallBack<Any> {
                                override fun onResult(errorCode: ErrorCode?, result: Any?, exception: Exception?) {
                                    val refreshDuration = System.currentTimeMillis() - refreshStartTime
                                    EBKIMTraceUtil.logIMDetailInit("token_refresh", mapOf(
                                        "refreshDuration" to refreshDuration,
                                        "success" to if (errorCode == ErrorCode.SUCCESS) "1" else "0",
                                        "groupId" to realGroupId,
                                        "trigger" to "groupinfov2_need_relogin"
                                    ))
                                    if (errorCode == ErrorCode.SUCCESS) {
                                        callback(true, realGroupId)
                                    } else {
                                        callback(false, realGroupId)
                                    }
                                }
                            })
                            // These traces run right after initIMLogin is started, not after it
                            // answers, and the get_group_info_success event is not logged on this
                            // branch.
                            EbkTraceHelper.authStatus(2)
                            EBKIMTraceUtil.logIMSDKConnection("auth_status", mapOf(
                                "status" to 2,
                                "trigger" to "groupinfov2_need_relogin"
                            ))
                            EbkTraceHelper.refreshIMToken()
                            return false
                        } else {
                            EBKIMTraceUtil.logIMDetailInit("get_group_info_success", mapOf(
                                "bizType" to bizType,
                                "groupId" to realGroupId,
                                "apiDuration" to apiDuration
                            ))
                            callback(true, realGroupId)
                        }
                        return false
                    }

                    override fun onComplete(ctx: Context): Boolean {
                        LogUtil.d("startChatRequest onComplete")
                        return super.onComplete(ctx)
                    }

                    // On request failure the caller gets false with an empty group id. The toast
                    // is the only signal to the user, because startChatV2 drops a false result
                    // without further action.
                    override fun onFail(ctx: Context, ex: RetApiException): Boolean {
                        val apiDuration = System.currentTimeMillis() - apiStartTime
                        LogUtil.d("startChatRequest onFail ex:${ex.message}")
                        EBKIMTraceUtil.logIMDetailInit("get_group_info_failed", mapOf(
                            "bizType" to bizType,
                            "groupId" to groupId,
                            "errorCode" to (ex.code ?: ""),
                            "errorMessage" to (ex.message ?: ""),
                            "apiDuration" to apiDuration
                        ))
                        callback(false, "")
                        ToastUtils.show(
                            EbkSharkHelper.getNativeString(
                                "key.ebk.im.native.startchat.fail",
                                "页面加载失败，请稍后再试"
                            )
                        )
                        EbkTraceHelper.traceImRequestResult("queryimgroupinfo", ex)
                        return super.onFail(ctx, ex)
                    }
                })
        }

        /**
         * Rapid repeated taps are dropped before any network work. In direct-enter mode the given
         * groupId is used as is and queryGroupInfo is skipped; otherwise the resolved id replaces
         * it. Any false result from auth or the query ends the flow here.
         */
        private fun startChatV2(bizType: String, groupId: String, orderId: String? = null,crnUrl:String="") {
            if (FastClickUtil.isRapidClick()) {
                return
            }
            checkIMAuth { isAuthOk ->
                if (isAuthOk) {
                    if (isDirectEnterMode(crnUrl)) {
                        // The activity start is posted to the UI thread because this lambda may
                        // run from a response handler in initSDK or queryGroupInfo.
                        ThreadUtils.runOnUiThread { startChatRequestV2(bizType, groupId, orderId, crnUrl) }
                    } else {
                        queryGroupInfo(bizType, groupId) { queryOk, realGroupId ->
                            if (queryOk) {
                                ThreadUtils.runOnUiThread { startChatRequestV2(bizType, realGroupId, orderId, crnUrl) }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Request code used only when the current page is EBKChatActivityV2, so the picker result
         * goes to that activity's own result handling instead of to ActivityStarter.
         */
        private const val REQUEST_CODE_IM_SELECT_FILE = 104

        /**
         * Launches EBKChatActivityV2 from whatever activity is on top of ActivityStack. It traces
         * code 0 on entry and code 1 on each failure path: no current activity, or an exception.
         */
        private fun startChatRequestV2(bizType: String, groupId: String, orderId: String?,crnUrl:String="") {
            LogUtil.d("startChatRequest startChatRequestV2")
            try {
                LogUtil.d("startChatPage chatId:$groupId")
                val curActivity = ActivityStack.Instance().curr()
                EbkTraceHelper.imStartChatPage("", 0)
                if (curActivity == null) {
                    EbkTraceHelper.imStartChatPage("activity == null", 1)
                    ToastUtils.show(
                        EbkSharkHelper.getNativeString(
                            "key.ebk.im.native.startchat.fail",
                            "页面加载失败，请稍后再试"
                        )
                    )
                    return
                }

                val intent = Intent(curActivity, EBKChatActivityV2::class.java)
                intent.putExtra("bizType", bizType)
                intent.putExtra("groupId", groupId)
                intent.putExtra("orderId", changeNullStr(orderId))
                intent.putExtra("crnUrl",changeNullStr(crnUrl))
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                // EBKChatActivityV2 in the task when one is present.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                curActivity.startActivity(intent)

                LogUtil.d("startChatPage activity:${curActivity.javaClass.simpleName}")
                // 延迟关闭旧的聊天页
                ThreadUtils.runOnUiThread(Runnable {
                    if (curActivity is EbkChatActivity || curActivity is EBKChatActivityV2) {
                        LogUtil.d("activity.finish()")
                        curActivity.finish()
                    }
                }, 100)
            } catch (e: Exception) {
                // The trace call is wrapped again, so a failure while building the message still
                // records a generic exception entry.
                try {
                    EbkTraceHelper.imStartChatPage("exception:${StringUtils.changeNullOrWhiteSpace(e.message)}", 1)
                } catch (e: Exception) {
                    EbkTraceHelper.imStartChatPage("exception default", 1)
                }
            }
        }

        /**
         * Fetches basic IM data, fills the shared EbkChatLogin fields, persists the ticket, the
         * uid and the raw response under "ebk_im", and then logs in the SDK. The stored ticket and
         * raw response are two of the three conditions checkIMAuth tests, so after this runs, the
         * next chat entry can skip it once the SDK reports a login.
         */
        fun initSDK(
            callback: (Boolean) -> Unit,
            trigger: String = "chat_page_entry"
        ) {
            val ctx = FoundationContextHolder.getContext()
            EbkTraceHelper.traceImRequestStart("initimbasicdata")
            EbkChatSender.instance()
                .initImBasicData(ctx, object : EbkSenderCallback<InitIMBasicDataResponseType>() {
                    override fun onSuccess(
                        ctx: Context,
                        response: InitIMBasicDataResponseType
                    ): Boolean {
                        // Missing fields fall back to empty strings, so a response without
                        // userInfo still leaves imUid, nickname and avatar non-null.
                        EbkChatLogin.imTicket = response.imTicket ?: ""
                        EbkChatLogin.userInfo = response.userInfo
                        EbkChatLogin.imUid = response.userInfo?.uid ?: ""
                        EbkChatLogin.nickname = response.userInfo?.nickname ?: ""
                        EbkChatLogin.avatar = response.userInfo?.avatar ?: ""
                        EbkChatLogin.modulesInfo = response.modulesInfo
                        EBKStorageUtil.putValue(
                            "ebk_im",
                            "IM_TICKET",
                            EbkChatLogin.imTicket.trimToEmpty()
                        )
                        EBKStorageUtil.putValue(
                            "ebk_im",
                            "IM_UID",
                            EbkChatLogin.imUid.trimToEmpty()
                        )
                        // 保存 rawJsonString，为空则回退到 JsonUtils.toJson
                        val rawJsonString = response.rawJsonString
                            ?: JsonUtils.toJson(response)
                        EBKStorageUtil.putValue(
                            "ebk_im",
                            "InitIMBasicDataResponse",
                            rawJsonString
                        )
                        // Login reads the EbkChatLogin values assigned just above, so it must stay
                        // after those assignments.
                        EbkChatHelper.login(EbkChatLogin.imUid, EbkChatLogin.imTicket, EbkChatLogin.imTicket, trigger, object : IMResultCallBack<Any> {
                            override fun onResult(code: ErrorCode?, result: Any?, exception: Exception?) {
                                // callback(true) runs for every login result. Once initImBasicData
                                // succeeds the caller proceeds, and the error code only decides
                                // which trace event is logged.
                                callback(true)
                                // The conversation listener and the trace listener are registered
                                // each time a login result arrives.
                                IMSDK.getService(IMConversationService::class.java)
                                    .addConversationListener(CtripIMConversationListener(), "default_key")
                                EbkTraceHelper.registListener()
                                // 上报 sdk_login_success 或 sdk_login_failed
                                if (code == ErrorCode.SUCCESS) {
                                    EBKIMTraceUtil.logIMSDKInit("sdk_login_success", mapOf(
                                        "trigger" to trigger
                                    ))
                                } else {
                                    EBKIMTraceUtil.logIMSDKInit("sdk_login_failed", mapOf(
                                        "trigger" to trigger,
                                        "errorCode" to "3",
                                        "errorMessage" to "Login failed with error code: ${code?.name}"
                                    ))
                                }
                            }
                        })
                        return false
                    }

                    override fun onComplete(ctx: Context): Boolean {
                        return super.onComplete(ctx)
                    }

                    // A failed initImBasicData request is the only case that reports false to the
                    // caller.
                    override fun onFail(ctx: Context, ex: RetApiException): Boolean {
                        callback(false)
                        // 上报 errorCode = "1"（initImBasicData API 失败）
                        EBKIMTraceUtil.logIMSDKInit("sdk_init_failed", mapOf(
                            "trigger" to trigger,
                            "errorCode" to "1",
                            "errorMessage" to (ex.message ?: "initImBasicData failed")
                        ))
                        return super.onFail(ctx, ex)
                    }
                })
        }

        /**
         * 文件选择结果
         */
        fun onSelectFileResult(activity: Activity, result: Intent) {
            // Turns the picked content URI into a local path, name and size, and hands them to the
            // pending NativeEBKIMPlugin.callback as a map with keys filePath, fileName and size. A
            // null file becomes an empty path. The callback is cleared in both branches, so an
            // unsupported type answers nothing, and a later pick needs a fresh callback.
            val uri = result.data
            val file = FileUtil.getFileFromUri(activity, uri)
            val path: String = changeNullStr(file?.path)
            val fileType = FileUtil.getFileType(path)
            val fileName = getFileName(path)

            val fileSize = FileUtil.getFileSize(path)
            LogUtil.d("onActivityResult uri:$uri path:$path type:$fileType")
            LogUtil.d("onActivityResult fileSize:$fileSize fileName:$fileName path:$path")

            if (!FileUtil.canSendFile(fileType)) {
                "暂不支持该类型的文件".showToast()
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("filePath", path)
                jsonObject.put("fileName", fileName)
                jsonObject.put("size", fileSize)
                CRNPluginManager.gotoCallback(NativeEBKIMPlugin.callback, ReactNativeJson.convertJsonToMap(jsonObject))
            }
            NativeEBKIMPlugin.callback = null
        }

        /**
         * 选择文件
         */
        fun startSelectFile() {
            // Opens a system picker for Word, Excel and PDF documents. The result flows back to
            // onSelectFileResult either through the chat activity (request code 104) or through
            // the ActivityStarter callback.
            val curActivity = ActivityStack.Instance().curr()
            if (curActivity == null) {
                ToastUtils.show("页面加载失败，请稍后再试")
                return
            }

            val intent = Intent(Intent.ACTION_GET_CONTENT)
            val mimeTypes = arrayOf(
                "application/msword",
                "application/vnd.ms-excel",
                "application/pdf",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
            intent.setType("*/*")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val chooserIntent = Intent.createChooser(intent, "请选择应用")

            if (curActivity is EBKChatActivityV2) {
                // Resolution is checked against the raw intent, not the chooser, so the toast
                // appears when no app can handle the document pick.
                val resolveInfoList = curActivity.packageManager.queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY
                )
                if (resolveInfoList.isNotEmpty()) {
                    curActivity.startActivityForResult(chooserIntent, REQUEST_CODE_IM_SELECT_FILE)
                } else {
                    ToastUtils.show(curActivity, "没有可打开文件的应用")
                }
            } else {
                ActivityStarter.startActivityForResult(curActivity, chooserIntent,
                    object : ActivityStarter.OnActivityResultCallback {
                        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                            // A null intent returns without touching NativeEBKIMPlugin.callback,
                            // and resultCode is not checked before the result is handled.
                            if (intent == null) {
                                return
                            }
                            onSelectFileResult(curActivity, intent)
                        }
                    })
            }
        }

        /**
         * Shows a banner over the current activity's content view for 4 seconds. Tapping it logs a
         * click trace built from the url's query parameters and then navigates to the url.
         */
        @JvmStatic
        fun showDropDownMsg(avatar: String, nickName: String, content: String, btnText: String, url: String) {
            val curActivity = FoundationContextHolder.getCurrentActivity() ?: return
            if (curActivity.isFinishing) {
                return
            }
            val decorView = curActivity.findViewById<ViewGroup>(android.R.id.content)

            // A banner still tracked from an earlier call is removed first. removeView does
            // nothing if that banner lives in another activity's view tree.
            if (mDropMessageView != null) {
                decorView.removeView(mDropMessageView)
            }

            mDropMessageView = EBKIMDropMessageView(curActivity)
                .setData(avatar, nickName, content, btnText) {
                    // Clicks are ignored once the activity is finishing or when the url is empty.
                    if (!curActivity.isFinishing && url.isNotEmpty()) {
                        // 上报下拉消息点击的埋点
                        try {
                            // Missing query parameters become empty strings. The inner try keeps
                            // pushMessage as "{}" if the JSON build fails, and the outer catch
                            // lets navigation still happen when parsing or logging throws.
                            val uri = Uri.parse(url)
                            val groupId = uri.getQueryParameter("groupId") ?: ""
                            val bizType = uri.getQueryParameter("bizType") ?: ""
                            val messageId = uri.getQueryParameter("messageId") ?: ""
                            val pushMessageMap = mapOf(
                                "groupId" to groupId,
                                "bizType" to bizType,
                                "pushType" to "online"
                            )
                            val eventData = mapOf<String, Any>(
                                "timestamp" to System.currentTimeMillis().toString(),
                                "messageId" to messageId,
                                "groupId" to groupId,
                                "triggerFrom" to "DropdownBanner",
                                "pushMessage" to try {
                                    JSONObject(pushMessageMap).toString()
                                } catch (e: Exception) {
                                    "{}"
                                }
                            )
                            EBKIMTraceUtil.logPushNotification("online_push_inapp_click", eventData)
                        } catch (e: Exception) {
                            // 忽略 URL 解析错误
                        }
                        SchemeFilter.navScheme(curActivity, url)
                    }
                }
            // The banner is full width with 8 dp side margins, and it is pushed below the status
            // bar by that bar's height.
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                rightMargin = dpToPx(8f)
                leftMargin = dpToPx(8f)
                topMargin = getStatusBarHeight(curActivity)
            }
            decorView.addView(mDropMessageView, params)

            // Turning off the layout transition makes adding and removing the banner immediate
            // instead of animated.
            decorView.layoutTransition = null

            // Captures this banner so the delayed removal targets it and not a newer one. For
            // example, with banner A at 0 s and banner B at 1 s, B's call removes A. A's timer at
            // 4 s finds B in the field and leaves it, and B's timer at 5 s removes B and clears
            // the field.
            val shownView = mDropMessageView
            decorView.postDelayed({
                decorView.removeView(shownView)
                if (mDropMessageView === shownView) {
                    mDropMessageView = null
                }
            }, 4000L)
        }

        /**
         * Takes the name from FileUtil.getFileName and, when that name has no dot, appends the
         * text after the last dot in the full path. If it yields "doc" for "/x/doc.pdf", the
         * split's last part is "pdf" and the result is "doc.pdf". The return inside try leaves the
         * function directly, and any exception falls back to the unchanged name.
         */
        private fun getFileName(fileName: String): String {
            val originalFileName = FileUtil.getFileName(fileName)

            val returnName= try {
                if (originalFileName.indexOf(".") < 0) {
                    val split = fileName.split(".")
                    return "$originalFileName.${split.last()}"
                } else originalFileName
            } catch (e: Exception) {
              originalFileName
            }
            return returnName
        }

        /**
         * Holds the latest banner added by showDropDownMsg, or null once its own timer has removed
         * it. The identity check in that timer stops an older banner's timer from clearing a newer
         * one.
         */
        private var mDropMessageView: EBKIMDropMessageView? = null
    }
}
