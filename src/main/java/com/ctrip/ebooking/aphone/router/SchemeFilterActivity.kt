/*
 * Routes every intent that reaches this activity. An intent with a data URI goes to
 * SchemeFilter.navScheme, and one without is treated as an image share that opens an RN upload
 * page. Before any routing, onCreate checks Storage: if the privacy notice has not been shown, it
 * hands off to LauncherActivity and finishes. Share handling runs on ThreadPool, and
 * Storage.isImageUploadEnabled chooses between two paths. V1 rewrites each file through
 * MediaUploader.uploadFileToGallery, while V2 needs a logged-in user and uploads through a
 * callback. Each routed launch is reported to CTUsageStatistics with the URI and the referrer from
 * launchRefer.
 */
package com.ctrip.ebooking.aphone.router


import com.ctrip.minotro.aphone.router.SchemeFilter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.android.app.trace.DebugTrace
import com.android.common.utils.JSONUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.LauncherActivity
import com.ctrip.minotro.aphone.ui.login.LoginCheckUtil
import com.ctrip.ebooking.aphone.ui.video.EBKFileUploadCallback
import com.ctrip.ebooking.aphone.ui.video.MediaProvider
import com.ctrip.ebooking.aphone.ui.video.MediaUploader
import com.ctrip.ebooking.aphone.ui.video.model.EBKUploadResult
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.ubt.mobile.UBTMobileAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.sotp.ThreadPool
import ctrip.business.CTUsageStatistics
import ctrip.foundation.util.LogUtil
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Field

/**
 * File-level patch hook read by the top-level trimToInt and trimToLong; inside the class the
 * companion field of the same name takes precedence.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

class SchemeFilterActivity : AppCompatActivity() {
    private val launchRefer: String
        get() {
            // When the patch proxy reports the call as supported, its result is returned and the
            // rest of the getter is skipped.
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                7991, arrayOf<Class<*>>())
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            AppMethodBeat.i(564)
            var refer = ""
            try {
                // 通过反射读取 activity.mReferrer
                val f: Field = Activity::class.java.getDeclaredField("mReferrer")
                f.setAccessible(true)
                // A null mReferrer makes this cast throw; the catch below then leaves refer as an
                // empty string.
                refer = f.get(this) as String
                if (TextUtils.isEmpty(refer)) {
                    if (getReferrer() != null) {
                        refer = getReferrer().toString()
                        if (refer.indexOf("//") != -1) {
                            val params = refer.split(Regex("//")).toTypedArray()
                            if (params.size >= 2) refer = params[1]
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var result = refer
            AppMethodBeat.o(564)
            return result
        }

    /**
     * 响应分享图片跳转到RN分享页面
     */
    private fun shareTripShot() {
        // Dispatches to one of the two share paths and returns, so only one path runs per launch.
        if (Storage.isImageUploadEnabled()) {
            shareTripShotV2()
            return
        }
        shareTripShotV1()
    }

    private fun shareTripShotV1() {
        DebugTrace.traceMediaUpload("shareTripShotV1")
        // The work is posted to ThreadPool, so onCreate returns and sends its statistic before any
        // navigation here happens.
        ThreadPool.getInstance().execute(object : Runnable {
            override fun run() {
                try {
                    val intent = intent
                    val extra: Bundle? = intent.getExtras()

                    // 一些通用变量获取
                    val action = intent.getAction()
                    // An intent with no extras makes this !! throw; the catch at the end swallows
                    // it and nothing is navigated.
                    val isSharedImage = extra?.containsKey("android.intent.extra.STREAM")!!

                    // 分享图片
                    if (isSharedImage) {
                        var medias = arrayListOf<MediaProvider.Media>()
                        // ACTION_SEND carries a single URI and ACTION_SEND_MULTIPLE a list. Any
                        // other action leaves medias empty, which still navigates with
                        // uploadResource={}.
                        if (Intent.ACTION_SEND == action) {
                            val uris = arrayListOf<Uri>()
                            val imageUri = extra?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                            imageUri?.let { uris.add(it) }
                            medias = MediaProvider.getMediaList(this@SchemeFilterActivity, uris)
                        } else if (Intent.ACTION_SEND_MULTIPLE == action) {
                            val uris = extra?.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
                            medias = MediaProvider.getMediaList(this@SchemeFilterActivity, uris)
                        }

                        // More than 20 items aborts with a toast and no navigation; exactly 20
                        // still passes.
                        if (medias.size > 20) {
                            ToastUtils.show(this@SchemeFilterActivity, "至多选择20张图片")
                            return
                        }

                        val array = JSONArray()
                        var json = JSONObject()
                        for (media in medias) {
                            // Each media's data is replaced by the value uploadFileToGallery
                            // returns, and that value is what goes into the JSON, ending as
                            // {"images":[...]}.
                            media.data = MediaUploader.uploadFileToGallery(media.data, media.mimeType)
                            array.put(media.data)
                            json.put("images", array)
                        }
                        // The JSON object's text is appended to the query as is, with no URL
                        // encoding.
                        SchemeFilter.navScheme(this@SchemeFilterActivity, "/rn/rn_ebkTripShot/ebk_TripShot/UploadPage?uploadResource=" + json)// RN拍摄
                        UBTMobileAgent.getInstance().debugTrace("ebk_tripshot_share_image", null, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 先上传分享的图片，再跳转到RN分享页面
     */
    private fun shareTripShotV2() {
        DebugTrace.traceMediaUpload("shareTripShotV2")
        ThreadPool.getInstance().execute(object : Runnable {
            override fun run() {
                try {
                    val intent = intent
                    val extra: Bundle? = intent.getExtras()

                    // 一些通用变量获取
                    val action = intent.getAction()
                    val isSharedImage = extra?.containsKey("android.intent.extra.STREAM")!!
                    // 分享图片
                    if (isSharedImage) {
                        var medias = arrayListOf<MediaProvider.Media>()
                        if (Intent.ACTION_SEND == action) {
                            val uris = arrayListOf<Uri>()
                            val imageUri = extra?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                            imageUri?.let { uris.add(it) }
                            medias = MediaProvider.getMediaList(this@SchemeFilterActivity, uris)
                        } else if (Intent.ACTION_SEND_MULTIPLE == action) {
                            val uris = extra?.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
                            medias = MediaProvider.getMediaList(this@SchemeFilterActivity, uris)
                        }

                        if (medias.size > 20) {
                            ToastUtils.show(this@SchemeFilterActivity, "至多选择20张图片")
                            return
                        }

                        // Only each media's data string is handed to the uploader.
                        val appFiles = arrayListOf<String>()
                        for (media in medias) {
                            appFiles.add(media.data)
                        }
                        // A user who is not logged in is only sent to the login page; appFiles is
                        // not passed along, so nothing is uploaded on this launch.
                        if (!LoginCheckUtil.isUserLoggedIn()) {
                            // 未登录时先跳转登录页
                            DebugTrace.traceMediaUpload("shareTripShotV2_not_login")
                            ARouter.getInstance().build("/login/login").navigation()
                        } else {
                            DebugTrace.traceMediaUpload("shareTripShotV2_login")
                            // Navigation waits for complete, so the RN page opens only after the
                            // upload finishes, with the results converted by
                            // MediaUploader.toImagesJson.
                            MediaUploader.uploadImagesAfterLoginCheck(appFiles, object : EBKFileUploadCallback {
                                /**
                                 * 结果回调
                                 * @param resultList
                                 */
                                override fun complete(resultList: MutableList<EBKUploadResult>?) {
                                    DebugTrace.traceMediaUpload("shareTripShotV2_login_upload_complete")
                                    val jsonArray: JSONObject? = MediaUploader.toImagesJson(resultList)
                                    SchemeFilter.navScheme(this@SchemeFilterActivity, "/rn/rn_ebkTripShot/ebk_TripShot/UploadPage?uploadResource=" + jsonArray)// RN拍摄
                                    UBTMobileAgent.getInstance().debugTrace("ebk_tripshot_share_image", null, null)
                                }

                                /**
                                 * 上传过程回调
                                 * @param result
                                 */
                                override fun process(result: EBKUploadResult?) {
                                    // Per-file progress is only logged, never shown.
                                    LogUtil.d("process result:" + JSONUtils.toJson(result))
                                }

                            },)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 7987,
                arrayOf<Class<*>>(Bundle::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(522)
        super.onCreate(savedInstanceState)

        // This early exit skips routing and the launch statistic, and calls the matching
        // AppMethodBeat.o before returning.
        if (!Storage.isPrivacyShown(this)) {
            val intent = Intent(this, LauncherActivity::class.java)
            startActivity(intent)
            finish()
            AppMethodBeat.o(522)
            return
        }

        val intent = getIntent()
        val url: Uri? = intent.data
        // A null data URI maps to "", which selects the share path below.
        val uri = when (url) {
            null -> ""
            else -> url.toString()
        }

        if (uri.isEmpty()) {
            shareTripShot()
        } else {
            SchemeFilter.navScheme(this, uri)
        }

        // Sent for both paths; for a share the url value is the empty string.
        CTUsageStatistics.getInstance().sendLaunch("url", uri, launchRefer)
        AppMethodBeat.o(522)
    }

    companion object {
        /**
         * Patch hook checked by onCreate and launchRefer in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/**
 * trim string to Int
 */
private fun String?.trimToInt(): Int {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true,
        7996, arrayOf<Class<*>>(String::class.java))
    if (proxyResult.isSupported) {
        return proxyResult.result as Int
    }
    AppMethodBeat.i(549)
    // Null, non-numeric or out-of-range text gives 0: "12" gives 12, while "12a", " 12" and
    // "2147483648" all give 0, since no whitespace is stripped.
    var value: Int = try {
        this?.toIntOrNull() ?: 0
    } catch (e: Exception) {
        0
    }
    AppMethodBeat.o(549)
    return value
}

/**
 * trim string to long
 */
private fun String?.trimToLong(): Long {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true,
        7997, arrayOf<Class<*>>(String::class.java))
    if (proxyResult.isSupported) {
        return proxyResult.result as Long
    }
    AppMethodBeat.i(557)
    var value = try {
        // Same rules as trimToInt with Long range: "9000000000" gives 9000000000, and null or "x"
        // give 0.
        this?.toLongOrNull() ?: 0L
    } catch (e: Exception) {
        0L
    }
    AppMethodBeat.o(557)

    return value
}
