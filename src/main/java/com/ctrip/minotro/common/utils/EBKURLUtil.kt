package com.ctrip.minotro.common.utils

import com.ctrip.minotro.aphone.ui.settings.debug.EBKDebugRNURLConfigActivity
import ctrip.android.basebusiness.env.Package
import ctrip.foundation.util.CtripURLUtil
import java.net.URLEncoder

/**
 * URL规范化处理函数
 * 该函数接收一个URL字符串，并确保它符合预期的参数格式
 * @param url 需要规范化的URL字符串
 * @return 规范化后的URL字符串
 */
fun normalizeUrl(url: String): String {
    // 如果URL不包含参数，直接返回原URL
    if (url.isNotEmpty() && !url.contains("?")) {
        // An empty url falls through and becomes "?".
        return url
    }
    // 分割URL，获取基础地址和查询参数部分
    val paramArray = url.split("?")
    // 初始化StringBuilder用于构建规范化后的URL
    val sb = StringBuilder(paramArray[0])
    // 添加问号以开始查询参数
    sb.append('?')
    // 解析原始URL中的查询参数，并存入Map
    val params = parseQueryParams(url)
    // 初始化索引，用于判断是否是最后一个参数
    var index = 0
    // 遍历Map中的所有键值对，将它们追加到StringBuilder中
    for ((key, value) in params.entries) {
        // The order follows the HashMap iteration, not the input order.
        index++
        sb.append(key)
        sb.append('=')
        sb.append(value)
        // 如果不是最后一个参数，添加分隔符
        sb.append(if (index == params.size) "" else "&")
    }
    // 返回规范化后的URL字符串
    return sb.toString()
}

/**
 * 解析原始URL中的查询参数并返回Map
 * @param originUrl 原始URL字符串
 * @return 包含查询参数的Map
 */
fun parseQueryParams(originUrl: String): Map<String?, String> {
    // 初始化一个Map来存储查询参数
    val queryParams: MutableMap<String?, String> = HashMap()
    // 分割URL，只保留查询参数部分
    val urlParams = originUrl.substring(originUrl.indexOf("?") + 1, originUrl.length).split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    try {
        // 遍历所有查询参数，并将它们添加到Map中
        for (keyValue in urlParams) {
            if (keyValue.isEmpty()) {
                continue
            }
            // 分割键值对
            var index = keyValue.indexOf("=")
            // A pair with '=' first is stored under a null key, which prints as "null". A pair
            // with no '=' is kept as a flag under its own name. Later duplicates replace earlier ones.
            val key = if ((index > 0 && index < keyValue.length)) keyValue.substring(0, index) else if (index < 0) keyValue else null
            // Because of the pre-increment, a pair with no '=' reaches index 0, which the check
            // rejects, so it is stored with "" as its value, like a pair that has nothing after
            // '='.
            val value = if ((++index > 0 && index < keyValue.length)) keyValue.substring(index, keyValue.length) else null
            // 将键值对添加到Map中，对值进行URL编码
            // Escapes already in the value, such as "%2F", stay as they are rather than becoming "%252F".
            queryParams[key] = if (value != null) URLEncoder.encode(value, "UTF-8").replace(Regex("%25([0-9A-Fa-f]{2})"), "%\$1") else ""
        }
    } catch (_: Exception) {
        // 忽略解析过程中的异常
    }
    // 返回解析后的查询参数Map
    return queryParams
}


/**
 * 非发布包下，CRN地址交由调试配置处理
 */
fun String.resolveCRNUrl(): String {
    // Release packages always get the route back unchanged. Other packages send only CRN urls
    // through the debug config hook.
    if (!Package.isMCDReleasePackage()) {
        val route = this
        return if (CtripURLUtil.isCRNURL(route)) EBKDebugRNURLConfigActivity.interruptIfNeed(route) else route
    }
    return this


}
