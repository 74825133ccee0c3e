/*
 * Decides whether the image editor adapts its layout for wide screens. needAdapterWidescreen reads
 * the mobile config of category "imagesdit". If the config's JSON content holds the key
 * needAdapterWidescreen, that value is returned. Otherwise, or when reading throws, the method
 * falls back to ImageEditorExternalApiProvider.isSpecialStyle().
 */
package ctrip.base.ui.imageeditor.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.base.ui.imageeditor.externalapi.ImageEditorExternalApiProvider

object CTImageEditorMCDConfig {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    fun needAdapterWidescreen(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0), this, changeQuickRedirect, false, 33429, arrayOfNulls<Class<*>?>(0)
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        val specialStyle = ImageEditorExternalApiProvider.isSpecialStyle()
        try {
            val mobileConfigModelByCategory: CtripMobileConfigManager.CtripMobileConfigModel? =
                CtripMobileConfigManager.getMobileConfigModelByCategory("imagesdit")
            if (mobileConfigModelByCategory != null) {
                val config: JSONObject =
                    JSON.parseObject(mobileConfigModelByCategory.configContent)
                val key = "needAdapterWidescreen"
                // containsKey separates a missing key from false; {"needAdapterWidescreen":false}
                // returns false even when specialStyle is true.
                if (config.containsKey(key)) {
                    return config.getBooleanValue(key)
                }
            }
        } catch (e: Exception) {
            // Malformed configContent lands here and the method falls through to specialStyle.
            e.printStackTrace()
        }
        return specialStyle
    }
}
