/*
 * Copies header maps onto a CTHTTPRequest. If the request has no header map, an empty HashMap is
 * created first. Keys and values are trimmed, and null values become empty. Any exception is
 * printed instead of thrown.
 */
package com.android.common.utils.extensions

import com.Hotel.EBooking.sender.EbkServiceParam
import ctrip.android.httpv2.CTHTTPRequest
import java.util.HashMap

/**
 * @Desc: 添加默认的请求头
 */
fun <M> CTHTTPRequest<M>.addDefaultHeaders(headers: Map<String, String>) {
    try {
        if (getHttpHeaders() == null) {
            httpHeaders(HashMap())
        }

        // A later entry with the same trimmed key overwrites an earlier one or an existing header.
        headers.forEach { (k, v) -> getHttpHeaders()!![k.trimToEmpty()] = v.trimToEmpty() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * @Desc: 从服务参数中添加默认的请求头
 */
fun <M> CTHTTPRequest<M>.parseHeaderFromParam(param: EbkServiceParam?) {
    try {
        if (param == null) return
        if (getHttpHeaders() == null) {
            httpHeaders(HashMap())
        }
        for (k in param.headerMaps.keys) {
            getHttpHeaders()!![k.trimToEmpty()] = param.headerMaps[k.trimToEmpty()].trimToEmpty()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
