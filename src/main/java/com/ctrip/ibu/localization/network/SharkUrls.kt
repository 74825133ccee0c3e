/*
 * Builds the URLs for Shark's network services. The base URL is chosen at each call from the
 * configured environment and app type. Service id and method name are appended to it.
 * resolveHostUrl lets an optional configured proxy rewrite a URL between retries. The
 * config-acquire URL and the plan pack download base are chosen separately from getBaseUrl.
 */
package com.ctrip.ibu.localization.network

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.cfg.SharkEnvType
import kotlin.jvm.JvmStatic

/**
 * 定义Shark相关网络请求服务
 */
object SharkUrls {

    /**
     * Service id placed between the base URL and the method name in all four build methods.
     */
    const val SERVICE_ID: String = "16250"

    private val PROD_GLOBAL_BASE_URL: String = "https://m.global-portal.example/restapi/soa2/"
    private val PROD_DOMESTIC_BASE_URL: String = "https://m.domestic-portal.example/restapi/soa2/"
    private val UAT_BASE_URL: String = "http://gateway.m.uat.qa.internal.example/restapi/soa2/"
    private val FWS_BASE_URL: String = "http://gateway.m.fws.qa.internal.example/restapi/soa2/"

    const val QUERY_LANGUAGE_PACK_METHOD: String = "queryLanguagePackByLocale"
    const val INCR_QUERY_TRANS_METHOD: String = "incrQueryTrans"
    const val GET_DIFF_TRANS_METHOD: String = "getDiffTransByAppVersions"
    const val REPORT_RECENT_USED_KEY_METHOD: String = "reportRecentUsedKey"

    private val ACQUIRE_CONFIG_SERVICE_ID: String = "13848"
    private val ACQUIRE_CONFIG_METHOD: String = "appacquireconfig"
    /**
     * Fixed to the domestic production base regardless of environment or app type.
     */
    private val ACQUIRE_CONFIG_URL: String =
        PROD_DOMESTIC_BASE_URL + "$ACQUIRE_CONFIG_SERVICE_ID/$ACQUIRE_CONFIG_METHOD"

    @JvmStatic
    val acquireConfigMethod: String
        get() = ACQUIRE_CONFIG_METHOD
    @JvmStatic
    val acquireConfigServiceId: String
        get() = ACQUIRE_CONFIG_SERVICE_ID
    @JvmStatic
    val acquireConfigUrl: String
        get() = ACQUIRE_CONFIG_URL

    private fun getBaseUrl(): String {
        // UAT uses the UAT base URL; every other non-production environment uses the FWS base URL.
        return when (Shark.getConfiguration().getEnvType()) {
            // Production picks the global or domestic host from isGlobalApp.
            SharkEnvType.PROD -> if (Shark.getConfiguration().isGlobalApp()) PROD_GLOBAL_BASE_URL else PROD_DOMESTIC_BASE_URL
            SharkEnvType.UAT -> UAT_BASE_URL
            else -> FWS_BASE_URL
        }
    }

    /**
     * Built on each call, so a change of environment in the configuration affects the next URL.
     */
    @JvmStatic
    fun buildQueryLanguagePackUrl() = getBaseUrl() + "$SERVICE_ID/$QUERY_LANGUAGE_PACK_METHOD"

    @JvmStatic
    fun buildIncrQueryTransUrl() = getBaseUrl() + "$SERVICE_ID/$INCR_QUERY_TRANS_METHOD"

    @JvmStatic
    fun resolveHostUrl(currentUrl: String, retryTimes: Int): String {
        val proxy = Shark.getConfiguration().urlMapHostProxy
        // The proxy receives retryTimes - 1 as its downgrade count, so retryTimes 1 gives 0.
        // Without a proxy, or when it returns null or empty text, the current URL is kept.
        val mappedUrl = proxy?.mapUrl(currentUrl, retryTimes - 1) ?: ""
        return mappedUrl.takeIf { it.isNotEmpty() } ?: currentUrl
    }

    @JvmStatic
    fun buildGetDiffTransUrl() = getBaseUrl() + "$SERVICE_ID/$GET_DIFF_TRANS_METHOD"

    @JvmStatic
    fun buildReportRecentUsedKeyUrl() = getBaseUrl() + "$SERVICE_ID/$REPORT_RECENT_USED_KEY_METHOD"

    /**
     * App id "37" uses the v2 pack path, on the global or domestic host according to isGlobalApp.
     * Every other app id uses the non-v2 path on the global host.
     */
    val planPackDownloadBaseUrl: String
        get() = when (Shark.getConfiguration().getAppId()) {
            "37" -> if (Shark.getConfiguration().isGlobalApp()) "https://download.global-portal.example/sharkapplanpacksv2/"
            else "https://download2.domestic-portal.example/sharkapplanpacksv2/"

            else -> "https://download.global-portal.example/sharkapplanpacks/"
        }
}
