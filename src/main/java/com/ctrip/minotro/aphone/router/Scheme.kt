/*
 * Routes an incoming link string to a native screen, a React Native page or a web page. open()
 * first decides whether the link may proceed: it may if a stored token exists or the link matches
 * the no-login list, and otherwise it sends the user to the login route. It then lets SchemeConfig
 * swap in a replacement URL, parses it into a SchemeOption and dispatches on its type to one of
 * the three private openers.
 */
package com.ctrip.minotro.aphone.router


import com.ctrip.ebooking.aphone.router.SchemeFilterActivity
import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.trimToEmpty
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkTraceHelper
import com.ctrip.minotro.aphone.ui.WebActivity
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper

import ctrip.foundation.util.LogUtil

import java.net.URLDecoder

/**
 * 路由接口
 */
object Scheme {
    /**
     * Evaluated once when the object is first used, so later changes to the stored list are not
     * seen.
     */
    private val rnUnloginWhiteList = Storage.getUrlsWithoutLogin()
    private val rnUnloginWhiteListLocal =
        mutableListOf(
            "SafetyVerificationForLoginPage",
            "PrivacyPolicyPage",
            "LoginSettingPage",
            "AppLoginPage",
            "LoginSafetyVerificationPage",
            "ChooseLanguagePage",
            "SafetyVerification",
            "login/login",
            "wechat",
            "ForgetPasswordPage",
            "http",
        )

    /**
     * Returns the stored list when it is non-null and non-empty, otherwise the built-in local
     * list.
     */
    fun getRunUnloginWhiteList(): List<String> {
        // 未登录不阻断，需要未登录页也没设置白名单时，就用本地的
        if (rnUnloginWhiteList.isNullOrEmpty()) return rnUnloginWhiteListLocal
        return rnUnloginWhiteList
    }

    /** True when the page [uri] opens is on the no-login list. */
    fun isOnUnloginWhiteList(uri: String): Boolean {
        val path = uri.substringBefore("?")
        // A web container opens the page its url= names, so its query is matched too.
        val page = if (path.endsWith("/web/web") || path.endsWith("/h5")) uri else path
        return getRunUnloginWhiteList().any { page.contains(it) }
    }

    /**
     * 打开
     */
    fun open(
        activity: Activity,
        uri: String,
    ): Boolean {
        val requireLogin = isOnUnloginWhiteList(uri)
        // Reset on every call, before either branch runs.
        Storage.setOutUrlScheme("")

        // A token that is null or empty blocks the link unless the no-login list matched; blocked
        // links open the login route and finish the calling activity.
        if ((Storage.getToken(activity) != null && Storage.getToken(activity) != "") || requireLogin) {
            var uriCheck = uri
            try {
                // A blank replacement or any exception falls back to the original uri; a failing
                // trace call is caught separately, so it does not discard the replacement.
                uriCheck = SchemeConfig.checkMobileConfigReplaceUrl(uri).trimToEmpty()
                LogUtil.d("getDynamicOption uriCheck = $uriCheck")
                if (StringUtils.isNullOrWhiteSpace(uriCheck)) {
                    uriCheck = uri
                }

                try {
                    EbkTraceHelper.devTraceSchemeReplace(uri, uriCheck)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (ex: Exception) {
                uriCheck = uri
                ex.printStackTrace()
            }

            // If the link cannot be parsed, false is returned and the activity is left open.
            val option = SchemeConfig.getOption(uriCheck) ?: return false
            when (option.type) {
                SchemeType.Native -> openNative(activity, option)
                SchemeType.ReactNative -> openReactNative(activity, option)
                SchemeType.H5 -> openH5(activity, option)
                null -> Unit // nothing to do
            }
            // Only the filter activity is finished here; other callers stay on the back stack.
            if (activity is SchemeFilterActivity) {
                activity.finish()
            }
            return true
        }
        ARouter.getInstance().build("/login/login").navigation()
        activity.finish()
        return true
    }

    /**
     * 打开H5
     */
    private fun openH5(
        activity: Activity,
        option: SchemeOption,
    ) {
        var uri: String
        // The "http" prefix also covers https; otherwise the target comes from the url query
        // parameter, URL-decoded, and an empty result opens nothing.
        if (option.uri.startsWith("http")) {
            uri = option.uri
        } else {
            uri = option.query["url"] ?: ""
            uri = URLDecoder.decode(uri, "UTF-8")
        }
        if (uri.isNotEmpty()) {
            val params =
                WebActivity.Params
                    .Builder()
                    .title("")
                    .url(uri)
                    .build()

            EbkActivityFactory.openWebActivity(activity, params)
        }
    }

    /**
     * 打开Native
     */
    private fun openNative(
        activity: Activity,
        option: SchemeOption,
    ) {
        val uri =
            if (option.scheme.isNotEmpty()) {
                val i = option.uri.indexOf("?")
                if (i > -1) {
                    option.scheme + option.uri.substring(i)
                } else {
                    option.scheme
                }
            } else {
                option.uri
            }

        // only the screens that the route table names open: a link naming a class after /native/ opens none
        if (option.scheme.startsWith("/native/")) {
            // 8 is the length of "/native/": "/native/com.x.A?k=v" gives the class name "com.x.A".
            val pageId = uri.substring(uri.indexOf("/native/") + 8).substringBefore("?")
            try {
                // Each query entry becomes a string extra; a class that cannot be loaded or
                // started is silently ignored.
                val intent = Intent(activity, Class.forName(pageId))
                for (entry in option.query.entries) {
                    intent.putExtra(entry.key, entry.value)
                }
                activity.startActivity(intent)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * 打开ReactNative
     */
    private fun openReactNative(
        activity: Activity,
        option: SchemeOption,
    ) {
        val uri =
            if (option.scheme.isNotEmpty()) {
                val i = option.uri.indexOf("?")
                if (i > -1) {
                    option.scheme + option.uri.substring(i)
                } else {
                    option.scheme
                }
            } else {
                option.uri
            }

        if (uri.startsWith("ctripebk://wireless/rn/") || uri.startsWith("/rn/")) {
            // 4 is the length of "/rn/"; the rest up to "?" must split into exactly three
            // segments, or nothing opens.
            var pageId = uri.substring(uri.indexOf("/rn/") + 4)
            val ep = pageId.indexOf("?")
            if (ep > -1) {
                pageId = pageId.substring(0, ep)
            }
            val list = pageId.split("/")
            if (list.size != 3) {
                return
            }

            // For "/rn/mod/page/x" the module path is "/mod/main.js", with "page" and "x" passed
            // as the second and third segments.
            val modulePath = "/${list[0]}/main.js"

            EbkCRNJumpHelper.openURL(
                FEbkBaseApplicationImpl.mContext,
                list[1],
                modulePath,
                EbkCRNJumpHelper.CRNCommonRequest(),
                list[2],
                option.query,
            )
        }
    }
}
