/*
 * Sends typed requests through the shared CTHTTPClient and turns each result into calls on a
 * sender callback. The public entry points find the response class from the callback with
 * responseTypeOf, build the URL from a base host plus a method name or a registered service path,
 * and add default headers. They then hand the request to sendRequestReal or, for chat calls,
 * sendIMRequestReal. Those pass transport errors to dealOnError and responses to dealResponse,
 * which time the call, emit monitor and debug traces, and pick onSuccess or onFail.
 * EbkRetHttpSendHandle's send cache is filled before sending and read afterwards, so a send-method
 * code is monitored only while its entry is still cached. Every entry point catches and prints its
 * own exceptions, so a request that fails to build never reaches the callback.
 */
package com.Hotel.MinoTro.sender

import android.content.Context

import com.Hotel.EBooking.sender.EbkServiceMethod
import com.Hotel.EBooking.sender.EbkServiceParam
import com.Hotel.MinoTro.sender.model.EbkRetHttpSendHandle
import com.Hotel.MinoTro.sender.model.request.EbkRetMetaParams
import com.android.app.helper.EbkSharkHelper
import com.android.app.trace.DebugTrace
import com.android.common.ubtsdk.EbkUBTAgent
import com.android.common.ubtsdk.EbkUBTTaskMonitor
import com.android.common.ubtsdk.getUBTCode
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.addDefaultHeaders
import com.android.common.utils.extensions.netowrkLogTrace
import com.android.common.utils.extensions.parseHeaderFromParam
import com.android.common.utils.extensions.trimToEmpty
import com.android.common.utils.toast.ToastUtils
import com.chat.sender.EbkChatBaseResponse
import com.ctrip.minotro.common.network.NetworkInitHelper
import com.ctrip.ubt.mobile.UBTMobileAgent
import com.example.ebkdebug.netWork.EbkDokitNetHelper

import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.callback.IRetSenderCallback
import common.android.sender.retrofit2.callback.RetSenderCallback
import common.android.sender.retrofit2.model.IRetResponse

import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.android.pushsdkv2.utils.StorageUtil
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Holds no fields of its own; the only cross-call state it touches is EbkRetHttpSendHandle's send
 * cache.
 */
object CtHttpManager {

    private const val EBK_APP_REQUEST_BEGIN: String = "ebk_app_request_begin"
    /**
     * Event key used for debugTrace on whitelisted successful responses (traceSuccess →
     * traceRequest).
     */
    private const val EBK_APP_REQUEST_SUCCESS: String = "ebk_app_request_success"
    /**
     * Shared by transport errors (traceError) and business failures (traceFail), so both land
     * under the same event key.
     */
    private const val EBK_APP_REQUEST_FAIL: String = "ebk_app_request_fail"

    /**
     * The response type a callback is parsed into: its type argument, or, when it was written without one,
     * the IRetResponse subtype its own typed handler (onSuccess, or a handleXxxResponse(Context, response) of any
     * visibility) takes.
     */
    @JvmStatic
    fun responseTypeOf(callback: Any): Type {
        // This is a ParameterizedType only when the callback's class directly extends a
        // parameterized generic superclass. For example, an anonymous object written as
        // SomeBase<LoginResponse>() yields LoginResponse. Only the first type argument is taken.
        val superClass = callback.javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            return superClass.actualTypeArguments[0]
        }
        // declaredMethods reaches private handlers and methods reaches inherited public ones. If
        // nothing matches, first() throws NoSuchElementException, which every caller catches and
        // prints, so no request is sent.
        return (callback.javaClass.declaredMethods + callback.javaClass.methods).first {
            // The exact IRetResponse parameter is excluded because a generic onSuccess(Context, T)
            // erases to that signature. Skipping it leaves the handler that names the concrete
            // subtype.
            it.parameterTypes.size == 2 && Context::class.java.isAssignableFrom(it.parameterTypes[0]) && it.parameterTypes[1] != IRetResponse::class.java
                    && IRetResponse::class.java.isAssignableFrom(it.parameterTypes[1])
        }.parameterTypes[1]
    }

    /**
     * Posts req to SEND_API_HOST + method, with ?subEnv= appended when subEnv is non-null. It
     * attaches meta params carrying a fixed send-method code so that dealResponse and dealOnError
     * can record a UBT monitor for this call.
     */
    @JvmStatic
    fun <T: IRetResponse,R> post(ctx: Context, method: String, req: R, callback: EbkSenderCallback<T>, subEnv: String? = null) {
        try {
            // The response type is the callback's type argument, or, for a callback written without
            // one, the response type its own typed handler takes (responseTypeOf).
            val finalNeedClass: Type = responseTypeOf(callback)
            // The cast to Class throws ClassCastException when responseTypeOf returns a
            // ParameterizedType or a TypeVariable. That exception is caught below, so nothing is
            // sent.
            val request = (buildHTTPRequest(appendUrl(method, subEnv), req, finalNeedClass as Class<T>))
            val ebkRetMetaParams: EbkRetMetaParams = EbkRetMetaParams().setSendMethodCode("0000")
            sendRequestReal(ctx, request, callback, ebkRetMetaParams)
            // Runs only when building and dispatching did not throw. It records that the method
            // was used, not whether it succeeded.
            DebugTrace.traceNetworkApiUsed(method)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Posts to a caller-supplied full URL with no host prefix. If ebkRetMetaParams is null,
     * sendMethodCode is null in the result handlers and no UBT monitor is recorded.
     */
    @JvmStatic
    fun <T: IRetResponse,R> postByUrl(ctx: Context, url: String, req: R, callback: EbkSenderCallback<T>, ebkRetMetaParams: EbkRetMetaParams?) {
        try {
            val finalNeedClass: Type = responseTypeOf(callback)
            val request = (buildHTTPRequest(url, req, finalNeedClass as Class<T>))
            sendRequestReal(ctx, request, callback, ebkRetMetaParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    /**
     * Order matters here: the send cache is filled and the start times are captured before
     * sendRequest, so the result handlers find the cache entry and measure the full round trip.
     * The handle returned by updateRequest is passed back with the error or response so the two
     * can be paired.
     */
    private fun <T : IRetResponse> sendRequestReal(ctx: Context, request: CTHTTPRequest<T>, callback: EbkSenderCallback<T>, sendMetaParams: EbkRetMetaParams?) {
        // Must precede sendRequest because ebkUBTTraceSuccess and ebkUBTTraceError only report
        // codes they find in this cache.
        EbkRetHttpSendHandle.putSendCache(sendMetaParams)
        addNetworkLoggingRequest(request)
        traceBegin(ctx, request)
        // nanoTime feeds the duration that getMethodDuration computes. Wall-clock time is not used
        // for it, so clock changes during the request do not skew the duration.
        val nanoTime = System.nanoTime()
        val methodCurrentTimeMillis = System.currentTimeMillis()
        val updateRequest = EbkDokitNetHelper.updateRequest(request)
        CTHTTPClient.getInstance().sendRequest(request, object : CTHTTPCallback<T> {
            override fun onError(error: CTHTTPError<T>?) {
                // The cast only widens the generic type to the parameter type the helper accepts.
                EbkDokitNetHelper.updateError(updateRequest, request, error as CTHTTPError<out CTHTTPRequest<*>>?)
                val st1 = nanoTime
                // The dialog is shown only when onFail returns false (see dealOnError) and the
                // callback's owner is not destroyed. This avoids showing UI for a screen that is
                // already gone.
                dealOnError(ctx, request, error, st1, callback, sendMetaParams, fun(RetApiException: RetApiException){
                    if (!callback.isDestroy) {
                        showRetApiException(ctx, callback.customerFailedStr, RetApiException)
                    }
                })
                dealRequestDebug(request, null, error, methodCurrentTimeMillis)
            }

            override fun onResponse(response: CTHTTPResponse<T>) {
                EbkDokitNetHelper.updateResponse(updateRequest, request, response)
                val st2 = nanoTime
                dealResponse(ctx, request, response as CTHTTPResponse<T>, st2, callback, sendMetaParams, fun(RetApiException: RetApiException){
                    if (!callback.isDestroy) {
                        showRetApiException(ctx, callback.customerFailedStr, RetApiException)
                    }
                })
                dealRequestDebug(request, response, null, methodCurrentTimeMillis)
            }
        })
    }


    /**
     * Same flow as sendRequestReal, but for RetSenderCallback. It passes no meta params, so no
     * send-cache entry or UBT monitor is involved, and it checks chat authorization before normal
     * response handling.
     */
    private fun <T : IRetResponse> sendIMRequestReal(ctx: Context, request: CTHTTPRequest<T>, callback: RetSenderCallback<T>) {
        val nanoTime = System.nanoTime()
        val methodCurrentTimeMillis = System.currentTimeMillis()
        addNetworkLoggingRequest(request)
        traceBegin(ctx, request)

        val updateRequest = EbkDokitNetHelper.updateRequest(request)
        CTHTTPClient.getInstance().sendRequest(request, object : CTHTTPCallback<T> {
            override fun onError(error: CTHTTPError<T>?) {
                EbkDokitNetHelper.updateError(updateRequest, request, error as CTHTTPError<out CTHTTPRequest<*>>?)
                val st1 = nanoTime
                dealOnError(ctx, request, error, st1, callback, null, fun(RetApiException: RetApiException){
                    if (!callback.isDestroy()) {
                        showRetApiException(ctx, callback.getCustomerFailedStr(), RetApiException)
                    }
                })
                dealRequestDebug(request, null, error, methodCurrentTimeMillis)
            }

            override fun onResponse(response: CTHTTPResponse<T>) {
                EbkDokitNetHelper.updateResponse(updateRequest, request, response)
                val responseBean = response.responseBean

                // Only chat response types carry the two status shapes checked below; other beans
                // go straight to dealResponse.
                if (responseBean is EbkChatBaseResponse) {
                    val resultStatus = responseBean.resultStatus

                    // Triggers when resultCode is 2 and resultMsg contains "Auth", matched
                    // case-sensitively. For example, "Auth expired" matches but "auth expired"
                    // does not. It returns before dealResponse, so the callback gets none of
                    // onSuccess, onFail or onComplete for this response.
                    if (resultStatus?.resultCode == 2 && resultStatus?.resultMsg?.contains("Auth") == true) {
//                 提示 chat 登陆过期
                        ToastUtils.show(ctx,EbkSharkHelper.getNativeString("key.ebk.im.authExpire", "聊天登录状态过期，请退出页面重进"))
                        return
                    }

                    // Same check against the alternate status fields, resStatus.rcode and
                    // resStatus.rmsg. A null status fails the comparison and falls through.
                    if(responseBean.resStatus?.rcode == 2 && responseBean.resStatus?.rmsg?.contains("Auth") == true){
                         ToastUtils.show(ctx,EbkSharkHelper.getNativeString("key.ebk.im.authExpire", "聊天登录状态过期，请退出页面重进"))
                         return
                    }
                }

                val st2 = nanoTime
                dealResponse(ctx, request, response as CTHTTPResponse<T>, st2, callback, null, fun(RetApiException: RetApiException){
                    if (!callback.isDestroy()) {
                        showRetApiException(ctx, callback.getCustomerFailedStr(), RetApiException)
                    }
                })
                dealRequestDebug(request, response, null, methodCurrentTimeMillis)
            }
        })
    }


    /**
     * dialogTitle comes from the callback's customerFailedStr and may be null; the handler's last
     * flag is always false from here.
     */
    private fun showRetApiException(ctx: Context, dialogTitle: String?, retApiException: RetApiException?) {
        EbkSenderHandler.showRetApiException(
            ctx, dialogTitle, retApiException, false
        )
    }

    /**
     * Looks up the EbkServiceParam registered for methodName. The URL is built as host + apiPre +
     * that param's path, and the param's headers are applied. The request is built with a bare
     * Any() body and then switched to GET.
     */
    fun <T : IRetResponse> getByRet(
        ctx: Context,
        methodName: String,
        callback: EbkSenderCallback<T>,
        ebkRetMetaParams: EbkRetMetaParams,
        subEnv: String? = null,
        apiPre:String? = ""
    ) {
        try {
            val finalNeedClass: Type = responseTypeOf(callback)
            val param = EbkServiceMethod.getInstance().getParamsByMethod(methodName)
            val request = buildHTTPRequestWithParams(
                appendUrlWithParam(apiPre,param, subEnv), Any(), finalNeedClass as Class<T>, param
            )

            // Overrides the HTTP method that buildHTTPRequestWithParams left on the request. It
            // must run before sendRequestReal dispatches.
            request.method(CTHTTPRequest.HTTPMethod.GET)
            sendRequestReal(ctx, request, callback, ebkRetMetaParams)
            DebugTrace.traceNetworkApiUsed(methodName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * POST counterpart of getByRet: req is the body, and ebkRetMetaParams may be null, which
     * disables the UBT monitor for this call.
     */
    fun <T : IRetResponse,R> postByRet(
        ctx: Context, methodName: String, req: R, callback: EbkSenderCallback<T>,
        ebkRetMetaParams: EbkRetMetaParams?, subEnv: String? = null, apiPre:String? = ""
    ) {
        try {
            val finalNeedClass: Type = responseTypeOf(callback)
            val param = EbkServiceMethod.getInstance().getParamsByMethod(methodName)
            val httpRequest = buildHTTPRequestWithParams(
                appendUrlWithParam(apiPre,param, subEnv), req, finalNeedClass as Class<T>, param
            )
            sendRequestReal(ctx, httpRequest, callback, ebkRetMetaParams)
            DebugTrace.traceNetworkApiUsed(methodName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Targets the chat base URL from EbkSenderHandler.getIMBaseUrl2 and goes through
     * sendIMRequestReal, so the chat auth-expiry check applies.
     */
    fun <T: IRetResponse,R> postIM(ctx: Context, method: String, req: R, callback: RetSenderCallback<T>, subEnv: String? = null) {
        try {
            val finalNeedClass: Type = responseTypeOf(callback)
            val request = (buildHTTPRequest(appendIMUrl(method, subEnv), req, finalNeedClass as Class<T>))
            sendIMRequestReal(ctx, request, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chat counterpart of postByRet. The URL is the chat base + apiPre + the registered service
     * path, and the service param headers are added.
     */
    fun <T : IRetResponse,R> postIMByRet(
        ctx: Context,
        methodName: String,
        req: R,
        callback: RetSenderCallback<T>,
        subEnv: String? = null,
        apiPre:String? = ""
    ) {
        try {
            val finalNeedClass: Type = responseTypeOf(callback)
            val param = EbkServiceMethod.getInstance().getParamsByMethod(methodName)
            val httpRequest = buildHTTPRequestWithParams(
                appendIMUrlWithParam(apiPre,param, subEnv), req, finalNeedClass as Class<T>, param
            )
            sendIMRequestReal(ctx, httpRequest, callback)
            DebugTrace.traceNetworkApiUsed(methodName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Bypasses dealResponse and dealOnError entirely: there is no token check, no isSuccessful
     * test, no traces and no onComplete. Any delivered response goes to onSuccess, and any
     * transport error goes to onFail.
     */
    fun <T: IRetResponse,R> postPure(ctx: Context, url: String, req: R, callback: EbkSenderCallback<T>) {
        try {
            val finalNeedClass: Type = responseTypeOf(callback)
            val request = (buildHTTPRequest(url, req, finalNeedClass as Class<T>))
            addNetworkLoggingRequest(request)

            val updateRequest = EbkDokitNetHelper.updateRequest(request)
            CTHTTPClient.getInstance().sendRequest(request, object : CTHTTPCallback<T> {
                override fun onError(error: CTHTTPError<T>?) {
                    EbkDokitNetHelper.updateError(updateRequest, request, error as CTHTTPError<out CTHTTPRequest<*>>?)
                    // Only the exception message is carried over; the error code is not passed to
                    // the callback.
                    callback.onFail(ctx, RetApiException(error?.exception?.message))
                }

                override fun onResponse(response: CTHTTPResponse<T>) {
                    EbkDokitNetHelper.updateResponse(updateRequest, request, response)
                    callback.onSuccess(ctx, response.responseBean as T)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: method "getList" with subEnv "x" gives SEND_API_HOST + "getList?subEnv=x". Because
     * "?" is appended unconditionally, method must not already contain a query string.
     */
    private fun appendUrl(method: String, subEnv: String?):String{
        var url = EbkSendConstantValues.SEND_API_HOST + method
        if (subEnv != null) {
            url += "?subEnv=${subEnv}"
        }
        return url
    }

    /**
     * apiPre and the service path are trimmed and concatenated in that order before the optional
     * ?subEnv= query is added.
     */
    private fun appendUrlWithParam(apiPre: String?, param: EbkServiceParam?, subEnv: String?):String{
        var url = EbkSendConstantValues.SEND_API_HOST + trimToEmpty(apiPre) +  trimToEmpty(param?.url)
        if (subEnv != null) {
            url += "?subEnv=${subEnv}"

        }
        return url
    }

    /**
     * Same shape as appendUrl, but based on the chat host returned by
     * EbkSenderHandler.getIMBaseUrl2.
     */
    private fun appendIMUrl(method: String, subEnv: String?):String{
        var url = EbkSenderHandler.getIMBaseUrl2() + method
        if (subEnv != null) {
            url += "?subEnv=${subEnv}"

        }
        return url
    }

    /**
     * Chat-host version of appendUrlWithParam, with the same trimming, order and ?subEnv= rule.
     */
    private fun appendIMUrlWithParam(apiPre: String?, param: EbkServiceParam?, subEnv: String?):String{
        var url = EbkSenderHandler.getIMBaseUrl2() + trimToEmpty(apiPre) +  trimToEmpty(param?.url)
        if (subEnv != null) {
            url += "?subEnv=${subEnv}"

        }
        return url
    }

    /**
     * Every request built here carries the headers from NetworkInitHelper.getHeaders; only the
     * ByRet paths add service-specific ones.
     */
    private fun <R, M> buildHTTPRequest(url: String, req: R, responseClazz: Class<M>): CTHTTPRequest<M> {
        val request = CTHTTPRequest.buildHTTPRequest(url, req, responseClazz)
        //为当前请求添加默认头部信息
        request.addDefaultHeaders(NetworkInitHelper.getHeaders())
        return request
    }

    private fun <R, M> buildHTTPRequestWithParams(
        url: String,
        req: R,
        responseClazz: Class<M>,
        params: EbkServiceParam?
    ): CTHTTPRequest<M> {
        val request = CTHTTPRequest.buildHTTPRequest(url, req, responseClazz)
        //为当前请求添加默认头部信息
        request.addDefaultHeaders(NetworkInitHelper.getHeaders())
        // Applied after the default headers, so header handling specific to the service param runs
        // last.
        request.parseHeaderFromParam(params)
        return request
    }

    private fun <M> addNetworkLoggingRequest(request: CTHTTPRequest<M>){
        try {
            val requestHeader = request.httpHeaders ?: mapOf()
            val ebkNoPrintLog:String = trimToEmpty(requestHeader["NothingPrintLog"])
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun <M> addNetworkLoggingResponse(request: CTHTTPRequest<M>, response: CTHTTPResponse<M>, duration: Long) {
        try {
            val requestHeader = request.httpHeaders ?: mapOf()
            val ebkNoPrintLog:String = trimToEmpty(requestHeader["NothingPrintLog"])
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun <M> addNetworkLoggingResponsError(request: CTHTTPRequest<M>, error: CTHTTPError<*>?, duration: Long) {
        try {
            val requestHeader = request.httpHeaders ?: mapOf()
            val ebkNoPrintLog:String = trimToEmpty(requestHeader["NothingPrintLog"])
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Example: st taken 250,000,000 ns earlier gives 250 ms. TimeUnit truncates, so 1,999,999 ns
     * gives 1 ms. It returns 0 if the computation throws.
     */
    private fun getMethodDuration(st: Long): Long {
        var duration = 0L
        try {
            duration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - st)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return duration
    }


    /**
     * Order: log the error, convert it, report the UBT error (which clears the send-cache entry),
     * stamp the code on the exception, write the debug trace, then call onFail. onComplete sits in
     * finally, so it runs even if any earlier step throws.
     */
    private fun <T : IRetResponse, M> dealOnError(
        ctx: Context,
        request: CTHTTPRequest<M>,
        error: CTHTTPError<*>?,
        st: Long,
        callback: IRetSenderCallback<T>,
        sendMetaParams: EbkRetMetaParams?,
        showException: (RetApiException) -> Unit
    ) {
        // Computed outside the try so that the UBT trace and the debug trace report the same
        // duration.
        val duration = getMethodDuration(st)
        try {
            addNetworkLoggingResponsError(request, error, duration)
            val RetApiException = getRetApiException(error)
            val sendMethodCode = sendMetaParams?.sendMethodCode
            ebkUBTTraceError(sendMethodCode, duration,  trimToEmpty(RetApiException.message))
            RetApiException.sendMethodCode = sendMethodCode
            traceError(ctx, request, error, duration)
            // onFail returning true means the callback handled the failure itself; false asks for
            // the shared error dialog.
            if (!(callback.onFail(ctx, RetApiException))) {
                showException(RetApiException)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            callback.onComplete(ctx)
        }
    }

    private fun <M> dealRequestDebug(request: CTHTTPRequest<M>,
                                               response: CTHTTPResponse<M>?,
                                               error: CTHTTPError<*>?,
                                               methodCurrentTimeMillis: Long) {


    }

    /**
     * All handling below runs inside the block given to EbkTokenCheckHelper.checkToken. Whether
     * and when onSuccess, onFail and onComplete fire therefore also depends on that helper.
     */
    private fun <T : IRetResponse, M> dealResponse(
        ctx: Context,
        request: CTHTTPRequest<M>,
        response: CTHTTPResponse<M>,
        st: Long,
        callback: IRetSenderCallback<T>,
        sendMetaParams: EbkRetMetaParams?,
        showException:(RetApiException) -> Unit
    ) {
        val duration = getMethodDuration(st)
        EbkTokenCheckHelper.checkToken(request as CTHTTPRequest<T>, response as CTHTTPResponse<T>, callback) {
            try {
                var RetApiException: RetApiException? = null
                try {
                    // A null body counts as a failure in the same way as a body whose isSuccessful
                    // is false.
                    val body = response.responseBean as IRetResponse?
                    if (body == null || !body.isSuccessful) {
                        // Fallback exception with a fixed code and an empty message; for a null
                        // body this is all the callback receives.
                        RetApiException = RetApiException(
                            "8192", ""
                        )
                        if (body != null) {
                            try {
                                // Replaces the fallback with the server's own code and message.
                                // isRspCode and rspObj let onFail tell a business failure from a
                                // transport one and read the full body. If this throws, the
                                // fallback exception stays.
                                RetApiException = RetApiException(body.errorCode, body.errorMessage)
                                RetApiException.isRspCode = true
                                RetApiException.rspObj = body
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    addNetworkLoggingResponse(request, response, duration)
                    val sendMethodCode = sendMetaParams?.sendMethodCode
                    // A null exception here means the body was present and successful.
                    if (RetApiException == null) {
                        ebkUBTTraceSuccess(sendMethodCode, duration)
                        // traceSuccess comes after onSuccess, so if onSuccess throws, the catch
                        // below skips the success trace. onComplete still runs from the finally.
                        callback.onSuccess(ctx, response.responseBean as T)
                        traceSuccess(ctx, request, response, duration)
                    } else {
                        ebkUBTTraceError(sendMethodCode, duration, trimToEmpty(RetApiException.message))
                        traceFail(ctx, request, response, duration)
                        if (!(callback.onFail(ctx, RetApiException))) {
                            showException(RetApiException)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } finally {
                callback.onComplete(ctx)
            }
        }
    }

    private fun ebkUBTTraceSuccess(sendMethodCode: String?, duration: Long) {
        try {
            // Reports only when the code is non-empty and still cached. Removing the entry before
            // tracking means a later completion carrying the same code finds no entry and reports
            // nothing.
            if (!(sendMethodCode.isNullOrEmpty() || !EbkRetHttpSendHandle.sendCache.containsKey(sendMethodCode))) {
                EbkRetHttpSendHandle.removeSendCache(sendMethodCode)
                // The true flag marks a successful call; the monitor is keyed by the UBT code
                // mapped from sendMethodCode.
                EbkUBTAgent.trackMonitor(EbkUBTTaskMonitor(getUBTCode(sendMethodCode), duration), true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun ebkUBTTraceError(sendMethodCode: String?, duration: Long, message: String?) {
        // Same cache test as ebkUBTTraceSuccess. The failure message is attached as the monitor's
        // exception and reported with a false flag.
        if (!(sendMethodCode.isNullOrEmpty() || !EbkRetHttpSendHandle.sendCache.containsKey(sendMethodCode))) {
            EbkRetHttpSendHandle.removeSendCache(sendMethodCode)
            val ebkUBTTaskMonitor = EbkUBTTaskMonitor(getUBTCode(sendMethodCode), duration)
            ebkUBTTaskMonitor.exception = message
            EbkUBTAgent.trackMonitor(ebkUBTTaskMonitor, false)
        }
    }

    private fun <M> traceBegin(ctx: Context, request: CTHTTPRequest<M>) {
    }

    /**
     * token and stoken are stored only as "true"/"false" presence flags. If a lookup throws, the
     * entries already set are kept and the exception is traced.
     */
    private fun <M> buildTraceInfo(ctx: Context, request: CTHTTPRequest<M>): HashMap<String, String> {
        val info = HashMap<String, String>()
        try {
            info["url"] = request.url
            info["appVersion"] = "5.40.0"
            info["deviceToken"] = StorageUtil.getPushToken(ctx)
            info["token"] = (!StringUtils.isEmpty(EbkSenderHandler.getToken(ctx))).toString()
            info["stoken"] = (!StringUtils.isEmpty(EbkSenderHandler.getSToken())).toString()
            info["cid"] = ClientID.getClientID()
        } catch (e: Exception) {
            DebugTrace.traceException(e)
        }

        return info
    }
    private fun <M> traceError(ctx: Context, request: CTHTTPRequest<M>, error: CTHTTPError<*>?, duration: Long) {
        val info = buildTraceInfo(ctx, request)
        // A null error still produces a trace, just without the response and serverTime entries.
        if (error != null) {
            try {
                val errorMessage = error.exception?.message
                info["response"] = StringUtils.changeNull(errorMessage)
                info["serverTime(ms)"] = duration.toString()
            } catch (e: Exception) {
                DebugTrace.traceException(e)
            }
        }
        UBTMobileAgent.getInstance().debugTrace(EBK_APP_REQUEST_FAIL, info, null)
    }

    /**
     * Runs on a background thread and only for URLs that TraceWhiteListManager accepts, whereas
     * traceFail traces every URL on the calling thread.
     */
    private fun <M> traceSuccess(ctx: Context, request: CTHTTPRequest<M>, response: CTHTTPResponse<*>, duration: Long) {
        ThreadUtils.runOnBackgroundThread(object : Runnable {
            override fun run() {
                try {
                    val url = TraceWhiteListManager.instance.isWhiteList(request.url)
                    if (url) {
                        traceRequest(ctx, request, response, duration, EBK_APP_REQUEST_SUCCESS)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun <M> traceFail(ctx: Context, request: CTHTTPRequest<M>, response: CTHTTPResponse<*>?, duration: Long) {
        traceRequest(ctx, request, response, duration, EBK_APP_REQUEST_FAIL)
    }

    private fun <M> traceRequest(
        ctx: Context,
        request: CTHTTPRequest<M>,
        response: CTHTTPResponse<*>?,
        duration: Long,
        traceEventKey: String
    ) {
        try {
            val info = buildTraceInfo(ctx, request)
            // serverTime is recorded only when a response exists; traceFail from dealResponse
            // always passes one.
            if (response != null) {
                try {
                    info["serverTime(ms)"] = duration.toString()
                } catch (e: Exception) {
                    DebugTrace.traceException(e)
                }
            }
            UBTMobileAgent.getInstance().debugTrace(traceEventKey, info, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * When error or its exception is null, errorCode.toString() yields the string "null", so the
     * code is never null.
     */
    private fun getRetApiException(error: CTHTTPError<*>?): RetApiException {
        return RetApiException(
            error?.exception?.errorCode.toString() + "", error?.exception?.message
        )
    }

    private fun <M> tryLogUtbTrace(request: CTHTTPRequest<M>, error: Any?) {
        try {
            val lowerCaseUrl = trimToEmpty(request.url).lowercase()

            var uploadUtbErrorTag = ""
            if (lowerCaseUrl.contains("getnotify") || lowerCaseUrl.contains("gettodonotify")) {
                uploadUtbErrorTag = "htl_b_ebk_app_serviceError_getNotify"
            } else if (lowerCaseUrl.contains("checklogin")) {
                uploadUtbErrorTag = "htl_b_ebk_app_serviceError_checkLogin"
            } else if (lowerCaseUrl.contains("queryhotellist")) {
                uploadUtbErrorTag = "htl_b_ebk_app_serviceError_queryHotelList"
            } else if (lowerCaseUrl.contains("changehotel")) {
                uploadUtbErrorTag = "htl_b_ebk_app_serviceError_changeHotel"
            } else if (lowerCaseUrl.contains("getappgrid")) {
                uploadUtbErrorTag = "htl_b_ebk_app_serviceError_getAppGrid"
            } else if (lowerCaseUrl.contains("queryrealtimedata")) {
                uploadUtbErrorTag = "htl_b_ebk_app_serviceError_QueryRealTimeData"
            }

            if (!(StringUtils.isEmpty(uploadUtbErrorTag))) {
                netowrkLogTrace(uploadUtbErrorTag, request.bodyData, error)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
