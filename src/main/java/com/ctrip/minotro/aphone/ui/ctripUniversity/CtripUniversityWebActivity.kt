/*
 * Shows the hotel college portal in a web view and exposes a JavaScript bridge named AndroidJs to
 * its pages. initWebView posts the session token to the portal URL, and the loading dialog stays
 * up until the first onPageFinished. Back presses first ask the page's own historyBack script,
 * then use web history, then close the screen. The bridge calls for routing, the token and sharing
 * first check portalPage, so they only act while the web view shows the portal's scheme and host.
 * onDestroy clears the web view and detaches it before destroying it.
 */
package com.ctrip.minotro.aphone.ui.ctripUniversity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.kotlinEx.log
import com.ctrip.minotro.aphone.router.SchemeFilter
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog

import ctrip.android.basebusiness.env.Env
import ctrip.business.share.CTShare
import ctrip.business.share.CTShareModel

import java.net.URLEncoder
import java.util.concurrent.FutureTask

import kotlinx.android.synthetic.main.activity_ctrip_university_web.*

import org.json.JSONException
import org.json.JSONObject

@Route(path = "/homepage/hotelCollege")
@EbkContentViewRes(R.layout.activity_ctrip_university_web)
@EbkAddTitleBar
class CtripUniversityWebActivity : EbkBaseActivityKtFinal() {

    /**
     * It is created lazily on the first show in onCreate, and it is dismissed again on every
     * finished page load.
     */
    private val mLoadingProgress: MyProgressDialog by lazy {
        MyProgressDialog.createProgressDialog(this, "")
    }

    /**
     * It is chosen once per instance by the test-environment flag. It is both the page that is
     * loaded and the reference that isPortalUrl compares against.
     */
    private val url: String by lazy {
        if (Env.isFAT()) {
            "https://m-test.hotelportal.example/JHotelUniv/index.jsp"
        } else {
            "https://m.hotelportal.example/JHotelUniv/index.jsp"
        }
    }

    /**
     * Holds the form body for the POST, set in initWebView, in the form "&sToken=<encoded
     * token>&hiddenNav=1".
     */
    private var tokenParams: String = ""

    private fun isPortalUrl(pageUrl: String?): Boolean {
        if (pageUrl == null) return false
        val page = Uri.parse(pageUrl)
        val portal = Uri.parse(url)
        return portal.scheme.equals(page.scheme, true) &&
                portal.host != null && portal.host.equals(page.host, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingProgress.show()
    }

    /**
     * If titleBar is null, the title back arrow is not wired, but the web view is still set up and
     * loaded.
     */
    override fun initViews() {
        super.initViews()
        titleBar?.let {
            it.titleBarBackView?.setOnClickListener { goBack() }
        }
        initWebView()
    }

    /**
     * On API 19 and later, the page decides first. The callback receives the script result as a
     * JSON string, so only a JavaScript true arrives as "true" and stops the fallback. Results
     * such as "false" or "null", for example when historyBack is undefined, fall back to web
     * history and then to super.onBackPressed. Calling this class's onBackPressed there instead
     * would loop back into goBack.
     */
    private fun goBack() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ctrip_university_webview.evaluateJavascript(
                "javascript:historyBack()"
            ) {
                Log.e("CtripUniversityWebActivityActivity", it)
                if (it != "true") {
                    if (ctrip_university_webview.canGoBack()) {
                        ctrip_university_webview.goBack()
                    } else {
                        super.onBackPressed()
                    }
                }
            }
        } else {
            if (ctrip_university_webview.canGoBack()) {
                ctrip_university_webview.goBack()
            } else {
                // Without evaluateJavascript, the page is not asked, and the screen closes once
                // web history is exhausted.
                finish()
            }
        }
    }

    private fun initWebView() {
        ctrip_university_webview.let {
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The dialog is dismissed after every page load, not only the first one.
                    mLoadingProgress.dismiss()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // Cancelling refuses the load on any certificate error, so such a page never
                    // shows.
                    handler?.cancel()
                }

                // alipays and weixin links are handed to an external app via ACTION_VIEW; if no
                // app handles them, the exception is only printed. The super result is returned
                // for every URL.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.let {
                        if (it.startsWith("alipays") || it.startsWith("weixin")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // This overload only logs the request URL before deferring to super.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        request?.url?.log("webViewDEbug")
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            it.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // The activity title follows the title the page reports.
                    setTitle(title)
                }
            }
            val seting = it.settings
            // API 19 and later use a hardware layer, older versions a software layer.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                ctrip_university_webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                ctrip_university_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // JavaScript must be on for both the AndroidJs bridge and the historyBack call in
            // goBack.
            seting.javaScriptEnabled = true
            seting.javaScriptCanOpenWindowsAutomatically = true
            // LOAD_NO_CACHE makes every load, including the first POST, go to the network.
            seting.cacheMode = WebSettings.LOAD_NO_CACHE
            seting.allowFileAccess = true
            seting.javaScriptCanOpenWindowsAutomatically = true
            seting.loadsImagesAutomatically = true
            seting.defaultTextEncodingName = "utf-8"
            seting.setAppCacheEnabled(true)
            seting.domStorageEnabled = true
            seting.databaseEnabled = true
            // The bridge is registered before postUrl, so the first portal page can already reach
            // window.AndroidJs.
            val js = AndroidJs(
                this,
                ctrip_university_webview
            )
            ctrip_university_webview.addJavascriptInterface(
                js, "AndroidJs"
            )
            // URL-encoding keeps characters such as + / = in the token intact inside the
            // form-encoded body.
            tokenParams =
                "&sToken=" + URLEncoder.encode(EbkSenderHandler.getSToken(), "UTF-8") + "&hiddenNav=1"
            // The token travels in the POST body rather than in the URL query.
            ctrip_university_webview.postUrl(url, tokenParams.toByteArray())
            ctrip_university_webview.onResume()
        }
    }

    /**
     * The hardware back key follows the same page-first path as the title back arrow.
     */
    override fun onBackPressed() {
        goBack()
    }

    /**
     * The cache and history are cleared first. The view is removed from its parent before destroy,
     * and super.onDestroy runs last.
     */
    override fun onDestroy() {
        ctrip_university_webview.clearCache(true)
        ctrip_university_webview.clearHistory()
        (findViewById<View>(R.id.ctu_parent_layout) as CoordinatorLayout)?.let {
            it.removeView(ctrip_university_webview)
            ctrip_university_webview.destroy()
        }
        super.onDestroy()
    }
    /**
     * Its methods are called from the page's JavaScript. It keeps the activity and web view so it
     * can navigate, finish and call back into the page.
     */
    class AndroidJs(private val activity: CtripUniversityWebActivity, private val webView: WebView) {
        /**
         * True when the web view shows the portal at the time of the call, so a page of another host, or a
         * page still running after a load of the portal began, is refused. The web view gives its URL on the
         * UI thread only, so a call from the bridge thread waits for it there.
         */
        private val portalPage: Boolean
            get() = FutureTask { activity.isPortalUrl(webView.url) }.also { activity.runOnUiThread(it) }.get()

        /**
         * 页面路由
         */
        @JavascriptInterface
        fun route(url: String?) {
            // Calls made while the web view is not on the portal are ignored.
            if (!portalPage) return
            val schemaPrefix = "ctripebk://wireless"
            if (url != null && url.startsWith(schemaPrefix)) {
                val schema = url.substring(schemaPrefix.length)
                SchemeFilter.navScheme(activity, schema)
            }
        }

        /**
         * 返回上一页
         */
        @JavascriptInterface
        fun back() {
            // This call closes the whole screen, not one web page.
            activity.finish()
        }

        /**
         * 获取ebkToken
         */
        @JavascriptInterface
        fun ebkToken(): String {
            // An empty string is returned while the web view is not on the portal.
            if (!portalPage) return ""
            return EbkSenderHandler.getSToken()
        }

        /**
         * 进入原生页面
         */
        @JavascriptInterface
        fun ebkScheme(urlJson: String) {
            if (!portalPage) return
            try {
                // It expects JSON such as {"url": "..."}; a missing key yields "", and parse
                // errors are swallowed without output.
                val urlData = JSONObject(urlJson)
                val uri = urlData.optString("url")
                SchemeFilter.navScheme(activity, uri)
            } catch (e: Exception) {
            }
        }

        /**
         * Shares to WeChat friends, WeChat Moments and copy. All five keys must be present,
         * because getString throws JSONException for a missing key, which is printed and ends the
         * call without sharing.
         */
        @JavascriptInterface
        fun ebkShare(json: String) {
            if (!portalPage) return
            try {
                val jsonObject = JSONObject(json)
                val ebkShareTitle = jsonObject.getString("ebkShareTitle")
                val ebkShareDesc = jsonObject.getString("ebkShareDesc")
                val ebkShareUrl = jsonObject.getString("ebkShareUrl")
                val ebkShareIcon = jsonObject.getString("ebkShareIcon")
                val ebkShareResultListener = jsonObject.getString("ebkShareResultListener")

                // An empty icon string falls back to the bundled square logo bitmap; otherwise the
                // icon string is passed on as given.
                val ctShareModel: CTShareModel =
                    if (com.android.common.utils.StringUtils.isEmpty(ebkShareIcon)) {
                        CTShareModel(
                            ebkShareTitle, ebkShareDesc, ebkShareUrl,
                            BitmapFactory.decodeResource(activity.resources, R.mipmap.logo_square)
                        )
                    } else {
                        CTShareModel(ebkShareTitle, ebkShareDesc, ebkShareUrl, ebkShareIcon)
                    }

                val ctShare = CTShare(activity, "")
                ctShare.doCustomShare(
                    CTShare.CTShareDataSourceListener {
                        ctShareModel
                    },
                    object : CTShare.CTShareResultListener {
                        override fun onShareResultBlock(
                            result: CTShare.CTShareResult?,
                            type: CTShare.CTShareType?,
                            message: String?
                        ) {
                            // The listener value is the name of a page JavaScript function. For
                            // example, "onShared" with a result value of 0 loads
                            // "javascript:onShared(0)", and a null result becomes
                            // "onShared(null)".
                            if (!com.android.common.utils.StringUtils.isEmpty(ebkShareResultListener)) {
                                webView.loadUrl("javascript:$ebkShareResultListener(" + (result?.value) + ")");
                            }
                        }
                    },
                    CTShare.CTShareType.CTShareTypeWeixinFriend.value
                            or CTShare.CTShareType.CTShareTypeWeixinCircle.value
                            or CTShare.CTShareType.CTShareTypeCopy.value
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
