/*
 * Contract for the sink that receives HTTP request and response records from
 * FlipperNetworkReportUtil, supplies proxy rule lists, and can produce mock responses or proxy
 * results for a request.
 */
package ctrip.flipper.business

import ctrip.flipper.bean.NetworkProxyRules
import ctrip.flipper.format.CTNetworkReporter
import ctrip.foundation.ProguardKeep
import org.json.JSONObject

/**
 * 对于Http网络请求的统一上报类。
 */
@ProguardKeep
interface IHttpInfoReporter {
    fun reportHttpRequest(requestInfo: CTNetworkReporter.RequestInfo?)

    /**
     * Called only by reportRequestImmediately, which bypasses the app console.
     */
    fun reportHttpRequestImmediately(requestInfo: CTNetworkReporter.RequestInfo?)

    fun reportHttpResponse(response: CTNetworkReporter.ResponseInfo?)
    fun getNetworkProxyRuleList(): List<NetworkProxyRules>?

    //mock
    fun getMockResponse(src: CTNetworkReporter.PartialRequestInfo): CTNetworkReporter.ResponseInfo?

    fun proxyHttp(src: String): JSONObject?
}
