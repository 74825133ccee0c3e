/*
 * Stores the referer the app was launched with and checks it against a blacklist, and on a hit
 * with the kick switch on it closes the app. setReferer keeps only non-empty values in the single
 * shared referer field, but it passes every argument to checkBlackRefer. saveLaunchRefer only runs
 * when the static-collection switch is on. It starts static feature collection, persists the
 * current referer, and then broadcasts it as an event. setReferer must run before saveLaunchRefer,
 * or the empty string is stored.
 */
package com.ctrip.minotro.common.device

import com.android.app.trace.DebugTrace
import com.android.common.utils.StringUtils
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.common.device.collector.StaticFeatureCollector
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil
import ctrip.android.basebusiness.db.CTStorage
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject
import kotlin.system.exitProcess

object AIDeviceInfoManager {

    /**
     * Starts empty, so getReferer returns "" until setReferer gets a non-empty value.
     */
    private var referer = ""

    @JvmStatic
    fun setReferer(referer: String?) {
        // A null or empty argument leaves the previous referer in place.
        if (referer != null && referer.isNotEmpty()) {
            AIDeviceInfoManager.referer = referer
        }
        checkBlackRefer(referer)
    }

    private fun collectStaticFeature() {
        ThreadUtils.runOnBackgroundThread {
            StaticFeatureCollector().reportStaticFeatures()
        }
    }

    private fun sendEvent() {
        // The referer is read when this runs, 3000 ms later, so it can differ from the value
        // stored in saveLaunchRefer.
        ThreadUtils.runOnUiThread({
            val collecterResult = JSONObject()
            collecterResult.put("refer", getReferer())
            CtripEventCenter.getInstance().sendMessage("ebk_anti_hack_refer_init", collecterResult)
        }, 3000)
    }

    fun saveLaunchRefer() {
        if (!EBKAPPSwitchUtil.isCollectStatic()) return
        collectStaticFeature()
        // Stores whatever referer holds at this moment, possibly the empty string.
        CTStorage.getInstance().set("ebk_DeviceDomain",
            "EBK_APP_LAUNCH_REFER", getReferer(), -1L, true)

        sendEvent()
    }

    fun checkBlackRefer(referer: String?) {
        // Null, empty or blank referers are never checked against the blacklist.
        if (StringUtils.isNullOrWhiteSpace(referer)) return
        val currentRefer = StringUtils.changeNullOrWhiteSpace(referer)
        val hasBlackRefer = EBKAPPSwitchUtil.isInReferBlackList(currentRefer)
        DebugTrace.traceCustomLog("checkBlackRefer", "hit:$hasBlackRefer,kickEnable:${EBKAPPSwitchUtil.isKickEnabled()}")
        // The trace above logs both flags on every check, but the app is closed only when both are
        // true.
        if (hasBlackRefer && EBKAPPSwitchUtil.isKickEnabled()) {
            // Close all activities and terminate the process
            ThreadUtils.runOnUiThread({
                // If the stack has no current activity, nothing is finished, but the process still
                // exits one second after the hit.
                ActivityStack.Instance().curr()?.finishAffinity()
                exitProcess(0)
            }, 1000)
        }
    }

    fun getReferer(): String {
        return referer
    }
}
