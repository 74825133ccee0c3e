/*
 * Decides when the main screen's initial load callback runs on the UI thread. When the
 * EBKAPPSwitchUtil close-delay switch is on, it runs at once. Otherwise it runs after the
 * configured home delay on the first open, tracked by a flag in Storage, and at once on later
 * opens. scheduleInit checks the switch first, then reads the flag and writes it before posting
 * the callback. Each branch taken is logged through DebugTrace under one tag.
 */
package com.ctrip.minotro.aphone.ui.homev2

import android.content.Context
import com.android.app.trace.DebugTrace
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.threadUtils.ThreadUtils

class EBKMainInitFragmentHelper(private val context: Context) {

    private val appContext = context.applicationContext

    private fun getScheduleDelay(): Long {
        AppMethodBeat.i(620)
        // Negative configured times are clamped, so -500 becomes a 0 ms delay.
        val k = EBKAPPSwitchUtil.getHomeDelayTime().coerceAtLeast(0).toLong()
        AppMethodBeat.o(620)
        return k
    }

    private fun isFirstOpen540(): Boolean {
        AppMethodBeat.i(630)
        // The flag defaults to false when absent, so this returns true until markFirstOpen540 has
        // stored true.
        val b = !Storage.getBoolean(appContext, "main_fragment_first_open_540", false)
        AppMethodBeat.o(630)
        return b
    }

    private fun markFirstOpen540() {
        AppMethodBeat.i(635)
        Storage.putBoolean(appContext, "main_fragment_first_open_540", true)
        AppMethodBeat.o(635)
    }

    private fun logInitBranch(
        branch: String,
        delayMs: Long,
        isFirstOpen540: Boolean,
        closeHomeDelaySwitch: Boolean,
    ) {
        AppMethodBeat.i(647)
        DebugTrace.logDebugInfo(
            MAIN_INIT_DELAY_TAG,
            mapOf(
                "branch" to branch,
                "delayMs" to delayMs,
                "isFirstOpen540" to isFirstOpen540,
                "closeHomeDelaySwitch" to closeHomeDelaySwitch,
                "appVersion" to APP_VERSION,
            ),
        )
        AppMethodBeat.o(647)
    }

    fun logBranch(branch: String) {
        AppMethodBeat.i(655)
        DebugTrace.logDebugInfo(
            MAIN_INIT_DELAY_TAG,
            mapOf(
                "branch" to branch,
                "appVersion" to APP_VERSION,
            ),
        )
        AppMethodBeat.o(655)
    }

    fun scheduleInit(onLoad: () -> Unit) {
        AppMethodBeat.i(615)
        when {
            EBKAPPSwitchUtil.isCloseHomeDelaySwitch() -> {
                // This path never reads or writes the stored flag, so a later open with the switch
                // off still counts as a first open.
                logInitBranch(SWITCH_CLOSE_HOME_DELAY_BRANCH, 0, false, true)
                ThreadUtils.runOnUiThread({ onLoad() }, 0)
            }

            else -> {
                val firstOpen540 = isFirstOpen540()
                val delay = if (firstOpen540) getScheduleDelay() else 0L
                // The flag is written before the delayed callback runs, so the delay applies to
                // one open only, even if that callback never runs.
                if (firstOpen540) markFirstOpen540()
                logInitBranch(
                    if (firstOpen540) FIRST_OPEN_540_BRANCH else DIRECT_LOAD_BRANCH,
                    delay,
                    firstOpen540,
                    false,
                )
                // With a home delay time of 1500, the first open runs onLoad after 1500 ms, and
                // later opens run it after 0 ms.
                ThreadUtils.runOnUiThread({ onLoad() }, delay)
            }
        }
        AppMethodBeat.o(615)
    }

    companion object {
        private const val MAIN_INIT_DELAY_TAG = "main_init_fragment_delay"

        /**
         * These public branch names are not used inside this class; logBranch accepts any string.
         */
        const val SCHEDULE_INIT_UNSAFE = "schedule_init_unsafe"
        const val LOAD_INIT_UNSAFE = "load_init_unsafe"
        const val LOAD_INIT_FRAGMENT_EXISTS = "load_init_fragment_exists"
        const val LOAD_INIT_FRAGMENT_NORMAL = "load_init_fragment_normal"
        private const val FIRST_OPEN_540_BRANCH = "first_open_540_delay"
        private const val DIRECT_LOAD_BRANCH = "direct_load"
        private const val SWITCH_CLOSE_HOME_DELAY_BRANCH = "switch_close_home_delay"
        /**
         * This fixed string is logged with every entry and is not read from the installed package.
         */
        private const val APP_VERSION = "5.40.0"
    }
}
