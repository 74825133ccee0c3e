/*
 * Replaces Settings.Secure.getString with a version gated by the privacy manager. A listen verdict
 * reads the real setting. An inject verdict serves android_id from a timed cache, filling the
 * cache on a miss. Every other case returns an empty string.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.content.ContentResolver
import android.provider.Settings
import android.util.Log
import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider
import com.knightboost.lancet.api.annotations.Proxy
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.TargetClass

object SettingsSecureProxy {

    @Proxy
    @TargetMethod(methodName = "getString")
    @TargetClass("android.provider.Settings\$Secure")
    @JvmStatic
    fun proxyGetSecureString( contentResolver: ContentResolver,  key: String): String? {
        // Starts as "", so a verdict other than listen or inject, or an inject call for any key
        // but android_id, returns "".
        var ret: String? = ""
        val type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.provider.Settings\$Secure", "getString");
        if (ActionType.listen.equals(type)) {
            ret = Settings.Secure.getString(contentResolver, key);
        } else if (ActionType.inject.equals(type)) {
            if ("android_id".equals(key)) {
                // The cache key leaves out the setting key; this holds only because android_id is
                // the one key that reaches this branch.
                ret = CacheProvider.getInstance().get("android.provider.Settings\$Secure" + ":" + "getString");
                if (ret == null) {
                    try {
                        ret = Settings.Secure.getString(contentResolver, key);
                    } catch ( e: Exception) {
                        Log.e("SettingsHook", e.toString());
                        // A failed read caches "", so calls within the expiry return it without
                        // reading the setting again.
                        ret = "";
                    }
                    CacheProvider.getInstance().putWithExpiry("android.provider.Settings\$Secure" + ":" + "getString",
                            ret, 60);
                }
            }
        }
        return ret;
    }

}
