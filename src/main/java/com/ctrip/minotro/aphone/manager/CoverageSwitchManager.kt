/*
 * Keeps a method-coverage switch in private shared preferences across app starts. On first access,
 * the object schedules a delayed read of the remote CodeCoverageCollect config and saves its
 * enable flag. loadSwitch reads whatever an earlier save stored.
 */
package com.ctrip.minotro.aphone.manager

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.AppInfoUtil

object CoverageSwitchManager {
    @JvmField
    var isCoverageEnable = false

    /**
     * Looked up on every access rather than cached.
     */
    private val sp: SharedPreferences
        get() {
            AppMethodBeat.i(425)
            val sharedPreferences =
                FoundationContextHolder.context.getSharedPreferences("CoverageManager", Context.MODE_PRIVATE)
            AppMethodBeat.o(425)
            return sharedPreferences
        }

    init {
        AppMethodBeat.i(439)
        // Store the remote coverage switch for the next start
        Handler().postDelayed({
            AppMethodBeat.i(427)
            val model = CtripMobileConfigManager.getMobileConfigModelByCategory("CodeCoverageCollect")
            var enable = false
            if (model != null) {
                val json = model.configJSON()
                if (json != null) {
                    // A missing model, JSON or key leaves enable false, so the stored switch is
                    // overwritten with false.
                    enable = json.optBoolean("enable", false)
                }
            }
            val sp = sp
            sp.edit().putBoolean("enableMethodCoverage", enable).commit()
            AppMethodBeat.o(427)
        }, 1000)
        AppMethodBeat.o(439)
    }


    fun loadSwitch() {
        AppMethodBeat.i(418)
        val sp = sp
        // Only the main process loads the flag; other processes keep the current value.
        if (AppInfoUtil.isMainProcess(FoundationContextHolder.context)) {
            isCoverageEnable = sp.getBoolean("enableMethodCoverage", false)
        }
        AppMethodBeat.o(418)
    }
}
