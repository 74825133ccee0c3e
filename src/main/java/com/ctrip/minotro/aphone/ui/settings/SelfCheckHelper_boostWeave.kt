package com.ctrip.minotro.aphone.ui.settings

import android.net.NetworkInfo
import android.util.Log
import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider
import com.knightboost.lancet.api.annotations.Proxy
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.TargetClass

/**
 * 经隐私防火墙代理的 NetworkInfo.getType，inject 模式下读取缓存结果
 */
@Proxy
@TargetMethod(methodName = "getType")
@TargetClass("android.net.NetworkInfo")
internal fun NetworkInfo.proxyGetType(): Int {
    val privacyResult = PrivacyManager.getInstance().checkPrivacy(
        FwBaseContext.getAppContext(),
        "android.net.NetworkInfo",
        "getType"
    )
    // In listen mode the real NetworkInfo.type is returned unchanged.
    if (ActionType.listen == privacyResult) {
        return type
    }
    // In inject mode the type is served from a cache under a key of this network's own. The value
    // is stored as a string with an expiry of 60.
    if (ActionType.inject == privacyResult) {
        val cacheKey = "android.net.NetworkInfo:getType:$this"
        var cachedResult = CacheProvider.getInstance().get(cacheKey)
        if (cachedResult == null) {
            try {
                cachedResult = type.toString()
            } catch (e: Exception) {
                Log.e("NetworkInfoHook", e.toString())
                // If reading the type fails, "-1" is cached, so the failure value is also served
                // until the entry expires.
                cachedResult = "-1"
            }
            CacheProvider.getInstance().putWithExpiry(cacheKey, cachedResult, 60)
        }
        // A cached string that is not numeric would throw here, because toInt is not guarded.
        return cachedResult?.toInt() ?: -1
    }
    // Any other privacy result blocks access and reports -1, which matches neither TYPE_WIFI nor
    // TYPE_MOBILE.
    return -1
}
