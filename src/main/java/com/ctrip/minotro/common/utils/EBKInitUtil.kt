/*
 * Writes three fixed device entries under the "ebk_DeviceDomain" storage domain through
 * EBKStorageUtil, after the usual PatchProxy early-return check.
 */
package com.ctrip.minotro.common.utils

import com.android.common.utils.StringUtils
import com.ctrip.minotro.common.storage.EBKStorageUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object EBKInitUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun initDeviceStorage() {
        // The method is static, so PatchProxy gets a null target and true as its fourth argument.
        if (PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 11372, arrayOf<Class<*>>()).isSupported) {
            return
        }

        AppMethodBeat.i(1508)
        EBKStorageUtil.putValue("ebk_DeviceDomain", "APP_ANDROID_CPU_ARCHITECTURE", "64bit")
        EBKStorageUtil.putValue("ebk_DeviceDomain", "APP_IS_DEBUG_PACKAGE", "F")
        // Stores "T" only when StringUtils.equalsStr reports the two fixed literals as equal;
        // otherwise it stores "F".
        EBKStorageUtil.putValue("ebk_DeviceDomain", "APP_IS_AUTOTEST_PACKAGE", if (StringUtils.equalsStr("true", "false", true)) "T" else "F")
        AppMethodBeat.o(1508)
    }

}
