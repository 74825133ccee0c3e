package ctrip.android.basebusiness.remote.triptools

import android.util.Pair
import ctrip.android.basebusiness.debug.CtripFloatDebugView
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.lang.ref.WeakReference

/**
 * Keeps the web tool's floating icon of the current page and shows the connection state on it:
 * full opacity while connected, half while not.
 */
object WebDevFloatViewManger {
    /**
     * Weak, so a closed page's float view can still be collected.
     */
    private var floatViewRef: WeakReference<CtripFloatDebugView>? = null
    private var connected = false

    @JvmStatic
    fun holdDevtoolFloat(view: CtripFloatDebugView) {
        floatViewRef = WeakReference(view)
        // Applies the last known state at once, so a newly held view shows it without waiting for
        // a callback.
        updateFloatView()
    }

    @JvmStatic
    fun registerWebToolConnetState() {
        TripToolsManager.registerTripToolsConnectStatusByReflect(object : TripToolsManager.TripToolsStatusListener {
            override fun connectStatusCallback(status: Pair<Boolean, String>?) {
                LogUtil.d("devtool-float", "connectStatus:${status?.first} ${status?.second}")
                // A null status counts as disconnected.
                connected = status?.first == true
                // The alpha is set on the UI thread, whatever thread delivers the status.
                ThreadUtils.runOnUiThread { updateFloatView() }
            }
        })
    }

    private fun updateFloatView() {
        floatViewRef?.get()?.imageView?.alpha = if (connected) 1f else 0.5f
    }
}
