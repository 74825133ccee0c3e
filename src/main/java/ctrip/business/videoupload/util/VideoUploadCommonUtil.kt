/*
 * Builds authorization strings for video uploads and offers small file and error helpers.
 * getCtripVideoAuth and formatAuthToken produce the same slash-separated shape: a fixed prefix
 * with a random id, then a minute timestamp, the channel and a Base64 credential. They differ only
 * in where that credential comes from. appendAuth adds the first kind to a URL as a query
 * parameter. Every method first calls PatchProxy.proxy with changeQuickRedirect and returns the
 * proxied result when it reports isSupported, running its own body only otherwise.
 */
package ctrip.business.videoupload.util

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.bus.Bus
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.UUID

object VideoUploadCommonUtil {
    const val HEADER_KEY_AUTHORIZATION = "Authorization"
    /**
     * Query parameter name under which appendAuth puts the token built by getCtripVideoAuth.
     */
    const val URL_KEY_AUTHORIZATION = "auth"

    /**
     * Shared by every PatchProxy.proxy call in this object; the public static methods pass null as
     * the target while the private helpers pass this.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun getRandomString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42418, arrayOf<Class<*>>())
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // A random UUID string is 36 characters with four hyphens, so removing them leaves 32 hex
        // characters that make each generated token different.
        val random_str = UUID.randomUUID().toString()
        return random_str.replace("-", "")
    }

    private fun transToString(time: Long): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 42419, arrayOf<Class<*>>(Long::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Minute precision in the device's default time zone, so the result is a 12-digit string;
        // a new formatter is created on each call.
        val sdf = SimpleDateFormat("yyyyMMddHHmm")
        return sdf.format(time)
    }

    /**
     * 判断腾讯视频上传sdk是否支持
     */
    @JvmStatic
    fun isTxSDKSupport(): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 42413, arrayOf<Class<*>>())
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        var isTxSDKSupport = false
        // Without an application context the Bus call cannot be made, so support is reported as
        // false.
        isTxSDKSupport = if (FoundationContextHolder.getContext() != null) {
            // Asks the dynamic-load module whether the "LiveStream" package is loaded; a null
            // reply counts as not loaded.
            val result = Bus.callData(FoundationContextHolder.getContext(), "ctdynamicload/checkSDKLoad", "LiveStream") as Boolean?
            result ?: false
        } else {
            false
        }
        return isTxSDKSupport
    }

    @JvmStatic
    fun getCtripVideoAuth(channel: String): String? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(channel), null, changeQuickRedirect, true, 42415, arrayOf<Class<*>>(String::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // With no user auth there is nothing to build a credential from, so null is returned, and
        // appendAuth then leaves its URL unchanged.
        val userAuth = AppInfoConfig.getUserAuth()
        return if (userAuth != null && userAuth.isNotEmpty()) {
            "Nephele " + getRandomString() + "/" +
                    transToString(System.currentTimeMillis()) + "/" +
                    channel + "/" + formatCtripAuth(userAuth)
        } else null
    }

    private fun formatCtripAuth(userAuth: String): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(userAuth), this, changeQuickRedirect, false, 42416, arrayOf<Class<*>>(String::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // The auth is prefixed before encoding, and toByteArray uses UTF-8. NO_WRAP keeps the
        // Base64 output on one line so it can sit inside a header or query value.
        val authString = "auth-ctrip:" + userAuth
        val authBuffer = authString.toByteArray()
        return Base64.encodeToString(authBuffer, Base64.NO_WRAP)
    }

    @JvmStatic
    fun formatAuthToken(channel: String?, token: String?): String? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(channel, token), null, changeQuickRedirect, true, 42417, arrayOf<Class<*>>(String::class.java, String::class.java))
        return if (proxyResult.isSupported) {
            proxyResult.result as String?
        } else if (channel == null || channel.isEmpty() || token == null || token.isEmpty()) {
            null
        } else "Nephele " + getRandomString() + "/" +
                transToString(System.currentTimeMillis()) + "/" +
                channel + "/" + formatToken(token)
    }

    private fun formatToken(token: String): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(token), this, changeQuickRedirect, false, 42420, arrayOf<Class<*>>(String::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Same encoding as formatCtripAuth but with a different prefix, so the two credential
        // kinds can be told apart after decoding.
        val authString = "token:" + token
        val authBuffer = authString.toByteArray()
        return Base64.encodeToString(authBuffer, Base64.NO_WRAP)
    }

    /**
     * 拼接携程视频认证
     */
    @JvmStatic
    fun appendAuth(url: String?, channel: String?): String? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, channel), null, changeQuickRedirect, true, 42414, arrayOf<Class<*>>(String::class.java, String::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // Missing inputs return the URL as given rather than null.
        if (url == null || url.isEmpty()
                || channel == null || channel.isEmpty()) {
            return url
        }
        val token = getCtripVideoAuth(channel)
        if (token == null || token.isEmpty()) {
            return url
        }
        try {
            // appendQueryParameter encodes the value, which matters because Base64 output may
            // contain '+', '/' and '='; query parameters already in the URL are kept.
            val uri = Uri.parse(url).buildUpon()
            uri.appendQueryParameter(URL_KEY_AUTHORIZATION, token)
            return uri.toString()
        } catch (e: Exception) {
            // If parsing or building fails, the original URL is returned without auth.
            e.printStackTrace()
        }
        return url
    }

    @JvmStatic
    fun getFileSize(path: String?): Long {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(path), null, changeQuickRedirect, true, 42422, arrayOf<Class<*>>(String::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as Long
        }
        var fileSize: Long = 0
        // A null or empty path returns 0 without touching the file system.
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File(path)
                // File.length returns 0 for a missing file, so a missing file and an empty one
                // give the same result here; any exception also leaves 0.
                fileSize = file.length()
            } catch (e: Exception) {
            }
        }
        return fileSize
    }

    @JvmStatic
    fun isFileExists(path: String?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(path), null, changeQuickRedirect, true, 42421, arrayOf<Class<*>>(String::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A null or empty path, or an exception while checking, gives false.
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File(path)
                return file.exists()
            } catch (e: Exception) {
            }
        }
        return false
    }

    @JvmStatic
    fun getErrorDetailFromThrowable(e: Throwable?): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(e), null, changeQuickRedirect, true, 42423, arrayOf<Class<*>>(Throwable::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return try {
            // Joins the throwable's toString and its formatted stack trace with a comma; a null
            // throwable prints as "null", and any exception while formatting yields an empty
            // string.
            e.toString() + "," + ThreadUtils.getStackTraceString(e?.stackTrace)
        } catch (ex: Exception) {
            ""
        }
    }
}
