package com.ctrip.minotro.common.utils

import android.net.Uri
import ctrip.android.devtools.url.CTDevUrlTools
import ctrip.android.devtools.url.MobileConfigAndABDevTools
import ctrip.android.devtools.url.PackagePreViewManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.CtripURLUtil
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 *  Class: EBKRouter
 *  Description:  内部url跳转
 */
object EBKRouter {
    /**
     * 处理开发专属的URL请求
     * 此方法主要用于解析和处理来自开发环境的特定URL，根据不同的URL执行相应的操作
     * 它支持配置切换、预览请求处理和特定包的预览功能
     *
     * @param url 待处理的URL，应为开发环境专用的URL格式
     * @return 如果URL被处理且操作成功返回true，否则返回false
     */
    private fun handleDevUrl(url: String): Boolean {
        // 解析URL以获取其各个组成部分
        val uri = Uri.parse(url)
        // The dev branches below match in two ways: some by path, some by substring of the url.
        val urlPath = uri.path
        var urlValue = uri.getQueryParameter("url")

        // 检查URL是否存在，确保进行安全的处理
        if (urlValue == null || urlValue.isEmpty()) {
            return false
        }

        // 对URL值进行解码和去首尾空格操作
        urlValue = URLDecoder.decode(urlValue, "UTF-8")
        // This trims spaces and every control character at or below ' ' from both ends of the
        // decoded value.
        urlValue = urlValue.trim { it <= ' ' }
        // This test looks at the decoded "url" parameter, while the conf_update test below looks
        // at the whole raw url.
        if (urlValue.contains("15766/setConfig")) {
            // 处理特定的配置切换URL
            val key = uri.getQueryParameter("key")
            val type = uri.getQueryParameter("type")
            // 上报AB测试或Mobile Config的相关数据
            MobileConfigAndABDevTools.doABMobileConfigReport(urlValue, key, type)
            return true
        } else if (url.contains("/conf_update")) {
            // 处理特定的配置更新URL
            val key = uri.getQueryParameter("key")
            val type = uri.getQueryParameter("type")
            // 执行AB测试或Mobile Config的更新操作
            MobileConfigAndABDevTools.doSetABMobileConfig(urlValue, key, type)
            return true
        } else if ("/devpreview".equals(urlPath, ignoreCase = true)) {
            // 处理特定的预览请求
            CTDevUrlTools.processDevPreviewRequest(urlValue)
            return true
        } else if ("/newMCD".equals(urlPath, ignoreCase = true)) {
            // 处理特定包的预览请求
            return PackagePreViewManager.previewPacakge(url)
        }

        // 如果URL不符合任何特定处理条件，返回false
        return false
    }


    /**
     * 规范化URL方法
     *
     * 此方法用于规范化URL，主要是对URL中的查询字符串进行处理。
     * 它通过分割URL，重新构建和编码查询字符串，确保了URL的规范化。
     *
     * @param url 需要规范化的URL字符串
     * @return 规范化后的URL字符串
     */
    private fun normalizeUrl(url: String): String {
        // 当URL不包含查询字符串或不包含"?"时，直接返回原URL
        if (url.isNotEmpty() && !url.contains("?")) {
            // An empty url falls through and becomes "?".
            return url
        }
        // 分割URL，获取基础URL和查询字符串
        val paramArray = url.split("?")
        // Only the text before the first '?' is kept as the base.
        val sb = StringBuilder(paramArray[0])
        sb.append('?')

        // 解析查询字符串中的参数，并进行编码
        val params = parseQueryParams(url)
        var index = 0
        // The parameters come from a HashMap, so their order in the rebuilt url can differ from
        // the input.
        for ((key, value) in params.entries) {
            index++
            sb.append(key)
            sb.append('=')
            sb.append(value)
            sb.append(if (index == params.size) "" else "&")
        }
        // 返回最终规范化的URL
        return sb.toString()
    }

    /**
     * 解析查询参数方法
     *
     * @param originUrl 含有查询参数的原始URL
     * @return 一个包含查询参数键值对的映射（Map）
     */
    private fun parseQueryParams(originUrl: String): Map<String?, String> {
        // 初始化一个HashMap来存储查询参数
        val queryParams: MutableMap<String?, String> = HashMap()
        // 使用正则表达式分割URL以获取查询字符串
        val urlParams = originUrl.substring(originUrl.indexOf("?") + 1, originUrl.length).split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // 遍历查询字符串的每个参数
        try {
            for (keyValue in urlParams) {
                // 跳过空的查询参数
                if (keyValue.isEmpty()) {
                    continue
                }
                // 分割键值对，并进行编码
                var index = keyValue.indexOf("=")
                // A pair with '=' first gets a null key. In the rebuilt string that key is appended
                // as the text "null". A pair with no '=' is kept as a flag under its own name, with
                // "" as its value. Repeated keys keep only the last value.
                val key = if ((index > 0 && index < keyValue.length)) keyValue.substring(0, index) else if (index < 0) keyValue else null
                val value = if ((++index > 0 && index < keyValue.length)) keyValue.substring(index, keyValue.length) else null
                // Values are encoded, but escapes already in them stay as they are, e.g. "%20"
                // stays "%20". A missing value becomes "".
                queryParams[key] = if (value != null) URLEncoder.encode(value, "UTF-8").replace(Regex("%25([0-9A-Fa-f]{2})"), "%\$1") else ""
            }
        } catch (_: Exception) {
            // 忽略解析过程中的任何异常，确保函数健壮性
        }

        // 返回解析后的查询参数映射
        return queryParams
    }

    /**
     * 打开指定的URL地址
     * 此方法支持两种类型的URL：一般的Web URL和开发者工具URL（以"trip-dev://"为前缀）
     * 对于开发者工具URL，将调用handleDevUrl方法进行处理
     * 对于其他URL，将使用CtripH5Manager的openUrlDefault方法进行处理
     *
     * @param url 待打开的URL地址
     * @return 返回打开URL的处理结果，true表示处理成功，false表示处理失败
     */
    @JvmStatic
    fun openUrl(url: String?): Boolean {
        // 如果URL为空或长度为0，则直接返回false
        if (url == null || url.isEmpty()) return false
        // The dev scheme is tested before the CRN check. CRN urls open with the application
        // context and others with the current activity.
        return if (url.startsWith("trip-dev://")) {
            // 根据URL的协议类型，选择不同的处理方式
            handleDevUrl(url)
        } else if (CtripURLUtil.isCRNURL(url)) {
            //CRN自动选择版本打开
            CtripH5Manager.openUrlDefault(FoundationContextHolder.context, normalizeUrl(url).resolveCRNUrl(), "")
        } else {
            // 其他类型的URL，将通过CtripH5Manager进行打开
            CtripH5Manager.openUrlDefault(FoundationContextHolder.getCurrentActivity(), url, "")
        }
    }
}
