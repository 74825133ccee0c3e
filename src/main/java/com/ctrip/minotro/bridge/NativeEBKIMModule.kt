/*
 * Exposes instant-messaging features to React Native under the module name "EBKIM": SDK start-up,
 * picking a file or location, uploading a file, opening file and location previews, playing audio,
 * showing a drop-down message banner and sending read receipts. Each bridge method reads its
 * arguments through getOrNull, does its work inside a try block and reports any exception through
 * boom. The activity-launching methods act only when a current, non-finishing activity exists;
 * otherwise they return silently. selectFile and selectLocation store their callback in the shared
 * companion field, which this class itself never invokes.
 */
package com.ctrip.minotro.bridge

import android.content.Intent
import com.android.common.utils.extensions.changeNullStr
import com.chat.EBKIMTraceUtil
import com.chat.map.CTIMLatLng
import com.chat.map.LocChooseActivity
import com.chat.map.LocShowActivity
import com.chat.ui.EbkChatActivity
import com.chat.ui.EbkChatFilePreviewActivity
import com.chat.v2.EBKIMManager
import com.chat.v2.view.EBKChatActivityV2
import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.common.utils.EBKTrace
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import ctrip.android.imkit.manager.EBKAudioPlayManager
import ctrip.android.imlib.sdk.IMSDK
import ctrip.android.imlib.sdk.callback.IMResultCallBack
import ctrip.android.imlib.sdk.conversation.IMConversationService
import ctrip.android.imlib.sdk.cos.CosManager
import ctrip.android.imlib.sdk.support.CtripFileUploader
import ctrip.android.imlib.sdk.utils.FileUtil
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.crn.utils.ReactNativeJson
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.JsonUtils
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.util.ArrayList
import org.json.JSONObject

@ReactModule(name = NativeEBKIMModule.NAME)
class NativeEBKIMModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {

        /**
         * Module name seen from JavaScript; the annotation and getName both use it, so they always
         * agree.
         */
        const val NAME = "EBKIM"

        /**
         * Static, so it is shared across module instances; each selectFile or selectLocation call
         * overwrites it, keeping only the most recent callback.
         */
        var callback: Callback? = null

    }

    override fun getName(): String {
        return NAME
    }


    /**
     * Reports the exception with a tag built from the class name, e.g. tag "uploadFile" becomes
     * "NativeEBKIMModule-uploadFile".
     */
    private fun boom(e: Exception, tag: String) {
        e.reportException(
            "o_hotel_ebk_base_error",
            "${NativeEBKIMModule::class.simpleName}-$tag",
            "pluginCatchError")
    }

    /**
     * 按键取值，键不存在时返回 null
     */
    private inline fun <reified T> ReadableMap.getOrNull(key: String): T? {
        // The map's string form is parsed into a new JSONObject on every lookup, so reading
        // several keys parses it several times. Because T is reified, the final cast is checked: a
        // present value of another type throws ClassCastException, which the caller's try block
        // catches.
        return JSONObject(this.toString()).run {
            if (this.has(key)) {
                this[key]
            } else {
                null
            }
        } as T?
    }

    @ReactMethod
    fun initIMSDK() {
        try {
            EBKIMManager.initSDK({}, "rn_bridge")
        } catch (e: Exception) {
            boom(e, "initIMSDK")
        }
    }

    /**
     * 选择文件
     */
    @ReactMethod
    fun selectFile(callback: Callback) {
        try {
            // The callback is stored only after the selector starts; if startSelectFile throws,
            // the previous callback stays in place.
            EBKIMManager.startSelectFile()
            Companion.callback = callback
        } catch (e: Exception) {
            boom(e, "selectFile")
        }
    }

    /**
     * 选择位置
     */
    @ReactMethod
    fun selectLocation(callback: Callback) {
        try {
            var mActivity = FoundationContextHolder.getCurrentActivity()
            // With no live activity nothing is launched and the callback is not stored, so it is
            // never invoked for this call.
            if (mActivity != null && !mActivity.isFinishing) {
                mActivity.startActivity(Intent(mActivity, LocChooseActivity::class.java))
                // Passing 0 for both resources turns off the enter and exit animations.
                mActivity.overridePendingTransition(0, 0)
                Companion.callback = callback
            }
        } catch (e: Exception) {
            boom(e, "selectLocation")
        }
    }

    /**
     * 上传文件
     */
    @ReactMethod
    fun uploadFile(param: ReadableMap, callback: Callback) {
        try {
            // Missing keys fall back to an empty string, so the upload still runs with an empty
            // path rather than failing here.
            val filePath = (param.getOrNull<String>("filePath") ?: "").changeNullStr()
            val fileName = param.getOrNull<String>("fileName") ?: ""
            val channel = param.getOrNull<String>("channel") ?: ""
            LogUtil.d("NativeEBKIMModule uploadFile filePath:$filePath")
            LogUtil.d("NativeEBKIMModule uploadFile fileName:$fileName")
            LogUtil.d("NativeEBKIMModule uploadFile channel:$channel")
            // Created outside the upload callback and filled in there; on an empty result it stays
            // as an empty object.
            val retObj = JSONObject()
            // The uploader takes a list, so the single path is wrapped in a one-element list.
            val filePaths = ArrayList<String>()
            filePaths.add(filePath)
            CosManager.instance().uploadOfficeFileList(filePaths, object : CtripFileUploader.UploadFileListCallBack{
                override fun process(info: CtripFileUploader.UploadResultInfo?) {
                    LogUtil.d("NativeEBKIMModule uploadFile process info:" + JsonUtils.toJson(info))
                }

                // Only the first result is used. Both branches invoke the JS callback, so
                // JavaScript hears back even when infoList is null or empty, receiving {} in that
                // case.
                override fun complete(infoList: ArrayList<CtripFileUploader.UploadResultInfo>?) {
                    LogUtil.d("NativeEBKIMModule uploadFile complete infoList:" + JsonUtils.toJson(infoList))
                    if (infoList != null && infoList.isNotEmpty()) {
                        retObj.put("fileUrl", infoList.get(0).remoteFilePath)
                        // The returned name comes from the remote path, not from the fileName
                        // argument, which is only logged.
                        retObj.put("fileName", FileUtil.getFileName(infoList.get(0).remoteFilePath))
                        CRNPluginManager.gotoCallback(callback, ReactNativeJson.convertJsonToMap(retObj))
                    }else {
                        CRNPluginManager.gotoCallback(callback, ReactNativeJson.convertJsonToMap(retObj))
                    }
                }
            })

        } catch (e: Exception) {
            boom(e, "uploadFile")
        }
    }

    /**
     * 预览文件
     */
    @ReactMethod
    fun previewFile(param: ReadableMap) {
        try {
            var mActivity = FoundationContextHolder.getCurrentActivity()
            if (mActivity != null && !mActivity.isFinishing) {
                LogUtil.d("NativeEBKIMModule previewFile param:")
                val url = param.getOrNull<String>("fileUrl") ?: ""
                val fileName = param.getOrNull<String>("fileName") ?: ""
                // Read as Int and then widened to Long; a missing size becomes 1.
                val fileSize = (param.getOrNull<Int>("fileSize") ?: 1).toLong()
                val filePath = param.getOrNull<String>("filePath") ?: ""
                val msgId = param.getOrNull<String>("msgId") ?: ""
                val isSend = param.getOrNull<Boolean>("isSend") ?: false
                val intent = Intent(mActivity, EbkChatFilePreviewActivity::class.java)
                intent.putExtra(EbkChatFilePreviewActivity.FILE_NAME, fileName)
                intent.putExtra(EbkChatFilePreviewActivity.FILE_URL, url)
                intent.putExtra(EbkChatFilePreviewActivity.FILE_SIZE, fileSize)
                intent.putExtra(EbkChatFilePreviewActivity.FILE_PATH, filePath)
                intent.putExtra(EbkChatFilePreviewActivity.MSG_ID, msgId)
                intent.putExtra(EbkChatFilePreviewActivity.MSG_LOCAL_ID, "")
                intent.putExtra(EbkChatFilePreviewActivity.MSG_BIZ_TYPE, "")
                intent.putExtra(EbkChatFilePreviewActivity.SELF_MESSAGE, isSend)
                // Local id, business type and receive time are fixed values because the JS
                // arguments carry none of them.
                intent.putExtra(EbkChatFilePreviewActivity.MSG_REC_TIME, -1)
                mActivity.startActivity(intent)
                mActivity.overridePendingTransition(0, 0)
            }
        } catch (e: Exception) {
            boom(e, "previewFile")
        }
    }

    /**
     * 预览位置
     */
    @ReactMethod
    fun previewLocation(param: ReadableMap) {
        try {
            var mActivity = FoundationContextHolder.getCurrentActivity()
            if (mActivity != null && !mActivity.isFinishing) {
                val intent = Intent(mActivity, LocShowActivity::class.java)
                // Missing coordinates default to 0.0; an integer-typed JSON number would fail the
                // Double cast and abort the whole preview.
                intent.putExtra("Latitude", param.getOrNull<Double>("lat") ?: 0.0)
                intent.putExtra("Longitude", param.getOrNull<Double>("lng") ?: 0.0)
                intent.putExtra("Address", (param.getOrNull<String>("poiname") ?: "").changeNullStr())
                // A separate try lets an unknown or failing cooType drop only the CooType extra
                // while the activity still opens.
                try {
                    intent.putExtra(
                        "CooType",
                        CTIMLatLng.LatLngType.getLatLngType(param.getOrNull<String>("cooType") ?: "").getType()
                    )
                } catch (e: Exception) {
                }
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(0, 0);
            }

        } catch (e: Exception) {
            boom(e, "previewLocation")
        }
    }

    /**
     * 通知Native播放音频
     */
    @ReactMethod
    fun playAudio(param: ReadableMap) {
        try {
            val fileUrl = param.getOrNull<String>("fileUrl") ?: ""
            // Unlike the other methods, a null or finishing activity is passed on to the player
            // unchecked.
            val mActivity = FoundationContextHolder.getCurrentActivity()
            // The local path is derived from the URL so the player can use a cached copy.
            val filePath = EBKAudioPlayManager.instance().getPathByUrl(fileUrl)
            EBKAudioPlayManager.instance().playAudioAnyway(mActivity, fileUrl, filePath, false, null)
        } catch (e: Exception) {
            boom(e, "playAudio")
        }

    }

    /**
     *  显示顶部消息
     */
    @ReactMethod
    fun showMsgDropView(param: ReadableMap) {
        try {
            val mActivity = FoundationContextHolder.getCurrentActivity()
            // The banner is suppressed while either chat screen is in front, where the message
            // would already be visible.
            if (mActivity is EbkChatActivity || mActivity is EBKChatActivityV2) {
                return
            }
            // Param reads and the banner call run later on the UI thread, outside this try. An
            // exception thrown there is caught and reported through boom by its own try.
            ThreadUtils.runOnUiThread {
                try {
                    val avatar = param.getOrNull<String>("avatar") ?: ""
                    val nickName = param.getOrNull<String>("nickName") ?: ""
                    val content = param.getOrNull<String>("content") ?: ""
                    val btnText = param.getOrNull<String>("btnText") ?: ""
                    val url = param.getOrNull<String>("url") ?: ""
                    EBKIMManager.showDropDownMsg(avatar, nickName, content, btnText, url)
                } catch (e: Exception) {
                    boom(e, "showMsgDropView")
                }
            }
        } catch (e: Exception) {
            boom(e, "showMsgDropView")
        }
    }

    /**
     * 发送消息已读回执
     */
    @ReactMethod
    fun sendMessageReceipt(param: ReadableMap) {
        try {
            val groupId = param.getOrNull<String>("groupId") ?: ""
            // An empty or missing groupId returns before anything is logged or sent.
            if (groupId.isEmpty()) {
                return
            }

            // 首先记录开始操作
            val startExtras = hashMapOf<String, Any>("groupId" to groupId)
            // The start event is logged synchronously, before the work is handed to the IO thread.
            EBKIMTraceUtil.logMessageOperation("read_receipt_send", startExtras)

            // 发送已读回执
            val startTime = System.currentTimeMillis()

            // startTime is taken before queuing, so apiDuration includes the wait on the IO thread
            // as well as the request; e.g. queued at 1000 ms with the result arriving at 1350 ms
            // gives 350.
            ThreadUtils.runOnIOThread {

                EBKTrace.debugTrace2(
                    "ebk_im_send_read",
                    hashMapOf("type" to "startSendRead", "gid" to groupId),
                )

                // The server receipt and the local mark-as-read are both started without waiting
                // for each other, so their completion order is not fixed.
                IMSDK.getService(IMConversationService::class.java).sendReadReceiptRequest<Any>(
                    groupId
                ) { errorCode, retVal, e ->
                    val apiDuration = System.currentTimeMillis() - startTime
                    EBKTrace.debugTrace2(
                        "ebk_im_send_read",
                        hashMapOf(
                            "type" to "sendReadReceiptRequest",
                            "code" to (errorCode?.name ?: "")
                        ),
                    )

                    val extras = hashMapOf<String, Any>(
                        "groupId" to groupId,
                        "apiDuration" to apiDuration,
                    )

                    // A null errorCode counts as failure and is logged with an empty errorMessage.
                    if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                        EBKIMTraceUtil.logMessageOperation("read_receipt_send_success", extras)
                    } else {
                        extras["errorMessage"] = errorCode?.name ?: ""
                        EBKIMTraceUtil.logMessageOperation("read_receipt_send_failed", extras)
                    }
                }

                // Its result is only traced; a failure here does not change the receipt outcome
                // logged above.
                IMSDK.getService(IMConversationService::class.java).markLocalMessagesReadInConversation(
                    groupId, object : IMResultCallBack<Any> {
                        override fun onResult(
                            errorCode: IMResultCallBack.ErrorCode?,
                            retVal: Any?,
                            e: Exception?
                        ) {
                            EBKTrace.debugTrace2(
                                "ebk_im_send_read",
                                hashMapOf(
                                    "type" to "markLocalMessagesReadInConversation",
                                    "code" to (errorCode?.name ?: ""),
                                    "exception" to (e?.message ?: "null")
                                ),
                            )
                        }

                    }, true
                )
            }
        } catch (e: Exception) {
            // Only failures in the synchronous part reach this block; exceptions inside the
            // IO-thread work do not. groupId is re-read under runCatching because the failure may
            // have come from parsing the map itself, and apiDuration 0 marks that no request was
            // timed.
            val groupId = runCatching { param.getOrNull<String>("groupId") }.getOrNull() ?: ""
            val extras = hashMapOf<String, Any>(
                "groupId" to groupId,
                "errorMessage" to (e.message ?: ""),
                "apiDuration" to 0L,
            )
            EBKIMTraceUtil.logMessageOperation("read_receipt_send_failed", extras)
            boom(e, "sendMessageReceipt")
        }
    }


}
