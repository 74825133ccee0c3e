/*
 * Decides whether a URL opened in a WebView belongs to an H5 face verification flow and, if so,
 * tags that WebView's user agent. isH5FaceVerifyUrl tries the Tencent SDK check, then the switch
 * whitelist, then fixed host matches, logs which rule hit and returns at the first match.
 * appendFaceVerifyUserAgent reuses it plus one extra host check. Each public method pairs
 * AppMethodBeat.i and o with one id across all its return paths.
 */
package com.ctrip.minotro.aphone.ui.web

import android.net.Uri
import android.webkit.WebView
import com.android.app.trace.DebugTrace
import com.android.common.utils.StringUtils
import com.android.common.utils.finance.WBH5FaceVerifySDK
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.JvmStatic

/**
 * 人脸验证相关工具方法
 */
object FaceVerifyUtils {

    const val TAG = "FaceVerify"

    private const val h5FaceVerifyTag = "isH5FaceVerify"

    /**
     * 判断url的主机是否为指定域名或其子域名
     */
    private fun hostMatches(url: String, domain: String): Boolean {
        // Uri.parse yields a null host for relative or malformed URLs, so those never match any
        // domain.
        val host = Uri.parse(url).host ?: return false
        // The suffix check needs a leading dot, so "a.aliyun.com" matches but "xaliyun.com" does
        // not.
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * 判断是否H5人脸识别url
     */
    @JvmStatic
    fun isH5FaceVerifyUrl(h5Url: String): Boolean {
        // AppMethodBeat.o(1104) must come before each return below to keep the trace pair
        // balanced.
        AppMethodBeat.i(1104)
        DebugTrace.traceCustomLog("${h5FaceVerifyTag}_url", StringUtils.changeNullOrWhiteSpace(h5Url))
        // 腾讯
        if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(h5Url)) {
            DebugTrace.traceCustomLog(h5FaceVerifyTag, "WBH5FaceVerifySDK")
            AppMethodBeat.o(1104)
            return true
        }
        // 命中人脸识别白名单
        if (EBKAPPSwitchUtil.isInWhiteList(h5Url)) {
            DebugTrace.traceCustomLog(h5FaceVerifyTag, "hitFaceVerifyWhiteList")
            AppMethodBeat.o(1104)
            return true
        }
        // 硬编码域名匹配
        if (hostMatches(h5Url, "smb956101.com")) {
            DebugTrace.traceCustomLog(h5FaceVerifyTag, "hardCode_smb956101")
            AppMethodBeat.o(1104)
            return true
        }
        // 阿里云、蚂蚁
        if (hostMatches(h5Url, "aliyun.com")
            || hostMatches(h5Url, "antgroup.com")
            || hostMatches(h5Url, "antdigital.com")
        ) {
            DebugTrace.traceCustomLog(h5FaceVerifyTag, "hit_aliyun_antgroup")
            AppMethodBeat.o(1104)
            return true
        }
        AppMethodBeat.o(1104)
        return false
    }

    /**
     * 附加人脸识别相关的UA
     *
     * @param url 页面地址
     * @param webview 目标 WebView
     */
    @JvmStatic
    fun appendFaceVerifyUserAgent(url: String, webview: WebView) {
        AppMethodBeat.i(1120)
        // hopebank.com 或人脸H5
        if (hostMatches(url, "hopebank.com") || isH5FaceVerifyUrl(url)) {
            DebugTrace.traceCustomLog("appendFaceVerifyUA", StringUtils.changeNullOrWhiteSpace(url))
            val setting = webview.settings
            val userAgent = setting.userAgentString;
            // The contains check stops repeated calls on one WebView from appending the suffix
            // twice, and a null agent leaves the settings unchanged.
            if (userAgent != null && !userAgent.contains("kyc/h5face")) {
                setting.setUserAgentString("${userAgent};kyc/h5face;kyc/2.0")
            }
        }
        AppMethodBeat.o(1120)
    }
}
