/*
 * Shows a payment page in a web view by posting recharge fields, read from a serializable extra,
 * as a URL-encoded form to a payment endpoint. It then watches navigation to detect when the flow
 * ends. onCreate closes the screen at once when the recharge response is missing. initViews hides
 * the email button and calls setupWebView, which sets up the client and settings, builds the form
 * body and posts it. Every URL change goes through handleUrlChange, which may set resultCode and
 * close the screen. finish reports resultCode to the caller, and onDestroy clears cookies.
 */
package com.ctrip.minotro.aphone.ui.hotelStatistics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.android.app.trace.DebugTrace
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.trimToEmpty
import com.android.common.view.webkit.HWebView
import com.ctrip.minotro.common.model.view.statistics.StatisticsRechargePaymentParam
import com.ctrip.minotro.common.utils.EBKTrace
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton

import ctrip.android.login.CtripCookieManager
import ctrip.foundation.util.LogUtil

import java.net.URLEncoder
import java.util.Timer

@EbkContentViewRes(R.layout.statistics_activity_recharge_payment)
class StatisticsRechargePaymentActivity : EbkBaseActivityKtFinal() {

    private val emailButton by lazy { findViewById<FloatingActionButton>(R.id.emailFloatingBtn) }

    private val webView by lazy { findViewById<HWebView>(R.id.webView) }

    private var html = ""

    private var timer: Timer? = null

    private var devEmail = ""

    /**
     * Uses the extra_url extra when it is non-empty; otherwise isTestEnv picks the endpoint. For
     * example, with no extra in a test environment, the http test address is used.
     */
    private val postUrl by lazy {
        val url = extras.getString("extra_url", "")
        if (StringUtils.isEmpty(url)) {
            if (EbkSenderHandler.isTestEnv())
                "http://pay-test.example/webapp/payment/index"
            else
                "https://pay.example/webapp/payment/index"
        } else {
            url ?: ""
        }
    }

    private var formData = ""
    private var paymentUrl = ""

    /**
     * Starts at 0, the value of Activity.RESULT_CANCELED, and becomes RESULT_OK only when a
     * payment-result URL is seen.
     */
    private var resultCode = 0

    /**
     * Falls back to a freshly built param when the extra is absent or of another type; onCreate
     * closes the screen whenever its accountRechargeRsp is null.
     */
    private val paymentParam by lazy {
        extras.getSerializable("Extra_Key") as? StatisticsRechargePaymentParam ?: StatisticsRechargePaymentParam()
    }

    @SuppressLint("RestrictedApi")
    private fun hideEmailButton() {
        emailButton.visibility = View.GONE
    }

    private fun setupWebView() {
        // The lambda stores each string the interface hands back into html, which parseLog later
        // prints; pages reach it under the name HTMLOUT.
        webView.addJavascriptInterface(HtmlJavaScriptInterface({
            html = it
        }, this), "HTMLOUT")
        webView.webViewClient = object : WebViewClient() {
            // Remembers the last URL handled so that repeated reports of one navigation act only
            // once.
            var lastUrl = ""
            private fun handleUrlChange(url: String) {
                // The same URL reported twice in a row is only handled once
                if (lastUrl == url) {
                    // Clearing lastUrl means only the immediate repeat is skipped: reports A, A, A
                    // are handled, skipped, handled.
                    lastUrl = ""
                    return
                }
                lastUrl = url
                // Recharge and order-list pages close the screen without touching resultCode, so
                // the caller gets whatever value it already holds.
                if (url.contains("/sytaccount/recharge")||url.contains("/hmall/order/myorderlist")) {
                    finish()
                }
                // Result pages mark success before finish so that setResult sends RESULT_OK, then
                // notify the callback named pyramidInvestMoney.
                if (url.contains("/open/pay/payResult")||url.contains("/hmall/order/payresult")) {
                    resultCode = Activity.RESULT_OK
                    finish()
                    EbkCRNCallbackHelper.invokeCallback("pyramidInvestMoney")
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                try {
                    LogUtil.d("########onPageStarted", url.trimToEmpty());
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                // A URL can reach handleUrlChange from both this method and
                // shouldOverrideUrlLoading; the duplicate guard keeps the pair from acting twice.
                handleUrlChange(url ?: "")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    LogUtil.d("########shouldOUL", url.trimToEmpty());
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                val uri = Uri.parse(url)
                // Payment app schemes are handed over to the system
                if (uri.scheme!!.contains("weixin") || uri.scheme!!.contains("alipay")) {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        Log.e("webViewClient", e.toString())
                    }
                    // The URL is still passed through handleUrlChange, and returning true stops
                    // the web view from trying to load the app scheme itself.
                    handleUrlChange(url ?: "")
                    return true
                }
                // For any other scheme, the default decision is returned, so the web view loads
                // the page itself.
                val result = super.shouldOverrideUrlLoading(webView, url)
                handleUrlChange(url ?: "")
                return result
            }

            @RequiresApi(21)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    LogUtil.d("########shouldOULNEW", request?.url?.path.trimToEmpty());
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                // This overload adds only logging of the request path before deferring to the
                // default behaviour.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                try {
                    LogUtil.d("########onPageFinished", url.trimToEmpty());
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webView.run {
            settings.run {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                //webView默认是使用缓存的，我们不要,不使用缓存
                cacheMode = WebSettings.LOAD_NO_CACHE
                allowFileAccess = true
                //允许JS自己开启新的窗口
                javaScriptCanOpenWindowsAutomatically = true
                //支持自动加载图片
                loadsImagesAutomatically = true
                defaultTextEncodingName = "utf-8"

                //开启DOM storage API功能
                domStorageEnabled = true

                //开启database storage API功能
                databaseEnabled = true
            }
        }

        DebugTrace.tracePaymentParam(paymentParam)
        // An unencoded copy of the fields, used only in parseLog text; a null field appears there
        // as the word null.
        formData = "transaction_id=${paymentParam.accountRechargeRsp?.transactionId}&security_type=RSA&out_trade_id=${paymentParam.accountRechargeRsp?.outTradeId}&head=${paymentParam.accountRechargeRsp?.head}&pay_token=${paymentParam.accountRechargeRsp?.payToken}&sign=${paymentParam.accountRechargeRsp?.sign}"
        // Each value goes through trimToEmpty and then URLEncoder form encoding. For example, "a
        // b+c" becomes "a+b%2Bc", so spaces and separators cannot break the key=value&key=value
        // body.
        paymentUrl =
            "transaction_id=${URLEncoder.encode(paymentParam.accountRechargeRsp?.transactionId.trimToEmpty(), "UTF-8")}&security_type=${URLEncoder.encode("RSA","UTF-8")}&out_trade_id=${URLEncoder.encode(paymentParam.accountRechargeRsp?.outTradeId.trimToEmpty(), "UTF-8")}&head=${
                URLEncoder.encode(
                    paymentParam.accountRechargeRsp?.head.trimToEmpty(),
                    "UTF-8"
                )
            }&pay_token=${URLEncoder.encode(paymentParam.accountRechargeRsp?.payToken.trimToEmpty(), "UTF-8")}&sign=${
                URLEncoder.encode(
                    paymentParam.accountRechargeRsp?.sign.trimToEmpty(),
                    "UTF-8"
                )
            }"
        DebugTrace.tracePaymentUrl(paymentUrl)
        // Sends the encoded string as the body of a POST; Kotlin's toByteArray uses UTF-8,
        // matching the encoding used for each value.
        webView.postUrl(postUrl, paymentUrl.toByteArray())
        webView.onResume()
    }

    /**
     * Joins the endpoint, the unencoded form and the captured HTML into one multi-line text.
     */
    private fun parseLog() =
        "### post-url ### ${postUrl}\n### form-data ### ${formData}\n### html ### $html"

    override fun finish() {
        StringBuilder().append(';').append(resultCode)
        // The result must be set before super.finish, or the caller would not receive it.
        setResult(resultCode)
        super.finish()
    }

    override fun initViews() {
        super.initViews()
        // The button is hidden before the web view starts loading.
        hideEmailButton()
        setupWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EBKTrace.tracePageLoad(StatisticsRechargePaymentActivity::class.java);
        // Without a recharge response there is nothing to post, so the screen closes with
        // resultCode still 0.
        if (paymentParam.accountRechargeRsp == null) {
            finish()
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears cookies when the screen is destroyed, so none set during the payment session
        // remain.
        CtripCookieManager.instance().clearCtripCookies()
        CtripCookieManager.instance().traceClearCtripCookie("StatisticsRechargePaymentActivity")
    }
}
