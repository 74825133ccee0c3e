/*
 * Packs network-layer request and response fields into CTNetworkReporter records and sends them to
 * up to two sinks: the app console through DevClientManager when its switch is on, and the
 * IHttpInfoReporter from FlipperBusinessUtil when reporting is enabled. reportRequest feeds the
 * console's addRequest, and reportResponse feeds its updateResponse. reportRequestImmediately
 * skips the console and goes straight to the reporter. Null timestamps become 0 in every path.
 */
package ctrip.flipper.business

import com.alibaba.fastjson.JSON
import ctrip.flipper.appconsole.DevClientManager
import ctrip.flipper.format.CTNetworkReporter
import kotlin.jvm.JvmStatic

/**
 * 将业务层的网络数据转换为[CTNetworkReporter]的请求/响应信息，交给端控台和[IHttpInfoReporter]上报。
 */
object FlipperNetworkReportUtil {

    private fun toHeaderList(headers: Map<String, String>?): List<CTNetworkReporter.Header> {
        // A null or empty map gives an empty list rather than null, so the records always receive
        // a non-null header list.
        if (headers.isNullOrEmpty()) return emptyList();
        val headerList = ArrayList<CTNetworkReporter.Header>()
        // Header order follows the map's own iteration order.
        for ((key, value) in headers) {
            headerList.add(CTNetworkReporter.Header(key, value))
        }
        return headerList
    }

   
    @JvmStatic
    fun reportRequest(
        requestId: String?,
        type: String?,
        serverCode: String?,
        timeStamp: Long?,
        headers: Map<String, String>?,
        method: String?,
        uri: String?,
        body: ByteArray?) {

            // The console switch is read once so the fill step and the console hand-off see the
            // same value.
            val desktopConsole = FlipperBusinessUtil.isAppConsoleEnable()
           
            val requestInfo = CTNetworkReporter.RequestInfo()
            // Fields are filled only when some sink exists; otherwise the empty record is dropped
            // when the reporter lookup below returns null.
            if (desktopConsole || FlipperBusinessUtil.initHttpInfoReporter() != null) {
                requestInfo.requestId = requestId
                requestInfo.type = type
                requestInfo.serverCode = serverCode
                requestInfo.timeStamp = timeStamp ?: 0
                requestInfo.headers = toHeaderList(headers)
                requestInfo.method = method
                requestInfo.uri = uri
                requestInfo.body = body
    
                if (desktopConsole == true) {
                    DevClientManager.getInstance().addRequest(requestInfo)
                }
                
            }
            
            // The reporter is looked up again here; when reporting is off this returns, so a
            // console-only setup stops after addRequest.
            val reporter = FlipperBusinessUtil.initHttpInfoReporter() ?: return
    
            reporter.reportHttpRequest(requestInfo)
    }

    @JvmStatic
    fun reportRequestImmediately(
            requestId: String?,
            type: String?,
            serverCode: String?,
            timeStamp: Long?,
            headers: Map<String, String>?,
            method: String?,
            uri: String?,
            body: ByteArray?) {
        // With reporting off the method returns before building anything, and this path never
        // notifies the console.
        val reporter = FlipperBusinessUtil.initHttpInfoReporter() ?: return

        val requestInfo = CTNetworkReporter.RequestInfo()

        requestInfo.requestId = requestId
        requestInfo.type = type
        requestInfo.serverCode = serverCode
        requestInfo.timeStamp = timeStamp ?: 0
        requestInfo.headers = toHeaderList(headers)
        requestInfo.method = method
        requestInfo.uri = uri
        requestInfo.body = body

        reporter.reportHttpRequestImmediately(requestInfo)
    }

    @JvmStatic
    fun reportResponse(
        requestId: String?,
        type: String?,
        serverCode: String?,
        timeStamp: Long?,
        statusCode: Int?,
        extInfo: Map<String, Any?>?,
        headers: Map<String, String>?,
        gatewayTime: String?,
        body: ByteArray?) {
    
            val responseInfo = CTNetworkReporter.ResponseInfo()
            val desktopConsole = FlipperBusinessUtil.isAppConsoleEnable()
        
            if (desktopConsole || FlipperBusinessUtil.initHttpInfoReporter() != null) {
                responseInfo.requestId = requestId
                responseInfo.type = type
                responseInfo.serverCode = serverCode
                responseInfo.timeStamp = timeStamp ?: 0
                responseInfo.headers = toHeaderList(headers)
                responseInfo.body = body
                // A null status code becomes -1, which cannot collide with a real HTTP status.
                responseInfo.statusCode = statusCode ?: -1
    
                // extInfo is serialized to JSON only when it has entries; otherwise the record's
                // extInfo keeps its default.
                if (extInfo != null && extInfo.isNotEmpty()) {
                    responseInfo.extInfo = JSON.toJSONString(extInfo)
                }
    
                responseInfo.gatewayTime = gatewayTime
    
                if (desktopConsole == true) {
                    DevClientManager.getInstance().updateResponse(responseInfo)
                }
            }
    
    
            // The console update above has already run, so a response flagged as not reportable
            // still reaches the console but not the reporter.
            val reporter = FlipperBusinessUtil.initHttpInfoReporter() ?: return
            // 这里需要对extInfo进行判断，如果包含了不进行Internal上报的情况则不进行上报
            if(isServiceInfoReportDisabled(extInfo)) return
    
            reporter.reportHttpResponse(responseInfo)
           
        }

    @JvmStatic
    fun isServiceInfoReportDisabled(extInfo: Map<String, Any?>?): Boolean {
        return try {
            // Only the String "1" disables reporting; an Int 1 or "true" does not, because the
            // equality compares a String against the stored value.
            val notReport = extInfo?.get("htl_not_report_service_info")
            "1" == notReport
        } catch (e: Exception) {
            // An exception while reading the map is printed and treated as "not disabled", so the
            // response is still reported.
            println(e)
            false
        }
    }

}
