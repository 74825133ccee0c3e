/*
 * Reads the "CTVideoPlayerFloatingConfig" category from CtripMobileConfigManager and answers two
 * questions from it: whether the floating player is switched off, and whether a page code is on
 * its blacklist. The config is fetched and parsed again on every call, and nothing is cached. Any
 * lookup or parse failure ends as null or false, so a missing or broken config keeps the feature
 * on and dismisses nothing. Each method first calls PatchProxy.proxy and returns that result
 * instead when isSupported is true.
 */
package ctrip.base.ui.videofloating

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.base.ui.videofloating.model.CTVideoPlayerFloatingMCDConfigModel

object CTVideoPlayerFloatingMCDConfig {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun getMobileConfigJSONObject(): JSONObject? {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35853, arrayOfNulls<Class<*>?>(0))
        if (result.isSupported) {
            return result.result as JSONObject?
        }
        // The try covers both the category lookup and the parse, so an exception from either
        // returns null.
        try {
            val configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CTVideoPlayerFloatingConfig")
            return JSON.parseObject(configModel.configContent)
        } catch (e: Exception) {
            return null
        }
    }

    fun isClose(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35855, arrayOfNulls<Class<*>?>(0))
        if (result.isSupported) {
            return result.result as Boolean
        }
        val jsonObject = getMobileConfigJSONObject()
        // Null when the config could not be read, or when it has no "close" key.
        val isClose = jsonObject?.getBoolean("close")
        // Only an explicit true counts as closed; a missing or false value keeps the floating
        // player allowed.
        return if (isClose != null && isClose) {
            true
        } else false
    }

    fun needDismiss(pageCode: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(pageCode), this, changeQuickRedirect, false, 35854, arrayOf<Class<*>?>(String::class.java))
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null or empty page code can never match a blacklist entry.
        if (pageCode == null || pageCode.isEmpty()) {
            return false
        }
        try {
            val jsonObject = getMobileConfigJSONObject()
            // The JSONObject is turned back into text and bound to the model, so that blackList
            // can be read as typed entries with pageid.
            val config = JSON.parseObject(jsonObject?.toJSONString(), CTVideoPlayerFloatingMCDConfigModel::class.java)
            if (config != null && config.blackList != null && !config.blackList.isEmpty()) {
                val blackList = config.blackList
                if (blackList != null && !blackList.isEmpty()) {
                    for (ite in blackList) {
                        // An exact string match on the first entry is enough; for example, pageid
                        // "A1" matches pageCode "A1" but not "a1".
                        if (ite?.pageid != null && ite.pageid == pageCode) return true
                    }
                }
            }
        } catch (e: Exception) {
            // A failure is only logged, and the method then returns false, so the window stays
            // open.
            e.printStackTrace()
        }
        return false
    }
}
