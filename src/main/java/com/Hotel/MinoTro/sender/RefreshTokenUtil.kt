/*
 * Builds the OkHttp client setup for MinoTro calls and handles expired tokens in three steps.
 * isTokenExpired reads an answer, refreshToken fetches and stores a new token over a client from
 * createDefOkHttpClientBuilder, and retryFetch resends the request with that token. The shared
 * state is the refresh timestamp in EbkTokenCheckHelper, which refreshToken writes and
 * isOver5minutes reads, and the send-cache entry that retryFetch holds for the length of its
 * retry.
 */
package com.Hotel.MinoTro.sender

import com.Hotel.MinoTro.sender.model.EbkRetHttpSendHandle
import com.Hotel.MinoTro.sender.model.request.RefreshTokenRequestType
import com.Hotel.MinoTro.sender.model.response.main.RefreshTokenResponseType
import com.android.common.utils.JSONUtils
import com.android.common.utils.StringUtils
import com.chat.sender.EbkHeaderInterceptor
import com.chat.sender.EbkLoggingInterceptor
import com.ctrip.minotro.common.storage.CrnStorage
import com.ctrip.minotro.common.storage.Storage
import com.example.ebkdebug.netWork.DebugInterceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.orhanobut.logger.Logger
import com.tencent.matrix.trace.core.AppMethodBeat

import common.android.sender.retrofit2.RetJsonFactory
import common.android.sender.retrofit2.RetSenderFoundation

import ctrip.android.basebusiness.env.Env

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import org.json.JSONObject

object RefreshTokenUtil {
    /**
     * When a patch is installed here, PatchProxy.proxy can answer with isSupported, and the
     * methods that consult it return the patch's result without running their own bodies;
     * isTokenExpired, refreshToken and retryFetch never consult it.
     */
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    val JSON: MediaType

    /**
     * 配置网络请求属性
     */
    @JvmStatic
    fun createDefOkHttpClientBuilder(isTrustAllCertificates: Boolean): OkHttpClient.Builder {
        val patchRedirect =
            PatchProxy.proxy(arrayOf<Any>((if (isTrustAllCertificates) 1 else 0).toByte()), null, changeQuickRedirect, true, 1167, arrayOf<Class<*>>(java.lang.Boolean.TYPE) as Array<Class<*>>?)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as OkHttpClient.Builder
        }
        // AppMethodBeat.i and AppMethodBeat.o mark entry and exit for Matrix tracing with the same
        // id; every return path after i needs its matching o.
        AppMethodBeat.i(9)
        // Application interceptors run in the order added: EbkLoggingInterceptor,
        // HttpLoggingInterceptor at level NONE (which logs nothing), EbkHeaderInterceptor, then
        // DebugInterceptor. EBKNetworkInterceptor goes into OkHttp's separate network list and
        // runs after all of them, once per network attempt.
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
        val refreshTokenTimeStamp = EbkTokenCheckHelper.latestRefreshTokenTimestamp
        Logger.d("refreshToken -- 上一次刷新token是" + EbkTokenCheckHelper.latestRefreshTokenTimestamp + "纳秒")
        val nowTimeStamp = System.nanoTime()
        Logger.d("refreshToken -- 现在是" + nowTimeStamp + "纳秒")
        val interval = nowTimeStamp - refreshTokenTimeStamp
        val min: Long
        // In a test environment the nanoseconds become half-seconds, so the threshold is 10
        // seconds: 12,000,000,000 ns gives 12 / 2 = 6, which passes. Elsewhere they become
        // truncated minutes: 299 s gives 4 and fails, and 300 s gives 5 and passes.
        if (Env.isTestEnv()) {
            min = interval / 1000 / 1000 / 1000 / 2
            Logger.d("refreshToken 时间差" + min + "秒")
        } else {
            min = interval / 1000 / 1000 / 1000 / 60
            Logger.d("refreshToken 时间差" + min + "分钟")
        }
        val isOver5minute = min >= 5
        AppMethodBeat.o(21)
        return isOver5minute
    }

    /**
     * Whether the answer says the token has expired: the BFF resStatus.rcode 402, or the older
     * resultStatus.resultCode 100 (the rules of EbkTokenCheckHelper.isTokenExpired). The body is
     * peeked, so the caller can still read it; a body that is no JSON counts as not expired.
     */
    fun isTokenExpired(response: Response): Boolean {
        return try {
            val json = JSONObject(response.peekBody(Long.MAX_VALUE).string())
            val resStatus = if (json.has("resStatus")) json.getJSONObject("resStatus") else null
            // An rcode of 402 decides at once; resultStatus is checked only when resStatus is
            // missing or holds another rcode. A status that is not an object, or a code that is
            // not a number, throws and ends in the catch as false.
            if (resStatus != null && resStatus.has("rcode") && resStatus.getInt("rcode") == 402) {
                true
            } else {
                val resultStatus = if (json.has("resultStatus")) json.getJSONObject("resultStatus") else null
                resultStatus != null && resultStatus.has("resultCode") && resultStatus.getInt("resultCode") == 100
            }
        } catch (e: Exception) {
            Logger.d(e)
            false
        }
    }

    /**
     * Refreshes the token on the calling thread (autoLoginApp, as EbkCRNTokenPlugin does) and
     * stores it. Returns the new token, or null when the call fails or the answer is not a
     * success.
     */
    fun refreshToken(originUrl: String?): String? {
        Logger.d("refreshToken -- native refresh for $originUrl")
        try {
            val request = RefreshTokenRequestType()
            request.setUuToken(StringUtils.changeNullOrWhiteSpace(Storage.getToken(RetSenderFoundation.context)))
            request.setHotelId(StringUtils.changeNullOrWhiteSpace(CrnStorage.getChooseHotelCode()))
            var url = EbkSendConstantValues.SEND_API_HOST + "29638/autoLoginApp"
            if (Env.isFAT()) {
                url += "?subEnv=${EbkSenderHandler.getSubEnv()}"
            }
            val body = JSONUtils.toJson(request).toRequestBody(JSON)
            // A new client is built for each refresh, and execute blocks the calling thread until
            // the answer arrives, so on Android this must run off the main thread.
            val call = createDefOkHttpClientBuilder(false).build().newCall(Request.Builder().url(url).post(body).build())
            call.execute().use { response ->
                val result = RetJsonFactory.create().fromJson(response.body?.string(), RefreshTokenResponseType::class.java)
                if (result != null && result.isSuccessful && !StringUtils.isNullOrWhiteSpace(result.token)) {
                    // The timestamp moves only on a successful refresh, so isOver5minutes measures
                    // from the last success here, not from the last attempt.
                    EbkTokenCheckHelper.latestRefreshTokenTimestamp = System.nanoTime()
                    Storage.setSToken(result.token)
                    return result.token
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
        return null
    }

    /**
     * Sends the request again with the token in its JSON body replaced (the key4Token field, only
     * when the body has it). While the retry runs, key4Url is in the send cache, so the token
     * interceptor does not start another refresh for the same URL. A body that can't be read as
     * JSON gives back the first response.
     */
    fun retryFetch(
        requestBody: RequestBody?,
        key4Token: String,
        key4Url: String,
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        token: String?,
        fetchWhenTokenExpiredLess5min: Boolean
    ): Response {
        Logger.d("refreshToken -- retryFetch $key4Url (expired less than 5 min: $fetchWhenTokenExpiredLess5min)")
        val newBody: RequestBody
        try {
            val buffer = Buffer()
            // A null body writes nothing, and JSONObject on an empty string throws, so the first
            // response comes back as it was.
            requestBody?.writeTo(buffer)
            val json = JSONObject(buffer.readUtf8())
            if (json.has(key4Token)) {
                // org.json removes the key when the value is null, so a null token drops key4Token
                // from the resent body.
                json.put(key4Token, token)
            }
            newBody = json.toString().toRequestBody(requestBody?.contentType() ?: JSON)
        } catch (e: Exception) {
            Logger.d(e)
            return response
        }
        EbkRetHttpSendHandle.putSendCache(key4Url, token)
        try {
            // The first response is closed before the retry so that its connection is released;
            // the caller gets only the new response.
            response.close()
            return chain.proceed(request.newBuilder().method(request.method, newBody).build())
        } finally {
            EbkRetHttpSendHandle.removeSendCache(key4Url)
        }
    }

    init {
        AppMethodBeat.i(26)
        JSON = "application/json; charset=utf-8".toMediaTypeOrNull()!!
        AppMethodBeat.o(26)
    }
}
