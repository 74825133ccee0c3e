/*
 * Base for one typed network call: a subclass supplies the path, turns a Request into a body map
 * and parses the JSON reply into a Response, while sendRequestInner wraps the callback-based
 * CTHTTPClient in a cancellable suspend function. Control runs through buildRequest,
 * initCTHTTPRequest and the send, then onResponse checks the ack, calls parseResponse and resumes
 * the coroutine with the result or with a ComponentHttpException typed by where it failed.
 * callbackSuccess and callbackFailed are the only resumption points, and failures that came with a
 * reply are reported to traceWarn with a truncated dump of that reply. sendRequest turns any
 * failure into null.
 */
package ctrip.base.ui.base.network

import com.alibaba.fastjson.JSONObject
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.base.ui.base.network.exception.ComponentHttpException
import ctrip.base.ui.base.network.exception.ComponentHttpException.ExceptionType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

abstract class BaseComponentServiceManager<Request : Any, Response : Any> {

    abstract val path: String

    /**
     * The map becomes the request body passed to CTHTTPRequest.buildHTTPRequest; a throw here is
     * caught in sendRequestInner and fails the call as FRAMEWORK_EXCEPTION.
     */
    abstract fun buildRequest(requestParams: Request): Map<String, Any?>

    /**
     * Called after setCallbackToMainThread(false) and before the request is sent, so an override
     * sees and can change the built request; the default does nothing.
     */
    open fun initCTHTTPRequest(cthttpRequest: CTHTTPRequest<JSONObject>) {

    }

    /**
     * A null result is a NULL_DATA failure, not a success. A thrown ComponentHttpException is
     * routed by traceErrorWhenParseNull, and any other throwable becomes SERVICE_DATA_EXCEPTION.
     */
    abstract fun parseResponse(requestParams: Request, response: JSONObject): Response?

    open fun isSuccessAck(responseData: JSONObject): Boolean {
        // Case-insensitive match of ResponseStatus.Ack against "Success"; a missing status object
        // or Ack becomes the empty string, so it counts as a failure.
        return "Success".equals(responseData.getJSONObject("ResponseStatus")?.getString("Ack") ?: "", true)
    }

    open fun errorTraceResponse(response: JSONObject): String? {
        // Capped at 4000 characters, so a 10,000-character reply is cut to its first 4000. An
        // override that returns null leaves "response" out of the trace ext.
        var traceText = response.toString()
        if (traceText.length > 4000) {
            traceText = traceText.substring(0, 4000)
        }
        return traceText
    }

    /**
     * When true, null parse results and ComponentHttpExceptions thrown by parseResponse are traced
     * together with the reply before the call fails; when false they fail without tracing.
     */
    open fun traceErrorWhenParseNull(): Boolean {
        return true
    }

    abstract fun traceWarn(throwable: Throwable, step: String, tag: String? = null, ext: Map<String, Any>? = null)

    /**
     * Resumes only while the continuation is active, so a late reply after cancellation is
     * dropped. An IllegalStateException from resuming is traced rather than thrown into the HTTP
     * callback.
     */
    open fun callbackSuccess(continuation: CancellableContinuation<Response?>, result: Response?) {
        if (continuation.isActive) {
            try {
                continuation.resumeWith(Result.success(result))
            } catch (ex: IllegalStateException) {
                traceWarn(ex, "resumeWithSafely")
            }
        }
    }

    /**
     * Uses the same guard as callbackSuccess, but an IllegalStateException here is swallowed
     * without tracing.
     */
    open fun callbackFailed(continuation: CancellableContinuation<Response?>, excetion: ComponentHttpException) {
        if (continuation.isActive) {
            try {
                continuation.resumeWithException(excetion)
            } catch (ex: IllegalStateException) {
            }
        }
    }

    suspend fun sendRequestInner(requestParams: Request): Response? = suspendCancellableCoroutine { continuation ->
        try {
            // The local copy is used both for the request and as the trace tag in the callbacks.
            val path = path
            val cthttpRequest = CTHTTPRequest.buildHTTPRequest<JSONObject>(path, buildRequest(requestParams), JSONObject::class.java)
            cthttpRequest.setCallbackToMainThread(false)
            initCTHTTPRequest(cthttpRequest)
            // 已收到响应或已处理错误后，忽略后续的 onError
            val isErrorEnd = Ref.BooleanRef()
            CTHTTPClient.getInstance().sendRequest(cthttpRequest, object : CTHTTPCallback<JSONObject> {
                // This is the shared failure path for replies that arrived. It puts the manager's
                // reply dump under "response" in ext, reports it through traceWarn tagged with the
                // request path, then fails the call.
                private fun callbackDataException(manager: BaseComponentServiceManager<Request, Response>, response: CTHTTPResponse<JSONObject>, tag: String, continuation: CancellableContinuation<Response?>, e: ComponentHttpException) {
                    val responseBean = response.responseBean
                    val errorTraceResponse: String? = manager.errorTraceResponse(responseBean)
                    val ext = if (errorTraceResponse != null) HashMap<String, Any>().also {
                        try {
                            it.put("response", errorTraceResponse)
                        } catch (e: Throwable) {
                            it.put("response", e.toString())
                        }
                    } else null
                    manager.traceWarn(e, "parseHttpNetworkData", tag, ext)
                    manager.callbackFailed(continuation, e)
                }

                override fun onError(error: CTHTTPError<JSONObject>?) {
                    // onResponse sets this flag before parsing, so neither a later onError nor a
                    // second onError can resume the continuation with a framework error.
                    if (isErrorEnd.element) return
                    isErrorEnd.element = true
                    // Both error and its exception may be null; the failure is still delivered as
                    // FRAMEWORK_EXCEPTION.
                    callbackFailed(continuation, ComponentHttpException(ExceptionType.FRAMEWORK_EXCEPTION, error?.exception))
                }

                override fun onResponse(response: CTHTTPResponse<JSONObject>) {
                    isErrorEnd.element = true
                    try {
                        val responseBean = response.responseBean
                        // A non-success ack fails the call as SERVICE_DATA_EXCEPTION before
                        // parseResponse runs.
                        if (!isSuccessAck(responseBean)) {
                            callbackDataException(this@BaseComponentServiceManager, response, path, continuation, ComponentHttpException(ExceptionType.SERVICE_DATA_EXCEPTION))
                            return
                        }
                        val data = parseResponse(requestParams, responseBean)
                        if (data != null) {
                            callbackSuccess(continuation, data)
                        } else if (traceErrorWhenParseNull()) {
                            callbackDataException(this@BaseComponentServiceManager, response, path, continuation, ComponentHttpException(ExceptionType.NULL_DATA))
                        } else {
                            callbackFailed(continuation, ComponentHttpException(ExceptionType.NULL_DATA))
                        }
                    } catch (ex: ComponentHttpException) {
                        if (traceErrorWhenParseNull()) {
                            callbackDataException(this@BaseComponentServiceManager, response, path, continuation, ex)
                        } else {
                            callbackFailed(continuation, ex)
                        }
                    } catch (e: Throwable) {
                        callbackDataException(this@BaseComponentServiceManager, response, path, continuation, ComponentHttpException(ExceptionType.SERVICE_DATA_EXCEPTION, e))
                    }
                }
            })
        } catch (ex: Throwable) {
            // This covers failures while building or sending the request, such as buildRequest
            // throwing; the coroutine is resumed at once with FRAMEWORK_EXCEPTION.
            traceWarn(ex, "sendRequestInner", path)
            callbackFailed(continuation, ComponentHttpException(ExceptionType.FRAMEWORK_EXCEPTION, ex))
        }
    }

    /**
     * Passes sendRequestInner through unchanged, so failures reach the caller as
     * ComponentHttpException rather than null.
     */
    suspend fun sendRequestNonNull(requestParams: Request): Response? {
        return sendRequestInner(requestParams)
    }

    // 请求失败时返回 null
    open suspend fun sendRequest(requestParams: Request): Response? {
        // Catches every Throwable, including the CancellationException raised when the calling
        // coroutine is cancelled, and maps it to null.
        return try {
            sendRequestInner(requestParams)
        } catch (ex: Throwable) {
            null
        }
    }

    companion object {
        val EMPTY_REQUEST = Any()
    }
}
