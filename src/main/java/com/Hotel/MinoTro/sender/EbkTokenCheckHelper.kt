/*
 * Detects expired login tokens in HTTP responses, refreshes the token through an auto-login
 * endpoint and replays the failed request with the stored token. checkToken is the entry point: it
 * reads the raw response JSON through isTokenExpired, and if the token is expired it either starts
 * one refresh, replays right away when the last refresh is recent, or queues the request while
 * another refresh is running. The volatile flags isRefreshing and isGoToLogin, the nanoTime stamp
 * and the listener list are shared state across all callers. Queued listeners are released by
 * triggerRefreshListener once the running refresh ends, and every failure path ends in the
 * caller's onFail and onComplete.
 */
package com.Hotel.MinoTro.sender

import com.ctrip.minotro.common.storage.CrnStorage
import com.Hotel.MinoTro.sender.model.EbkRetHttpSendHandle
import com.Hotel.MinoTro.sender.model.request.RefreshTokenRequestType
import com.Hotel.MinoTro.sender.model.response.main.RefreshTokenResponseType
import com.android.app.trace.DebugTrace
import com.android.common.utils.JSONUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.addDefaultHeaders
import com.android.common.utils.extensions.trimToEmpty
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.ui.web.PooledWebViewActivity
import com.ctrip.minotro.common.network.NetworkInitHelper
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil
import com.ctrip.ubt.mobile.UBTMobileAgent
import com.orhanobut.logger.Logger

import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.RetJsonFactory
import common.android.sender.retrofit2.RetSenderFoundation
import common.android.sender.retrofit2.callback.IRetSenderCallback
import common.android.sender.retrofit2.model.IRetResponse
import common.android.sender.retrofit2.utils.RetUtils

import ctrip.android.basebusiness.env.Env
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.foundation.util.LogUtil


import org.json.JSONObject

/**
 * 封装token相关处理逻辑
 */
object EbkTokenCheckHelper {
    /**
     * Set to true by checkToken just before refreshToken, and cleared in both refresh callbacks;
     * while it is true, further expired responses are queued in mRefreshListenerList instead of
     * starting a second refresh.
     */
    @Volatile
    var isRefreshing = false
    /**
     * Guards refreshTokenGoToLogin so the login page opens once until refreshIsGoToLoginStatus
     * clears it; the goToLogin calls inside refreshTokenReal do not check it.
     */
    @Volatile
    var isGoToLogin = false
    /**
     * Read by isOver5minutes as a System.nanoTime value; it is not written anywhere in this
     * object.
     */
    @JvmStatic
    @Volatile
    var latestRefreshTokenTimestamp: Long = 0L

    private val TAG by lazy { this.javaClass.name }
    /**
     * Requests waiting on a running refresh; each listener is removed right after it is called, so
     * it runs at most once.
     */
    private val mRefreshListenerList = ArrayList<OnRefreshListener>()


    /**
     * Top-level body field that retryFetch overwrites with the stored token.
     */
    private const val key4Token = "token"

    //token 失效处理时 ubt trace
    private const val UBT_DEBUG_TRACE_KEY_NATIVE_REFESH_TOKEN = "ebk_native_page_refreshToken"


    /**
     * Used only by retryFetch to turn the edited body JSON back into a generic object for the
     * rebuilt request.
     */
    private val gson by lazy { RetJsonFactory.create() }
    /**
     * Returns true for error code -109 (HTTP timeout per the log) or for code 7002 whose message
     * contains TIMEOUT_FAIL (TCP timeout); a null error or exception leaves the code at -1, which
     * gives false. Example: 7002 with message "x TIMEOUT_FAIL" gives true, but 7002 with "REFUSED"
     * gives false.
     */
    private fun checkTimeout(error: CTHTTPError<*>?): Boolean {
        //判断http或tcp超时
        val exception = error?.exception
        var errorCode = -1
        if (error != null && exception != null) {
            errorCode = exception.errorCode
        }
        LogUtil.d("errorCode:$errorCode")
        if (errorCode == -109) {
            LogUtil.d("http timeout")
            return true
        }
        var errorMessage = StringUtils.changeNullOrWhiteSpace(error?.exception?.message) ?: ""

        LogUtil.d("errorMessage:$errorMessage")
        if (errorCode == 7002 && errorMessage.contains("TIMEOUT_FAIL")) {
            LogUtil.d("tcp timeout")
            return true
        }
        return  false
    }


    /**
     * 大于等于5分钟，返回true,否则返回false
     */
    @JvmStatic
    fun isOver5minutes(): Boolean {
        // The nanosecond gap is divided by 1e9 to get seconds, then by 60 in production or by 2 in
        // test, and compared with 5 using integer division. Example: a gap of 299e9 ns gives 299
        // s, then 4 minutes, so false; 300e9 ns gives 5, so true; in test, 10e9 ns gives 10/2 = 5,
        // so true after 10 seconds.
        try {
            val preRefreshTime = latestRefreshTokenTimestamp
            Logger.d("$TAG refreshToken -- 上一次刷新token是${latestRefreshTokenTimestamp}纳秒")
            val curTime = System.nanoTime()
            Logger.d("$TAG refreshToken -- 现在是${curTime}纳秒")
            val deltaMinutes = if (Env.isTestEnv()) {
                val delta = (curTime - preRefreshTime)  / 1000 / 1000 / 1000 / 2
                Logger.d("$TAG refreshToken 时间差${delta}秒")
                delta
            } else {
                val delta = (curTime - preRefreshTime)  / 1000 / 1000 / 1000 / 60
                Logger.d("$TAG refreshToken 时间差${delta}分钟")
                delta
            }

            return deltaMinutes >= 5
        } catch (e: Exception) {
            e.printStackTrace()
            return true//异常时 也可以重新刷新token
        }
    }

    /**
     * 刷新 token
     */
    @JvmStatic
    fun refreshToken(originUrl: String, callback: TokenRefreshResultCallback) {
        // Same as refreshTokenReal, with the UBT key for native-page refreshes.
        refreshTokenReal(originUrl, UBT_DEBUG_TRACE_KEY_NATIVE_REFESH_TOKEN, callback)
    }

    /**
     * 跳转到登录页面
     */
    @JvmStatic
    fun refreshTokenGoToLogin() {
        if (!isGoToLogin) {
            isGoToLogin = true
            EbkSenderHandler.goToLogin(EbkAppGlobal.currentActivity())
        }
    }

    @JvmStatic
    fun refreshTokenReal(
        originUrl: String,
        traceKey: String,
        callback: TokenRefreshResultCallback
    ) {
        // The same map is traced once with only the page URL, then traced again by the callbacks
        // after refreshTokenResult is added, so both events carry the URL.
        val useData = HashMap<String, String>()
        try {
            val localToken = Storage.getToken(RetSenderFoundation.context)
            val loginType = CrnStorage.getLoginType()
            useData["ebk_refreshToken_page_url"] = originUrl
            UBTMobileAgent.getInstance().debugTrace(traceKey, useData, null)
            val dataType = RefreshTokenRequestType()
            dataType.setUuToken(StringUtils.changeNullOrWhiteSpace(localToken))
            val hotelId = CrnStorage.getChooseHotelCode()
            dataType.setHotelId(StringUtils.changeNullOrWhiteSpace(hotelId))
            // Endpoint path appended to the send host; on FAT the sub-environment is added as a
            // query parameter.
            val orderStr = "29638/autoLoginApp"
            var url = EbkSendConstantValues.SEND_API_HOST + orderStr
            // 测试环境 拼接 URL
            if (Env.isFAT()) {
                url += "?subEnv=${EbkSenderHandler.getSubEnv()}"
            }

            LogUtil.d("refreshToken native call:" + System.currentTimeMillis())
            val request: CTHTTPRequest<RefreshTokenResponseType?> = CTHTTPRequest.buildHTTPRequest<RefreshTokenResponseType?>(
                url,
                dataType,
                RefreshTokenResponseType::class.java
            )
            try {
                // The switch value is in seconds and the request wants milliseconds; if setting it
                // throws, the request keeps its default timeout.
                request.timeout(EBKAPPSwitchUtil.getRefreshTokenTimeout() * 1000)
            } catch (e: Exception) {
                // 设置超时失败时忽略
            }

            // traceStart is sent before the request, but only the success and response-error paths
            // send traceSuccess or traceFail; network errors and exceptions before sending do not.
            traceStart()
            CTHTTPClient.getInstance()
                .sendRequest(request, object : CTHTTPCallback<RefreshTokenResponseType?> {
                    override fun onResponse(respon: CTHTTPResponse<RefreshTokenResponseType?>) {
                        LogUtil.d("refreshToken native onResponse:" + System.currentTimeMillis())
                        try {
                            // A null bean throws here and falls into the outer catch, which
                            // reports fail_responseDealError and traceFail("-1").
                            val dataType = respon.responseBean!!
                            if (dataType.isSuccessful) {
                                Logger.d("$TAG refreshToken --- 刷新token成功")
                                useData["refreshTokenResult"] = "success"
                                UBTMobileAgent.getInstance()
                                    .debugTrace(traceKey, useData, null)
                                val token = dataType.token
                                // The token is stored before callback.onSuccess runs, and the
                                // callback receives the whitespace-normalized value; cookies are
                                // injected into web views only on this success path.
                                Storage.setSToken(token)
                                callback.onSuccess(StringUtils.changeNullOrWhiteSpace(dataType.token))
                                traceSuccess()
                                PooledWebViewActivity.injectCtripCookies()
                            } else {
                                try {
                                    // Result code 50102 opens login directly, bypassing
                                    // isGoToLogin, and the refresh is still reported as failed
                                    // below.
                                    if (50102 == dataType.resultCode) {
                                        //需要登录情况下直接跳转的首页进行登录
                                        EbkSenderHandler.goToLogin(EbkAppGlobal.currentActivity())
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                useData["refreshTokenResult"] = "fail_responseCodeError"
                                UBTMobileAgent.getInstance()
                                    .debugTrace(traceKey, useData, null)
                                callback.onFailed()
                                traceFail(dataType.resultCode.toString())
                            }
                        } catch (e: Exception) {
                            useData["refreshTokenResult"] = "fail_responseDealError"
                            UBTMobileAgent.getInstance().debugTrace(traceKey, useData, null)
                            callback.onFailed()
                            traceFail("-1")
                        }
                    }

                    // Timeouts, as judged by checkTimeout, also open login directly; any network
                    // error ends in onFailed with fail_networkError traced.
                    override fun onError(error: CTHTTPError<RefreshTokenResponseType?>?) {
                        useData.put("refreshTokenResult", "fail_networkError")
                        //判断是否超时
                        if(checkTimeout(error)){
                            //当超时的时候，应该直接跳转到登录重登
                            DebugTrace.traceCustomLog("autoLoginApp", "Timeout")
                            EbkSenderHandler.goToLogin(EbkAppGlobal.currentActivity());
                        }
                        UBTMobileAgent.getInstance().debugTrace(traceKey, useData, null)
                        callback.onFailed()
                    }
                })
        } catch (e: Exception) {
            // Reached when building or sending throws, so callback.onFailed may run on the calling
            // thread before refreshTokenReal returns.
            e.printStackTrace()
            useData["refreshTokenResult"] = "fail_Exception"
            UBTMobileAgent.getInstance().debugTrace(traceKey, useData, null)
            callback.onFailed()
        }

    }

    /**
     * All three refresh trace events go through this one click-trace call with a fixed page id.
     */
    private fun trace(buttonName: String, value: HashMap<String, String>) {
        EbkAppGlobal.ebkCommonClickTrace("10650044798", buttonName, value)
    }

    @JvmStatic
    fun traceFail(code: String) {
        // The code is the server resultCode on a response error, or "-1" when the response could
        // not be handled.
        val value = hashMapOf<String, String>().apply {
            put("code", code)
        }
        trace("ebk_login_request_fail_refreshToken", value)
    }

    @JvmStatic
    fun traceStart() {
        val value = hashMapOf<String, String>()
        trace("ebk_login_request_start_refreshToken", value)
    }

    @JvmStatic
    fun traceSuccess() {
        val value = hashMapOf<String, String>()
        trace("ebk_login_request_success_refreshToken", value)
    }

    /**
     * Each listener is called and then removed; if one throws, the loop stops and the remaining
     * listeners stay queued until the next refresh finishes.
     */
    private fun triggerRefreshListener(isSuccess: Boolean) {
        try {
            //触发回调
            val iterator = mRefreshListenerList.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                Logger.d("$TAG refreshToken -- ${listener.tag}")
                listener.onRefresh(isSuccess)
                iterator.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after a response arrives: if the token is not expired, tokenCallback continues normal
     * handling; otherwise the request is replayed, refreshed first, or queued, and its callback
     * always gets a result through retryFetch or onFail plus onComplete.
     */
    fun <T : IRetResponse> checkToken(
        request: CTHTTPRequest<T>,
        response: CTHTTPResponse<T>,
        callback: IRetSenderCallback<T>,
        tokenCallback: (() -> Unit)
    ) {
        try {
            // The prefixed URL is the trace page URL, the send-cache key removed on failure, and
            // the listener tag.
            val key4Url = "EbkCheckReLoginUrl" + request.url.trimToEmpty()
            val isTokenExpired = isTokenExpired(response)
            if (isTokenExpired) {
                Logger.d("$TAG refreshToken -- 静默自动刷新Token, 然后重新请求数据")
                if (!isRefreshing) {
                    Logger.d("$TAG refreshToken -- ${key4Url}准备刷新token${System.currentTimeMillis()}")
                    // With a recent refresh no new one starts; the request is replayed at once
                    // with whatever token is stored now.
                    if (isOver5minutes()) {
                        Logger.d("$TAG refreshToken -- 上一次refreshToken 刷新间隔超过5分钟，重新refreshToken$key4Url")
                        isRefreshing = true
                        refreshToken(key4Url, object : TokenRefreshResultCallback {
                            override fun onSuccess(token: String) {
                                isRefreshing = false
                                // A successful callback alone is not enough: if the stored token
                                // is still blank, the waiters are released with false, so none of
                                // them retry, the cached send for this URL is dropped and this
                                // request's callback gets failure.
                                if (!RetUtils.isNullOrWhiteSpace(EbkSenderHandler.getSToken())) {
                                    triggerRefreshListener(true)
                                    retryFetch(request,callback, key4Url, false)
                                } else {
                                    triggerRefreshListener(false)
                                    EbkRetHttpSendHandle.removeSendCache(key4Url)
                                    callback.onFail(RetSenderFoundation.context, RetApiException("-120", "token失效，重发失败"))
                                    callback.onComplete(RetSenderFoundation.context)
                                }
                            }

                            override fun onFailed() {
                                isRefreshing = false
                                // A failed refresh sends the user to login, but only once until
                                // refreshIsGoToLoginStatus resets the flag. Queued listeners are
                                // released with false, and this request's callback gets failure.
                                triggerRefreshListener(false)
                                EbkRetHttpSendHandle.removeSendCache(key4Url)
                                callback.onFail(RetSenderFoundation.context, RetApiException("-120", "token失效，重发失败"))
                                callback.onComplete(RetSenderFoundation.context)
                                refreshTokenGoToLogin()
                            }
                        })
                    } else {
                        // Example: a refresh finished 2 minutes ago, so this second expired
                        // response replays immediately instead of refreshing again.
                        Logger.d("$TAG refreshToken -- 上一次refreshToken 刷新间隔不超过5分钟，不用重新refreshToken：$key4Url")
                        retryFetch(request, callback, key4Url, true)
                    }
                } else {
                    // Reached only while isRefreshing is true, meaning a refresh started by
                    // another request is still waiting for its response.
                    Logger.d("$TAG refreshToken -- ${key4Url}进入等待")
                    // Queued while another refresh is running. When that refresh succeeds, each
                    // listener drops its cached send and replays the request. On failure it drops
                    // the cache and reports failure to its callback.
                    mRefreshListenerList.add(object : OnRefreshListener {
                        override fun onRefresh(isSuccess: Boolean) {
                            EbkRetHttpSendHandle.removeSendCache(key4Url)
                            //触发重新请求数据
                            if (isSuccess) {
                                retryFetch(request, callback, key4Url, false)
                            } else {
                                callback.onFail(RetSenderFoundation.context, RetApiException("-120", "token失效，重发失败"))
                                callback.onComplete(RetSenderFoundation.context)
                            }
                        }

                        override val tag: String
                            get() {
                                return key4Url
                            }
                    })
                }
            } else {
                // The token is still valid, so the caller's own success handling runs.
                tokenCallback()
            }
        } catch (e: Exception) {
            // An exception here ends the request with onComplete only, without onFail.
            e.printStackTrace()
            callback.onComplete(RetSenderFoundation.context)
        }
    }


    /**
     * bff接口的token是否失效
     * rcode == 402 说明token失效了
     */
    fun <T> isBFFTokenExpired(response: CTHTTPResponse<T>): Boolean {
        // Parses the raw bytes as JSON and expects resStatus.rcode. Example:
        // {"resStatus":{"rcode":402}} gives true; a missing resStatus gives false; non-JSON bytes
        // throw and give false.
        return try {
            val origin = response.originData
            val json = JSONObject(String(origin))
            val responseCode = if (json.has("resStatus")) json.getJSONObject("resStatus") else null
            responseCode != null && responseCode.has("rcode") && responseCode.getInt("rcode") == 402
        } catch (e: java.lang.Exception) {
            Logger.d(e)
            false
        }
    }

    /*
    token 过期处理思路
    1、拿到 Response 判定返回的值中的 resultStatus 中包含 resultCode 如果为 100 的时候，表示 token 过期，走 refreshToken 接口
    2、如果上一步刷新成功，替换原来 token 重新发起原没有成功的网络请求
    3、如果上一步刷新失败，跳转到登录页
     */
    fun <T> isTokenExpired(response: CTHTTPResponse<T>): Boolean {
        /*
         * 新版bff网络返回
         */
        val isBFFTokenExpired = isBFFTokenExpired(response)
        // The BFF shape is checked first; only when it does not match does the older resultStatus
        // shape decide.
        if (isBFFTokenExpired) {
            return isBFFTokenExpired
        }
        return try {
            val origin = response.originData
            val json = JSONObject(String(origin))
            val resultStatus = if (json.has("resultStatus")) json.getJSONObject("resultStatus") else null

            // Example: {"resultStatus":{"resultCode":100}} gives true, while resultCode 0 or a
            // missing resultStatus gives false.
            resultStatus != null && resultStatus.has("resultCode") && resultStatus.getInt("resultCode") == 100
        } catch (e: Exception) {
            Logger.d(e)
            false
        }
    }

    /**
     * 使用刷新后的 token 重发请求
     */
    fun <T: IRetResponse> retryFetch(request: CTHTTPRequest<T>, callback: IRetSenderCallback<T>, key4Url: String, fetchWhenTokenExpiredLess5min: Boolean) {

        // Rebuilds the request from the original one and sends it once; the caller's callback gets
        // exactly one onSuccess or onFail, followed by onComplete.
        Logger.d("$TAG refreshToken -- retryFetch $key4Url" + "重发请求：${EbkSenderHandler.getSToken().trimToEmpty()}");

        try {
            //刷新 token 结束后重新组装值发请求：复制 request 的 Url，替换 body data 中的 token，再通过 gson 反序列化重新构建请求
            request.addDefaultHeaders(NetworkInitHelper.getHeaders())
            // The body goes out as JSON, only a top-level token field is replaced, and gson turns
            // it back into a generic object, so typed request classes are not kept.
            val requestBodyJson = JSONObject(JSONUtils.toJson(request.bodyData))
            if (requestBodyJson.has(key4Token)) {
                requestBodyJson.put(key4Token, EbkSenderHandler.getSToken())
            }
            val myRequest = gson.fromJson(requestBodyJson.toString(),  Object::class.java)

            // The response class comes from the caller's callback, and the headers are copied from
            // the original request after the default headers were added to it.
            val retRequest =
                CTHTTPRequest.buildHTTPRequest(request.getUrl(), myRequest, CtHttpManager.responseTypeOf(callback) as Class<T>);
            retRequest.httpHeaders(request.getHttpHeaders());

            CTHTTPClient.getInstance().sendRequest(retRequest, object : CTHTTPCallback<T> {
                override fun onResponse(response: CTHTTPResponse<T>) {
                    isTokenExpired(response)
                    // The replayed response is passed on whatever its status, so a replay never
                    // starts another refresh.
                    callback.onSuccess(RetSenderFoundation.context, response.responseBean)
                    callback.onComplete(RetSenderFoundation.context)
                }

                override fun onError(error: CTHTTPError<T>?) {
                    Logger.d("$TAG refreshToken -- onError 重发失败");

                    // The error code and message come from the exception; when no exception is
                    // present, the code becomes the text "null".
                    callback.onFail(RetSenderFoundation.context, RetApiException("${error?.exception?.errorCode}",  error?.exception?.message))
                    callback.onComplete(RetSenderFoundation.context)
                }
            })

        } catch (e: java.lang.Exception) {
            Logger.d(e)
            Logger.d("$TAG refreshToken -- Exception 重发失败");

            // Failures while rebuilding or sending use the same -120 code as failed refreshes.
            callback.onFail(RetSenderFoundation.context, RetApiException("-120", "token失效，重发失败"))
            callback.onComplete(RetSenderFoundation.context)
        }
    }
    @JvmStatic
    fun refreshIsGoToLoginStatus() {
        // Re-arms refreshTokenGoToLogin so a later failed refresh can open the login page again.
        isGoToLogin = false
    }


}
