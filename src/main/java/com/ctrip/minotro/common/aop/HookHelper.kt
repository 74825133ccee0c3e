/*
 * Asks the user before dialing a tel link and, on consent, opens the link itself. promptAndOpenUrl
 * shows the call alert. An answer of 1 records agreement in device storage and hands the URL to
 * openUrl, which builds an ACTION_VIEW intent and starts it from the current activity through
 * startActivityWithIntent. The React Native promise is resolved true after starting, resolved
 * false when consent is refused, and rejected for an empty URL or a parse failure.
 */
package com.ctrip.minotro.common.aop

import android.content.Intent
import android.net.Uri
import com.ctrip.minotro.common.constant.HookKey
import com.ctrip.minotro.common.constant.StorageDomain
import com.ctrip.minotro.common.utils.EBKDialogHelper
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JSApplicationIllegalArgumentException
import com.facebook.react.bridge.Promise
import ctrip.android.basebusiness.db.CTStorage
import ctrip.foundation.FoundationContextHolder
import kotlin.jvm.JvmStatic

/**
 * Hook助手
 */
object HookHelper {

    private fun openUrl(url: String?, promise: Promise?) {
        if (url.isNullOrEmpty()) {
            promise?.reject(JSApplicationIllegalArgumentException("Invalid URL: $url"))
            return
        }
        try {
            // normalizeScheme lowercases the scheme, so TEL:123 resolves the same way as tel:123.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme())
            startActivityWithIntent(intent, false)
            promise?.resolve(true)
        } catch (ex: java.lang.Exception) {
            promise?.reject(JSApplicationIllegalArgumentException("Could not open URL '" + url + "': " + ex.message))
        }
    }

    private fun startActivityWithIntent(intent: Intent, useNewTaskFlag: Boolean) {
        try {
            val currentActivity = FoundationContextHolder.getCurrentActivity()
            val pkgName = currentActivity.packageName
            val pm = currentActivity.packageManager
            // Without a package manager, the intent's explicit component, if any, decides the
            // target. An intent that resolves to nothing yields an empty package name, which
            // differs from this app's name and so also gets NEW_TASK.
            val componentName = if (pm == null) intent.component else intent.resolveActivity(pm)
            val resolvePkgName = componentName?.packageName ?: ""
            // A tel link handled by a dialer in another package runs in its own task. An intent
            // that stays in this package joins the current task unless the caller forces a new
            // one.
            if (useNewTaskFlag || pkgName != resolvePkgName) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            currentActivity.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun promptAndOpenUrl(url: String, promise: Promise?) {
        EBKDialogHelper.showCallPhoneAlert(object : Callback {
            override fun invoke(vararg data: Any?) {
                try {
                    if (data.isNotEmpty()) {
                        val agree = data[0]
                        // Only an Int 1 counts as consent; any other answer resolves the promise
                        // with false.
                        if (agree is Int && agree == 1) {
                            // Stores T so the openURL hook in UBTKotlinHook stops prompting for
                            // later tel links.
                            CTStorage.getInstance().set(
                                StorageDomain.DEVICE_STORAGE_DOMAIN,
                                HookKey.SHOW_CALL_ALERT_AGREED_KEY,
                                "T",
                                -1L,
                                true
                            )
                            openUrl(url, promise)
                            return
                        }
                    }
                    promise?.resolve(false)
                } catch (ignored: Exception) {
                }
            }
        })
    }
}
