/*
 * Exposes instant-messaging features to React Native as the CRN plugin named EBKIM: SDK start-up,
 * audio playback, file and location preview, file and location picking, read receipts, a drop-down
 * message banner and file upload. Each annotated method reads its arguments by turning the
 * ReadableMap into a JSONObject and taking keys with defaults. It then opens an activity on the
 * current foreground activity, hands work to an IM manager or SDK service, or posts a runnable to
 * the IO or UI thread. Every method, accessor and anonymous callback first offers the call to
 * PatchProxy and skips its own body when the result is supported; otherwise the body runs between
 * AppMethodBeat.i and o with a matching id. Exceptions are caught per method and reported through
 * boom, and the two picker methods share the companion's callback field.
 */
package com.ctrip.minotro.bridge

import android.app.Activity
import android.content.Intent

import com.android.common.utils.extensions.changeNullStr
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
import com.facebook.react.bridge.ReadableMap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.imkit.manager.EBKAudioPlayManager
import ctrip.android.imlib.sdk.IMSDK
import ctrip.android.imlib.sdk.callback.IMResultCallBack
import ctrip.android.imlib.sdk.conversation.IMConversationService
import ctrip.android.imlib.sdk.cos.CosManager
import ctrip.android.imlib.sdk.support.CtripFileUploader
import ctrip.android.imlib.sdk.utils.FileUtil
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod
import ctrip.crn.utils.ReactNativeJson
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.JsonUtils
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless apart from the companion, so every instance shares the stored callback and the
 * redirect hook.
 */
class NativeEBKIMPlugin : CRNPlugin {


    companion object {
        /**
         * Returned by getPluginName and used as the plugin name the bridge registers these methods
         * under.
         */
        const val NAME = "EBKIM"

        // Robust hotfix redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Companion state shared by all instances: selectFile and selectLocation overwrite it with
         * the latest JS callback, so only the most recent picker request is kept.
         */
        var callback: Callback? = null
            get() {
                // With an empty argument array, a supported proxy result replaces the stored value
                // and is cast to Callback?.
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10320, arrayOf())
                if (result.isSupported) {
                    return result.result as Callback? // 返回了一个对象
                } else {
                    AppMethodBeat.i(1230)
                    val callback = field
                    AppMethodBeat.o(1230)
                    return callback
                }

            }
            set(value) {
                // When the proxy handles the write, the field keeps its old value.
                if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 10321, arrayOf(Callback::class.java)).isSupported) {
                    return
                } else {
                    AppMethodBeat.i(1237)
                    field = value

                    AppMethodBeat.o(1237)
                }
            }
    }

    override fun getPluginName(): String = NAME

    /**
     * Sends the exception to the error report under one fixed key; the error name joins the class
     * simple name and the tag, so tag "uploadFile" gives "NativeEBKIMPlugin-uploadFile".
     */
    private fun boom(e: Exception, tag: String) {
        if (PatchProxy.proxy(arrayOf(e, tag), this, changeQuickRedirect, false, 10319, arrayOf(Exception::class.java, String::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1365)
            e.reportException(
                    key = "o_hotel_ebk_base_error",
                    errorName = "${NativeEBKIMPlugin::class.simpleName}-$tag",
                    errorType = "pluginCatchError"
            )
            AppMethodBeat.o(1365)
        }
    }

    /**
     * Parsing the map's string form can throw JSONException, which this declares to callers.
     */
    @Throws(JSONException::class)
    private fun <T> getOrNull(map: ReadableMap, key: String): T? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(map, key), this, changeQuickRedirect, false, 10318, arrayOf(ReadableMap::class.java, String::class.java))
        if (result.isSupported) {
            return result.result as T // 返回了一个对象
        } else {
            // The map is rendered to text and re-parsed, so each call costs a full parse; a
            // missing key gives null rather than an exception.
            val jsonObject = JSONObject(map.toString())
            // The cast to T is unchecked under erasure, so a value of the wrong type fails only
            // where the caller uses it, inside that caller's try block.
            return if (jsonObject.has(key)) jsonObject.get(key) as T else null
        }

    }

    /**
     * Starts the IM SDK with an empty completion lambda and the source tag "rn_bridge"; the JS
     * callback is not answered.
     */
    @CRNPluginMethod("initIMSDK")
    fun initIMSDK(activity: Activity,
                  function: String,
                  param: ReadableMap,
                  callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10315, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1315)
            try {
                EBKIMManager.initSDK({
                }, "rn_bridge")
            } catch (e: Exception) {
                boom(e, "initIMSDK")
            }
            AppMethodBeat.o(1315)
        }

    }

    /**
     * Plays the audio at fileUrl, defaulting to an empty URL when the key is missing, and never
     * answers the JS callback.
     */
    @CRNPluginMethod("playAudio")
    fun playAudio(activity: Activity,
                  function: String,
                  param: ReadableMap,
                  callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10317, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1349)
            try {
                val jsonObject = JSONObject(param.toString())
                val fileUrl = if (jsonObject.has("fileUrl")) jsonObject.get("fileUrl") as String else ""
                // The foreground activity from FoundationContextHolder is used rather than the
                // activity argument, and it may be null here.
                val context = FoundationContextHolder.getCurrentActivity()
                // The local path is looked up from the URL first so the player receives both the
                // remote URL and its local counterpart.
                val filePath = EBKAudioPlayManager.instance().getPathByUrl(fileUrl)
                EBKAudioPlayManager.instance().playAudioAnyway(context, fileUrl, filePath, false, null)
            } catch (e: Exception) {
                boom(e, "playAudio")
            }
            AppMethodBeat.o(1349)
        }

    }

    /**
     * Opens the file preview screen only when a foreground activity exists and is not finishing;
     * otherwise the call does nothing.
     */
    @CRNPluginMethod("previewFile")
    fun previewFile(activity: Activity,
                    function: String,
                    param: ReadableMap,
                    callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10311, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1255)
            try {
                val context = FoundationContextHolder.getCurrentActivity()
                if (null != context && !context.isFinishing) {
                    LogUtil.d("NativeEBKIMModule previewFile param:")
                    // Each field parses param afresh; missing keys default to an empty string,
                    // fileSize to 1 and isSend to false. The local fileUrl holds the filePath key
                    // and goes to FILE_PATH, while fileHTTPUrl holds the fileUrl key and goes to
                    // FILE_URL.
                    val fileUrl = JSONObject(param.toString()).run { if (has("filePath")) get("filePath") as String else "" }

                    val fileHTTPUrl = JSONObject(param.toString()).run { if (has("fileUrl")) get("fileUrl") as String else "" }

                    val fileName = JSONObject(param.toString()).run { if (has("fileName")) get("fileName") as String else "" }
                    // Read as an Int and widened to Long when put on the intent, so 2048 arrives
                    // as 2048L.
                    val fileSize = JSONObject(param.toString()).run { if (has("fileSize")) get("fileSize") as Int else 1 }

                    val msgId = JSONObject(param.toString()).run { if (has("msgId")) get("msgId") as String else "" }
                    // The JS key isSend becomes the SELF_MESSAGE extra.
                    val isSelf = JSONObject(param.toString()).run { if (has("isSend")) get("isSend") as Boolean else false }
                    val intent = Intent(context,
                            EbkChatFilePreviewActivity::class.java
                    )

                    intent.putExtra(EbkChatFilePreviewActivity.FILE_NAME, fileName)
                    intent.putExtra(EbkChatFilePreviewActivity.FILE_URL, fileHTTPUrl)
                    intent.putExtra(EbkChatFilePreviewActivity.FILE_SIZE, fileSize.toLong())
                    intent.putExtra(EbkChatFilePreviewActivity.FILE_PATH, fileUrl)

                    intent.putExtra(EbkChatFilePreviewActivity.MSG_ID, msgId)
                    // Local id and business type are always empty, and the receive time is always
                    // -1.
                    intent.putExtra(EbkChatFilePreviewActivity.MSG_LOCAL_ID, "")
                    intent.putExtra(EbkChatFilePreviewActivity.MSG_BIZ_TYPE, "")
                    intent.putExtra(EbkChatFilePreviewActivity.SELF_MESSAGE, isSelf)
                    intent.putExtra(EbkChatFilePreviewActivity.MSG_REC_TIME, -1)

                    context.startActivity(intent)
                    // Passing 0 for both animations turns off the transition animation for the new
                    // screen.
                    context.overridePendingTransition(0, 0)
                }
            } catch (e: Exception) {
                boom(e, "previewFile")
            }
            AppMethodBeat.o(1255)
        }

    }

    /**
     * Opens the map view for a given point, only when a foreground activity is present and not
     * finishing.
     */
    @CRNPluginMethod("previewLocation")
    fun previewLocation(activity: Activity,
                        function: String,
                        param: ReadableMap,
                        callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10313, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1287)
            try {
                val context = FoundationContextHolder.getCurrentActivity()
                if (null != context && !context.isFinishing) {
                    val intent = Intent(context,
                            LocShowActivity::class.java
                    )
                    // Missing lat or lng defaults to 0.0, so a call with no coordinates still
                    // opens the map at 0,0.
                    intent.putExtra("Latitude", JSONObject(param.toString()).run { if (has("lat")) get("lat") as Double else 0.0 })
                    intent.putExtra("Longitude", JSONObject(param.toString()).run { if (has("lng")) get("lng") as Double else 0.0 })
                    // The POI name is passed through changeNullStr before use as the address.
                    intent.putExtra("Address", changeNullStr(JSONObject(param.toString()).run { if (has("poiname")) get("poiname") as String else "" }))
                    // The coordinate type is resolved in its own try, so an unknown or malformed
                    // cooType only leaves the CooType extra off while the screen still opens.
                    try {
                        intent.putExtra("CooType", CTIMLatLng.LatLngType.getLatLngType(JSONObject(param.toString()).run { if (has("cooType")) get("cooType") as String else "" }).type)
                    } catch (e: Exception) {

                    }
                    context.startActivity(intent)
                    context.overridePendingTransition(0, 0)

                }
            } catch (e: Exception) {
                boom(e, "previewLocation")
            }
            AppMethodBeat.o(1287)
        }

    }

    /**
     * Starts file selection through EBKIMManager and keeps the JS callback in the companion field.
     */
    @CRNPluginMethod("selectFile")
    fun selectFile(activity: Activity,
                   function: String,
                   param: ReadableMap,
                   callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10309, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1215)
            try {
                EBKIMManager.startSelectFile()
                // Stored after startSelectFile, so if starting the picker throws, the previous
                // callback stays in place.
                NativeEBKIMPlugin.callback = callback
            } catch (e: Exception) {
                boom(e, "selectFile")
            }
            AppMethodBeat.o(1215)
        }

    }

    /**
     * Opens the location chooser and keeps the JS callback only once the chooser has been started.
     */
    @CRNPluginMethod("selectLocation")
    fun selectLocation(activity: Activity,
                       function: String,
                       param: ReadableMap,
                       callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10312, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1269)
            try {
                val context = FoundationContextHolder.getCurrentActivity()
                if (null != context && !context.isFinishing) {
                    context.startActivity(Intent(context, LocChooseActivity::class.java))
                    context.overridePendingTransition(0, 0)
                    // With no usable foreground activity this line is skipped, so the earlier
                    // stored callback remains and JS receives nothing.
                    NativeEBKIMPlugin.callback = callback
                }
            } catch (e: Exception) {
                boom(e, "selectLocation")
            }
            AppMethodBeat.o(1269)
        }

    }

    /**
     * Reports a conversation as read, both to the server and locally, on the IO thread; the JS
     * callback is not answered.
     */
    @CRNPluginMethod("sendMessageReceipt")
    fun sendMessageReceipt(activity: Activity,
                           function: String,
                           param: ReadableMap,
                           callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10314, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1300)
            try {
                val groupId = JSONObject(param.toString()).run { if (has("groupId")) get("groupId") as String else "" }
                // A missing or empty groupId ends the call here, and the trace bracket is closed
                // first because the closing call at the end of the method would be skipped.
                if (groupId.isNullOrEmpty()) {
                    AppMethodBeat.o(1300)
                    return
                }
                // The surrounding try only covers scheduling; an exception thrown inside run
                // happens on the IO thread and is not caught or reported by it.
                ThreadUtils.runOnIOThread(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10322, arrayOf()).isSupported) {
                            return
                        } else {
                            AppMethodBeat.i(1218)
                            EBKTrace.debugTrace2("ebk_im_send_read", hashMapOf("type" to "startSendRead", "gid" to groupId))
                            // The server read-receipt request and the local mark below are issued
                            // one after the other without waiting, and each outcome is only
                            // traced.
                            IMSDK.getService(IMConversationService::class.java).sendReadReceiptRequest(groupId, object : IMResultCallBack<Any?> {
                                override fun onResult(errorCode: IMResultCallBack.ErrorCode?, data: Any?, exception: Exception?) {
                                    if (PatchProxy.proxy(arrayOf(errorCode, data, exception), this, changeQuickRedirect, false, 10323, arrayOf(IMResultCallBack.ErrorCode::class.java, Any::class.java, Exception::class.java)).isSupported) {
                                        return
                                    } else {
                                        AppMethodBeat.i(1213)
                                        // A null error code is traced as an empty string.
                                        val errorCodeName = errorCode?.name ?: ""
                                        EBKTrace.debugTrace2("ebk_im_send_read", hashMapOf("type" to "sendReadReceiptRequest", "code" to errorCodeName))
                                        AppMethodBeat.o(1213)
                                    }

                                }
                            })
                            // Local messages are marked read even if the server request above
                            // fails, since it does not wait for that result.
                            IMSDK.getService(IMConversationService::class.java).markLocalMessagesReadInConversation(groupId, object : IMResultCallBack<Any?> {
                                override fun onResult(errorCode: IMResultCallBack.ErrorCode?, data: Any?, exception: Exception?) {
                                    if (PatchProxy.proxy(arrayOf(errorCode, data, exception), this, changeQuickRedirect, false, 10324, arrayOf(IMResultCallBack.ErrorCode::class.java, Any::class.java, Exception::class.java)).isSupported) {
                                        return
                                    } else {
                                        AppMethodBeat.i(1216)
                                        val errorCodeName = errorCode?.name ?: ""
                                        // A null exception is traced as the text "null", and an
                                        // exception with no message as an empty string.
                                        val exceptionName = if (exception == null) "null" else (exception.message ?: "")
                                        EBKTrace.debugTrace2("ebk_im_send_read", hashMapOf("type" to "markLocalMessagesReadInConversation", "code" to errorCodeName, "exception" to exceptionName))
                                        AppMethodBeat.o(1216)
                                    }

                                }
                            }, true)
                            AppMethodBeat.o(1218)
                        }
                    }

                })

            } catch (e: Exception) {
                boom(e, "sendMessageReceipt")
            }
            AppMethodBeat.o(1300)
        }

    }

    /**
     * Shows an in-app banner for an incoming message unless the user is already on one of the two
     * chat screens.
     */
    @CRNPluginMethod("showMsgDropView")
    fun showMsgDropView(activity: Activity,
                        function: String,
                        param: ReadableMap,
                        callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10316, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1333)
            try {
                val context = FoundationContextHolder.getCurrentActivity()
                // A null foreground activity passes both checks, so the banner is still posted
                // when no activity is current.
                if (context !is EbkChatActivity && context !is EBKChatActivityV2) {
                    // The banner touches views, so it is posted to the UI thread. Its fields are
                    // parsed there, so a bad value fails inside the runnable and is reported
                    // from its own try block.
                    ThreadUtils.runOnUiThread(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10325, arrayOf()).isSupported) {
                                return
                            } else {
                                AppMethodBeat.i(1235)
                                try {
                                // Missing keys give empty strings for every banner field, so a
                                // call with an empty map shows a banner with blank text.
                                EBKIMManager.showDropDownMsg(
                                        avatar = JSONObject(param.toString()).run { if (has("avatar")) get("avatar") as String else "" },
                                        nickName = JSONObject(param.toString()).run { if (has("nickName")) get("nickName") as String else "" },
                                        content = JSONObject(param.toString()).run { if (has("content")) get("content") as String else "" },
                                        btnText = JSONObject(param.toString()).run { if (has("btnText")) get("btnText") as String else "" },
                                        url = JSONObject(param.toString()).run { if (has("url")) get("url") as String else "" }
                                )
                                } catch (e: Exception) {
                                    boom(e, "showMsgDropView")
                                }
                                AppMethodBeat.o(1235)
                            }
                        }

                    })
                }

            } catch (e: Exception) {
                boom(e, "showMsgDropView")
            }
            AppMethodBeat.o(1333)
        }

    }

    /**
     * Uploads one file through CosManager and answers the JS callback with its remote URL and
     * name.
     */
    @CRNPluginMethod("uploadFile")
    fun uploadFile(activity: Activity,
                   function: String,
                   param: ReadableMap,
                   callback: Callback?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, function, param, callback), this, changeQuickRedirect, false, 10310, arrayOf(Activity::class.java, String::class.java, ReadableMap::class.java, Callback::class.java)).isSupported) {
            return
        } else {
            AppMethodBeat.i(1239)
            try {
                // Fields come through getOrNull, so missing keys become empty strings; fileName
                // and channel are only logged and play no part in the upload.
                val filePath = changeNullStr(getOrNull<String>(param, "filePath") ?: "")
                val fileName = getOrNull<String>(param, "fileName") ?: ""
                val channel = getOrNull<String>(param, "channel") ?: ""
                LogUtil.d("NativeEBKIMModule uploadFile filePath:$filePath")
                LogUtil.d("NativeEBKIMModule uploadFile fileName:$fileName")
                LogUtil.d("NativeEBKIMModule uploadFile channel:$channel")

                // Created before the upload so the empty object can be sent back unchanged when no
                // result arrives.
                val uploadResult = JSONObject()
                val uploadFilePaths = ArrayList<String>()
                // Only the single given path is placed in the list, so at most the first result
                // entry matters.
                uploadFilePaths.add(filePath)

                // The JS callback is answered only from complete; process never answers it.
                CosManager.instance().uploadOfficeFileList(uploadFilePaths, object : CtripFileUploader.UploadFileListCallBack {
                    override fun complete(infoList: ArrayList<CtripFileUploader.UploadResultInfo>?) {
                        if (PatchProxy.proxy(arrayOf(infoList), this, changeQuickRedirect, false, 10327, arrayOf(ArrayList::class.java)).isSupported) {
                            return
                        } else {
                            AppMethodBeat.i(1219)
                            LogUtil.d("NativeEBKIMModule uploadFile complete infoList:${JsonUtils.toJson(infoList)}")
                            // A null or empty result list answers JS with an empty map rather than
                            // an error.
                            if (infoList.isNullOrEmpty()) {
                                CRNPluginManager.gotoCallback(callback, ReactNativeJson.convertJsonToMap(uploadResult))
                            } else {
                                // The first entry's remote path becomes fileUrl, and fileName is
                                // derived from that remote path by FileUtil rather than taken from
                                // the fileName argument.
                                uploadResult.put("fileUrl", infoList[0].remoteFilePath)
                                uploadResult.put("fileName", FileUtil.getFileName(infoList[0].remoteFilePath))
                                CRNPluginManager.gotoCallback(callback, ReactNativeJson.convertJsonToMap(uploadResult))
                            }
                            AppMethodBeat.o(1219)
                        }

                    }

                    // Progress reports are only logged.
                    override fun process(info: CtripFileUploader.UploadResultInfo?) {
                        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 10326, arrayOf(CtripFileUploader.UploadResultInfo::class.java)).isSupported) {
                            return
                        } else {
                            AppMethodBeat.i(1206)
                            LogUtil.d("NativeEBKIMModule uploadFile process info:${JsonUtils.toJson(info)}")
                            AppMethodBeat.o(1206)
                        }

                    }
                })
            } catch (e: Exception) {
                boom(e, "uploadFile")
            }
            AppMethodBeat.o(1239)
        }

    }

}
