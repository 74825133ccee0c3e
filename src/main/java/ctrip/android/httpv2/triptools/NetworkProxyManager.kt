/*
 * Process-wide singleton that lets a developer tool stand in for the network. URLs are matched by
 * substring against proxy rules taken from the Flipper reporter handler. Matched requests are
 * recorded by id through addInterceptRequest. A later proxyCallback with the same id parses the
 * supplied result and sends it to that request's success or failure callback. proxyHTTP instead
 * asks the handler directly for a replayed response and delivers it at once. Every method except
 * proxyHTTP is synchronized on the instance.
 */
package ctrip.android.httpv2.triptools

import android.util.Base64
import ctrip.android.http.SOAHTTPUtil
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.flipper.bean.NetworkProxyRule
import ctrip.flipper.bean.NetworkProxyRuleType
import ctrip.flipper.bean.NetworkResponseResult
import ctrip.flipper.business.FlipperBusinessUtil
import ctrip.foundation.ProguardKeep
import ctrip.foundation.util.CTLogUtil
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

@ProguardKeep
class NetworkProxyManager {

    /**
     * Requests waiting for a proxied result; proxyCallback finds an entry by requestId, and the
     * first entry with that id wins.
     */
    private val interceptNetworkRequestList: CopyOnWriteArrayList<NetworkRequestBaseInfo> = CopyOnWriteArrayList()

    /**
     * The holder object is initialized only on first access, so the single instance is created
     * lazily.
     */
    object Holder {
        val INSTANCE = NetworkProxyManager()
    }

    companion object {
        @JvmStatic
        fun getInstance(): NetworkProxyManager {
            return Holder.INSTANCE
        }
    }

    @Synchronized
    fun needInterceptRequest(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val handler = FlipperBusinessUtil.initHttpInfoReporter() ?: return false
        val networkProxyRuleList = handler.getNetworkProxyRuleList()
        if (networkProxyRuleList.isNullOrEmpty()) {
            return false
        }
        // Substring match, so a rule url "/api/user" matches any url that contains it.
        return networkProxyRuleList.any { url.contains(it.url) }
    }

    @Synchronized
    fun getNetworkProxyRule(url: String?): NetworkProxyRule? {
        if (url.isNullOrEmpty()) {
            return null
        }
        val handler = FlipperBusinessUtil.initHttpInfoReporter() ?: return null
        val networkProxyRuleList = handler.getNetworkProxyRuleList()
        if (networkProxyRuleList.isNullOrEmpty()) {
            return null
        }
        // Takes the first rule entry whose url matches, then its first sub-rule whose target is
        // not TYPE_NO_PROXY; returns null if there is no such sub-rule.
        return networkProxyRuleList.firstOrNull { url.contains(it.url) }?.rules?.firstOrNull {
            NetworkProxyRuleType.fromType(it.target) != NetworkProxyRuleType.TYPE_NO_PROXY
        }
    }

    @Synchronized
    fun <T, M> addInterceptRequest(
        requestId: String?,
        type: String?,
        url: String?,
        request: CTHTTPRequest<T>?,
        callBack: CTHTTPCallback<M>?,
        requestDetail: CTHTTPClient.RequestDetail?
    ) {
        // Requests without an id or url are not recorded, because proxyCallback can only find
        // entries by id.
        if (requestId.isNullOrEmpty() || url.isNullOrEmpty()) {
            return
        }
        interceptNetworkRequestList.add(
                NetworkRequestBaseInfo(
                        requestId,
                        type,
                        url,
                        request,
                        callBack,
                        requestDetail)
        )
    }

    @Synchronized
    @Throws(Throwable::class)
    fun proxyCallback(
        requestId: String?,
        status: String?,
        resultData: NetworkResponseResult?
    ) {
        if (resultData == null || requestId.isNullOrEmpty() || status.isNullOrEmpty()) {
            return
        }
        val info = interceptNetworkRequestList.firstOrNull { it.requestId == requestId } ?: return
        // Success is code 200 for HTTP or code 0 for SOTP. An SOTP result with code 200, or any
        // other type, takes the failure branch.
        if (("HTTP" == info.type && 200 == resultData.code) || ("SOTP" == info.type && 0 == resultData.code)) {
            // The body arrives Base64-encoded without line wraps and is decoded to raw bytes
            // before parsing.
            val ctResponse: CTHTTPResponse = CTHTTPClient.getInstance().parseResponse(info.requestDetail, resultData.headers, true, resultData.code, null, Base64.decode(resultData.body, Base64.NO_WRAP))
            CTHTTPClient.getInstance().invokeSuccessCallback(info.requestDetail as CTHTTPClient.RequestDetail?, info.callback as CTHTTPCallback<*>?, info.request as CTHTTPRequest<*>?, ctResponse)
        } else {
            // The returned code is passed through to the failure callback.
            CTHTTPClient.getInstance().invokeFailedCallback(info.requestDetail as CTHTTPClient.RequestDetail?, info.callback as CTHTTPCallback<*>?, null, resultData.code)
        }
    }

    @Throws(Throwable::class)
    fun <V> proxyHTTP(
        requestDetail: CTHTTPClient.RequestDetail,
        callback: CTHTTPCallback<V>,
        request: CTHTTPRequest<Any>
    ): Boolean {
        val handler = FlipperBusinessUtil.initHttpInfoReporter() ?: return false
        // The replay key is built from the parsed pair as "first/second". A URL that parseSOACode
        // cannot parse leaves httpUrl null, and no response is replayed.
        val pair = SOAHTTPUtil.parseSOACode(requestDetail.url)
        val httpUrl = if (pair != null) "${pair.first}/${pair.second}" else null
        CTLogUtil.logInfo("DevToolLogger", "replay开始拦截：proxyHTTP：" + httpUrl)
        if (httpUrl != null) {
            val jsonObj = handler.proxyHttp(httpUrl)
            if (jsonObj != null) {
                val headers = LinkedHashMap<String, String>()
                // Headers arrive as an array of {key, value} objects. If the array is missing, the
                // headers are empty, and a repeated key keeps its last value.
                val headerArray = jsonObj.optJSONArray("headers")
                headerArray?.let {
                    for (i in 0 until headerArray.length()) {
                        val jsonObject = headerArray.getJSONObject(i)
                        headers[jsonObject.optString("key")] = jsonObject.optString("value")
                    }
                }
                // optInt yields 0 when statusCode is absent.
                val statusCode = jsonObj.optInt("statusCode")
                val body = jsonObj.optString("body")
                val ctResponse: CTHTTPResponse = CTHTTPClient.getInstance().parseResponse(requestDetail, headers, true, statusCode, null, Base64.decode(body, Base64.NO_WRAP))
                CTHTTPClient.getInstance().invokeSuccessCallback(requestDetail, callback, request, ctResponse)
                // Returns true only after a replayed response has been delivered. It returns false
                // when there is no handler, no parsed URL or no replay data.
                return true
            }
        }
        return false
    }
}
