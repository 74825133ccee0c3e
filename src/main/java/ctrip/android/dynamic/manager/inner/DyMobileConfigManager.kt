/*
 * Reads the dynamicLoadSDKConfig mobile config, traces its JSON and parses the sdkLoadConfigList
 * string into SDKConfigInfo entries with fastjson. It returns the first entry that matches the
 * requested SDK, ABI and version and has a non-empty url and md5.
 */
package ctrip.android.dynamic.manager.inner

import com.alibaba.fastjson.JSON
import ctrip.android.dynamic.bean.SDKConfigInfo
import ctrip.android.dynamic.util.DynamicTraceUtil
import ctrip.android.service.mobileconfig.CtripMobileConfigManager

/**
 * Desc: 动态加载 - 获取远程配置
 */
object DyMobileConfigManager {

    private const val MOBILE_CONFIG_MODEL_NAME = "dynamicLoadSDKConfig"

    fun getSDKConfigInfo(abiName: String, sdkName: String, version: String): SDKConfigInfo? {
        val mobileConfigModel =
            CtripMobileConfigManager.getMobileConfigModelByCategory(MOBILE_CONFIG_MODEL_NAME)
        var list = emptyList<SDKConfigInfo>()
        val jsonConfig = mobileConfigModel?.configJSON()
        // 埋点 输出配置
        DynamicTraceUtil.traceMCDSDKConfigInfo(
            abiName,
            sdkName,
            version,
            jsonConfig?.toString()
        )
        if (mobileConfigModel?.configJSON() != null) {
            val jsonStr = mobileConfigModel.configJSON()?.optString("sdkLoadConfigList")
            // A missing or empty list string leaves the list empty, so the lookup returns null.
            if (!jsonStr.isNullOrEmpty()) {
                list = JSON.parseArray(jsonStr, SDKConfigInfo::class.java)
            }
        }
        // The infix and does not short-circuit, so every condition is evaluated, and the first
        // match in list order wins.
        return list.find { configInfo ->
            ((configInfo.sdkName == sdkName) and
                    (configInfo.abiName == abiName) and
                    (configInfo.version == version) and
                    !configInfo.url.isNullOrEmpty() and
                    !configInfo.md5.isNullOrEmpty())
        }
    }
}
