/*
 * Sends a trace event under key, with request and error serialized to JSON strings by JSONUtils;
 * any exception during logging is printed and swallowed.
 */
package com.android.common.utils.extensions

import com.android.common.ubtsdk.EbkUBTAgent
import com.android.common.utils.JSONUtils

/**
 * 上报网络请求及错误信息
 */
fun netowrkLogTrace(key: String, request: Any?, error: Any?) {
    try {
        EbkUBTAgent.logTrace(key, hashMapOf<String, Any?>().apply {
            this["request"] = JSONUtils.toJson(request)
            this["error"] = JSONUtils.toJson(error)
        })
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
