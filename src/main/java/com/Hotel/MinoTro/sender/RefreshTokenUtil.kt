package com.Hotel.MinoTro.sender

import com.chat.sender.EbkHeaderInterceptor
import com.chat.sender.EbkLoggingInterceptor
import com.example.ebkdebug.netWork.DebugInterceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.orhanobut.logger.Logger
import com.tencent.matrix.trace.core.AppMethodBeat

import common.android.sender.retrofit2.RetSenderFoundation

import ctrip.android.basebusiness.env.Env

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Shared network setup and the check for when a token was last refreshed.
 */
object RefreshTokenUtil {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Set once in the init block. Parsing a fixed, valid type string is not expected to return
     * null, so the forced unwrap there should not throw.
     */
    @JvmStatic
    val JSON: MediaType

    /**
     * 配置网络请求属性
     */
    @JvmStatic
    fun createDefOkHttpClientBuilder(isTrustAllCertificates: Boolean): OkHttpClient.Builder {
        // The patch proxy may replace the whole method. When it does, its result is returned and
        // none of the steps below run.
        val patchRedirect =
            PatchProxy.proxy(arrayOf<Any>((if (isTrustAllCertificates) 1 else 0).toByte()), null, changeQuickRedirect, true, 1167, arrayOf<Class<*>>(java.lang.Boolean.TYPE) as Array<Class<*>>?)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as OkHttpClient.Builder
        }
        AppMethodBeat.i(9)
        // Interceptors run in the order they are added. Header interceptors added later see
        // requests after the logging ones. The network interceptor runs after redirects and only
        // on real network calls, not cached replies.
        val build = RetSenderFoundation.createDefOkHttpClientBuilder(isTrustAllCertificates)
            .addInterceptor(EbkLoggingInterceptor())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .addInterceptor(EbkHeaderInterceptor())
            .addNetworkInterceptor(EBKNetworkInterceptor())
            .addInterceptor(DebugInterceptor())
        AppMethodBeat.o(9)
        return build
    }

    /**
     * 距离上次刷新token是否超过了5分钟
     */
    @JvmStatic
    fun isOver5minutes(): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 1168, arrayOf<Class<*>>() as Array<Class<*>>?)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        AppMethodBeat.i(21)
        // The timestamp is compared with System.nanoTime, so it must also come from nanoTime. It
        // is only meaningful within the same process run.
        val refreshTokenTimeStamp = EbkTokenCheckHelper.latestRefreshTokenTimestamp
        Logger.d("refreshToken -- 上一次刷新token是" + EbkTokenCheckHelper.latestRefreshTokenTimestamp + "纳秒")
        val nowTimeStamp = System.nanoTime()
        Logger.d("refreshToken -- 现在是" + nowTimeStamp + "纳秒")
        val interval = nowTimeStamp - refreshTokenTimeStamp
        val min: Long
        // The test environment uses 2-second units, so a difference of 10 s counts as "5" there.
        // In production the unit is minutes, so 300 s counts as 5.
        if (Env.isTestEnv()) {
            min = interval / 1000 / 1000 / 1000 / 2
            Logger.d("refreshToken 时间差" + min + "秒")
        } else {
            min = interval / 1000 / 1000 / 1000 / 60
            Logger.d("refreshToken 时间差" + min + "分钟")
        }
        // Integer division rounds down, so 4 min 59 s gives 4, which is false.
        val isOver5minute = min >= 5
        AppMethodBeat.o(21)
        return isOver5minute
    }

    init {
        AppMethodBeat.i(26)
        JSON = "application/json; charset=utf-8".toMediaTypeOrNull()!!
        AppMethodBeat.o(26)
    }
}
