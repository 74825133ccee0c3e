/*
 * Stands in for TelephonyManager.getPhoneCount under the lancet proxy annotations.
 * PrivacyManager's verdict picks the answer: listen calls the real method, inject serves a cached
 * value, and any other verdict returns 0. DeviceUtils.hasSimCard calls getPhoneCountHook directly.
 */
package ctrip.android.sephone.apiutils.device

import android.telephony.TelephonyManager
import android.util.Log
import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider
import com.knightboost.lancet.api.annotations.Proxy
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.TargetClass

object DeviceUtilsBoostWeave {
    @Proxy
    @TargetMethod(methodName = "getPhoneCount")
    @TargetClass("android.telephony.TelephonyManager")
    @JvmStatic
    fun getPhoneCountHook(manager: TelephonyManager): Int {
        val type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.telephony.TelephonyManager", "getPhoneCount")
        if (ActionType.listen == type) {
            return manager.getPhoneCount()
        } else if (ActionType.inject == type) {

            // On a cache miss, the real count is fetched, or "0" on error. It is stored with
            // expiry 60 under the same key.
            var phoneCount = CacheProvider.getInstance().get("android.telephony.TelephonyManager:getPhoneCount")
            //缓存未命中时调用真实方法，并把结果写回缓存
            if (phoneCount == null) {
                phoneCount = try {
                    val phoneCount: Int = manager.getPhoneCount()
                    phoneCount.toString()
                } catch (ex: java.lang.Exception) {
                    Log.e("TelephonyManagerHook", ex.toString())
                    "0"
                }
                CacheProvider.getInstance().putWithExpiry("android.telephony.TelephonyManager:getPhoneCount", phoneCount, 60)
            }
            // The cached value is a string, so it is parsed back to Int here.
            return phoneCount.toInt()
        }
        return 0
    }
}
