/*
 * Shows or hides the IM loading dialog for an activity by passing a visible flag to the shared
 * IMLoadingManager instance, and does nothing when the activity is null.
 */
package com.chat.helper

import android.app.Activity
import com.chat.map.IMLoadingManager
import com.tencent.matrix.trace.core.AppMethodBeat

object EbkChatLoadingHelper {
    /**
     * 显示 loading
     */
    @JvmStatic
    fun showLoading(activity: Activity?) {
        AppMethodBeat.i(85)
        // The early return still calls the matching AppMethodBeat.o, so the trace begin and end
        // markers stay paired on every exit path.
        if (activity == null) {
            AppMethodBeat.o(85)
            return
        }
        IMLoadingManager.instance().refreshLoadingDialog(activity, true)
        AppMethodBeat.o(85)

    }
    /**
     * 消失 loading
     */
    @JvmStatic
    fun hideLoading(activity: Activity?) {
        AppMethodBeat.i(90)

        if (activity == null) {
            AppMethodBeat.o(90)
            return
        }
        IMLoadingManager.instance().refreshLoadingDialog(activity, false)
        AppMethodBeat.o(90)

    }
}
