/*
 * Flags possible screen recording by watching for virtual displays. init fetches the
 * DisplayManager; start registers a listener on the main looper and stop removes it. Each added
 * display that getDisplay cannot return is recorded in displayMap on a background thread and sets
 * a sticky flag; removal deletes its entry. getLatestScreenRecordStatus reports whether any such
 * display remains, while hasScreenRecordBefore reports whether one was ever seen.
 */
package ctrip.android.ai.kit.device.screen

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import com.facebook.soloader.LogUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.util.concurrent.ConcurrentHashMap

object ScreenRecordMonitor {

    private const val TAG = "AIMonitor_Screen"

    /**
     * Set true once and never reset, so it stays true after the display is removed.
     */
    private var hasVirtualDisplayBefore: Boolean = false

    /**
     * Used as a set of display ids; the values are always true.
     */
    private var displayMap = ConcurrentHashMap<Int, Boolean>()

    private val mListener: DisplayManager.DisplayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            ThreadUtils.runOnBackgroundThread {
                displayManager?.let { dm ->
                    val display = dm.getDisplay(displayId)
                    if (display == null) { // 虚拟屏
                        hasVirtualDisplayBefore = true
                        displayMap[displayId] = true
                    }
                }
            }
        }

        override fun onDisplayChanged(displayId: Int) {
        }

        override fun onDisplayRemoved(displayId: Int) {
            ThreadUtils.runOnBackgroundThread {
                displayMap.remove(displayId)
            }
        }
    }

    private var displayManager: DisplayManager? = null

    init {
        try {
            // 获取 DisplayManager 服务实例
            val dm = FoundationContextHolder.getApplication()
                .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            displayManager = dm
        } catch (e: Exception) {
            // With no manager, start and stop do nothing and both status checks stay false.
            displayManager = null
            LogUtil.e(TAG, "get display manager failed!", e)
        }
    }

    fun getLatestScreenRecordStatus(): Boolean {
        return displayMap.isNotEmpty()
    }

    fun start() {
        displayManager?.registerDisplayListener(mListener, Handler(Looper.getMainLooper()))
    }

    fun stop() {
        displayManager?.unregisterDisplayListener(mListener)
    }

    fun hasScreenRecordBefore(): Boolean {
        return hasVirtualDisplayBefore
    }
}
