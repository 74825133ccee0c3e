/*
 * Lancet weaving hooks inserted into React Native's IntentModule.openURL and into two UbtLogger
 * methods. Origin.callVoid() runs the target's own body, and returning without calling it skips
 * that body. The openURL hook routes tel links through HookHelper's consent prompt until the user
 * agrees. The logger hooks silence reports, and the traces of selected pages, in MCD release
 * packages.
 */
package com.ctrip.minotro.common.aop

import com.android.common.utils.StringUtils
import com.ctrip.minotro.common.constant.HookKey
import com.ctrip.minotro.common.constant.StorageDomain
import com.ctrip.minotro.common.storage.Storage
import com.facebook.react.bridge.Promise
import com.knightboost.lancet.api.Origin
import com.knightboost.lancet.api.Scope
import com.knightboost.lancet.api.annotations.Insert
import com.knightboost.lancet.api.annotations.TargetClass
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.Weaver
import ctrip.android.basebusiness.db.CTStorage
import ctrip.android.basebusiness.env.Package.isMCDReleasePackage

@Weaver
class UBTKotlinHook {

    /**
     * IntentModule Hook openUrl
     */
    @Insert
    @TargetClass(scope = Scope.SELF, value = "com.facebook.react.modules.intent.IntentModule")
    @TargetMethod(methodName = "openURL")
    fun hookOpenUrl(url: String, promise: Promise?) {
        // URLs without a tel: part go straight to the original openURL.
        if (!StringUtils.containsStr(url, "tel:", true)) {
            Origin.callVoid()
            return
        }
        try {
            val showCallAlertEnabled = Storage.isCallTelAlertEnabled()
            // True while the stored flag is still the default F, meaning no consent has written T
            // yet. For example, with alerts enabled the first tel link is prompted, and after the
            // user agrees the next one is not.
            val showCallAlertAgree = StringUtils.equalsStr(
                CTStorage.getInstance().get(StorageDomain.DEVICE_STORAGE_DOMAIN, HookKey.SHOW_CALL_ALERT_AGREED_KEY, "F", true),
                "F",
                true
            )
            if (showCallAlertEnabled && showCallAlertAgree) {
                HookHelper.promptAndOpenUrl(url, promise)
            } else {
                // With alerts off or consent already stored, the original opens the link without a
                // prompt.
                Origin.callVoid()
            }
        } catch (ex: Exception) {
        }
    }

    @Insert(mayCreateSuper = true)
    @TargetClass(scope = Scope.SELF, value = "com.ctrip.ibu.localization.log.UbtLogger")
    @TargetMethod(methodName = "report")
    fun hookUbtLoggerReport(tag: String, throwable: Throwable?, extraData: Map<String, Any?>?) {
        //release包直接跳过UbtLogger的report打印
        if (isMCDReleasePackage() && UBTLogUtilHook.enabled) {
            return
        } else {
            Origin.callVoid()
        }
    }

    @Insert(mayCreateSuper = true)
    @TargetClass(scope = Scope.SELF, value = "com.ctrip.ibu.localization.log.UbtLogger")
    @TargetMethod(methodName = "trace")
    fun hookUbtLoggerTrace(tag: String, data: Map<String, Any?>?) {

        //release包屏蔽UbtLogger某些页面的trace
        if (isMCDReleasePackage() && UBTLogUtilHook.storedPages.contains(tag)) {
            // A tag listed in UBTLogUtilHook.storedPages has its trace dropped. Other tags, and
            // all tags outside release packages, trace as usual.
            return
        } else {
            Origin.callVoid()
        }
    }
}
