package com.ctrip.minotro.aphone.router

import android.net.Uri
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.trimToEmpty
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.aphone.manager.EbkTraceHelper
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.common.utils.EBKRefactorUtil
import ctrip.foundation.util.LogUtil

/**
 * minoTro scheme config mapping.
 */
object SchemeConfig {
    /**
     * sort by longest scheme length order
     */
    private val mappings: Map<String, SchemeOption> = buildMappings()

    /**
     * Entries with routeValueProvider hold lambdas that are not run here, so the region-dependent
     * lookups in getRouteSchemeValue do not happen during table construction.
     */
    private fun buildMappings(): Map<String, SchemeOption> {
        val configurations = mapOf(
            "http://" to SchemeOption(SchemeType.H5),
            "https://" to SchemeOption(SchemeType.H5),
            "/h5?" to SchemeOption(SchemeType.H5),
            "/rn/" to SchemeOption(SchemeType.ReactNative),
            "/native/" to SchemeOption(SchemeType.Native),
            "/homepage/orderList" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                weddingSchemeValue = AppGrid.ORDER_PROCESS,
                routeValueProvider = { "/rn/rn_ebkOrder/ebk_Order/OrderListPage" }
            ),
            "/homepage/quickPay" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkSettlement/ebk_Settlement/QucikPayServerPage",
            ),
            "/homepage/infoMaintenance" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeValueProvider = { "/rn/rn_ebkHotelInfo/ebk_HotelInfo/InfoMaintainNewPage" }
            ),
            "/mine/bindOfficialAccount" to SchemeOption(
                schemeType = SchemeType.Native,
                routeSchemeValue = "/native/com.ctrip.minotro.aphone.ui.login.BindOfficialAccountActivity",
            ),
            "/IM/setting" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_setting/ebk_Setting/SettingTotalMainPage",
            ),
            "/statistics/PSI_HistoryScore" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/HistoryScorePage",
            ),
            "/statistics/PSI_BasicScore" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/BaseScorePage",
            ),
            "/statistics/PSI_PunishScore" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/PunishScorePage",
            ),
            "/statistics/PSI_RewardScore" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/RewardPage",
            ),
            "/statistics/PSI_AllEquity" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/AllEquityPage",
            ),
            "/statistics/PSI_ScoreRank" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/ScoreRankPage",
            ),
            "/statistics/PSI_FreeAdvApply" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/FreeAdvApplyPage",
            ),
            "/homepage/comment" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkComment/ebk_Comment/CommentPage",
            ),
            "/setting/autoQA" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_setting/ebk_Setting/SettingMainPage",
            ),
            "/setting/order" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_setting/ebk_Setting/OrderSettingPage",
            ),
            "/hotelInfo/photoManage" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkHotelInfo/ebk_HotelInfo/PictureManager",
            ),
            "/serviceMarket/orderDetail" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkServiceMarket/ebk_ServiceMarket/SMOrderDetailPage",
            ),
            "/statistic/punishkanban" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeSchemeValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/PunishKanban",
            ),
            "/setting/settingCheck" to SchemeOption(
                schemeType = SchemeType.Native,
                routeSchemeValue = "/native/com.ctrip.minotro.aphone.ui.settings.PushAbnormalSelfCheckActivity",
            ),
            "/statistics/realTime" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeValueProvider = {
                    getRouteSchemeValue(
                        scheme = "ctripebk://wireless/statistics/realTime",
                        defaultValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/RealTimePage"
                    )
                }
            ),
            "/statistics/dataCentre" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeValueProvider = {
                    getRouteSchemeValue(
                        scheme = "ctripebk://wireless/statistics/dataCentre",
                        defaultValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/DCHomePage"
                    )
                }
            ),
            "/statistics/reviewAnalysis" to SchemeOption(
                schemeType = SchemeType.ReactNative,
                routeValueProvider = {
                    getRouteSchemeValue(
                        scheme = "ctripebk://wireless/statistics/reviewAnalysis",
                        defaultValue = "/rn/rn_ebkDataCenter/ebk_DataCenter/ReviewAnalysisPage"
                    )
                }
            )
        )

        // Negating the length sorts keys from longest to shortest, and associate keeps that order,
        // so "/homepage/orderList" (19 chars) is tried before "/rn/" (4). Because sortedBy is
        // stable, keys of equal length keep their order from the literal.
        return configurations.entries
            .sortedBy { -it.key.length }
            .associate { it.key to it.value }
    }
    /**
     * Looks up the common route table; any exception becomes null, which the caller treats as "no
     * replacement".
     */
    private fun checkCommonMobileConfigReplaceUrl(uri: String?): String? {
        LogUtil.d("checkMobileConfigReplaceUrl uri = $uri")
        return try {
            checkConfigReplaceUrl(uri, Storage.getCommonRouteConfig())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    private fun checkConfigReplaceUrl(uri: String?, storage: HashMap<String, String>?): String? {
        return try {
            if (StringUtils.isNullOrWhiteSpace(uri)) {
                return null
            }

            var urlWithoutQuery = trimToEmpty(uri!!)
            // Drops a single trailing '?', so "…/a?" still matches the key "…/a".
            if (StringUtils.isNotNullOrWhiteSpace(urlWithoutQuery) && (urlWithoutQuery.lastOrNull() == '?')) {
                urlWithoutQuery = urlWithoutQuery.substring(0, urlWithoutQuery.length - 1)
            }

            // Check if the config map is available
            if (storage.isNullOrEmpty()) {
                return null
            }

            val parsedUrl = Uri.parse(urlWithoutQuery)
            val params = LinkedHashMap<String, String>()

            if (StringUtils.isNotNullOrWhiteSpace(parsedUrl.query)) {
                params += getUrlAllQuery(parsedUrl)
                // The key is rebuilt by Uri without the query, so a stored key must match this
                // rebuilt form. A URI without a query is looked up by its trimmed text as is.
                urlWithoutQuery = parsedUrl.buildUpon().clearQuery().build().toString()
            }

            if (!storage.containsKey(urlWithoutQuery)) {
                return null
            }

            val configUri = trimToEmpty(storage[urlWithoutQuery])
            val configUrl = Uri.parse(configUri)

            // 从配置地址获取参数
            if (StringUtils.isNotNullOrWhiteSpace(configUrl.query)) {
                // Config parameters are added after the incoming ones, so a name present in both
                // takes the config value. It keeps the position where it first appeared in the
                // incoming URI.
                params += getUrlAllQuery(configUrl)
            }

            val resultUrl = configUrl.buildUpon().clearQuery()


            // 重新拼接非空参数
            for (param in params) {
                // Blank values are skipped from both sources, so the config cannot set a parameter
                // to an empty value.
                if (StringUtils.isNotNullOrWhiteSpace(param.value)) {
                    resultUrl.appendQueryParameter(param.key, param.value)
                }
            }

            resultUrl.build().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null whenever the refactor flag is off, so only the common table can then replace
     * the URL.
     */
    private fun checkXtaroMobileConfigReplaceUrl(uri: String?): String? {
        if (!EBKRefactorUtil.isRefactorEnabled()) {
            return null
        }
        return try {
            checkConfigReplaceUrl(uri, Storage.getXtraoRouteConfig())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The source is chosen in a fixed order: the mainland config first, then the overseas config
     * for an overseas hotel, otherwise the generic route config. A value that is null, blank or
     * not starting with "/rn" falls back to defaultValue. For example, "/native/X" returns the
     * default, and so does any exception.
     */
    private fun getRouteSchemeValue(scheme: String, defaultValue: String): String {
        return try {
            val value: String? =
                if (Storage.isMainland()) {
                    Storage.getMainlandRouteConfig(scheme) as? String
                } else if (EbkHotelInfoHelper.isOverseasHotel()) {
                    Storage.getOverseaRouteConfig(scheme) as? String
                } else {
                    Storage.getRouteConfigString(scheme)
                }
            // 路由地址必须以/rn开头，否则使用默认值
            if (value == null || StringUtils.isNullOrWhiteSpace(value) || !value.startsWith("/rn")) defaultValue else value
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    /**
     * 获取URL所有query参数
     */
    private fun getUrlAllQuery(url: Uri): Map<String, String> {
        // For a repeated name, getQueryParameter returns only the first value, so "a=1&a=2" yields
        // a → "1".
        val map = mutableMapOf<String, String>()
        val params = url.queryParameterNames
        if (params.isNotEmpty()) {
            params.forEach {
                map[it] = trimToEmpty(url.getQueryParameter(it))
            }
        }
        return map
    }

    /**
     *  url跳转地址替换，ebk支持替换，xtaro支持替换
     */
    fun checkMobileConfigReplaceUrl(uri: String?): String? {
        // Both lookups receive the original uri, not each other's output, so the two tables are
        // never chained. The result is the Xtaro value if it is non-blank, else the common value
        // if it is non-blank, else the input unchanged.
        var url: String? = uri
        try {
           val urlTemp = trimToEmpty(checkCommonMobileConfigReplaceUrl(uri))
            if (!StringUtils.isNullOrWhiteSpace(urlTemp)) {
                url = urlTemp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val urlTemp2 = trimToEmpty(checkXtaroMobileConfigReplaceUrl(uri))
            if (!StringUtils.isNullOrWhiteSpace(urlTemp2)) {
                url = urlTemp2
            }
            // The trace records the original and final URL even when nothing was replaced. It is
            // skipped only if something before it in this try throws.
            EbkTraceHelper.devTraceSchemeReplace(uri, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return url
    }


    fun getOption(uri: String?): SchemeOption? {
        return mappings.firstNotNullOfOrNull { schemeEntry ->
            if (uri != null && (uri.startsWith(schemeEntry.key) || uri.startsWith("ctripebk://wireless${schemeEntry.key}"))) {
                // apply returns the same SchemeOption stored in the map after reset(uri), so every
                // call for this key receives one shared, mutated instance rather than a new one.
                schemeEntry.value.apply {
                    reset(uri)
                }
            } else {
                null
            }
        }
    }
}
