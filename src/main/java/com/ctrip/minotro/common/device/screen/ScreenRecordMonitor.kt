/*
 * Watches the device's displays and treats a newly added display that the DisplayManager cannot
 * return as a sign of screen recording. startMonitoring registers the listener on the main looper.
 * Each callback then moves its work to a background thread, which records the display id, sets
 * isRecording, posts an event and writes a debug trace. Removed displays drop out of the id map
 * that hasVirtualDisplays reads.
 */
package com.ctrip.minotro.common.device.screen

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import com.android.app.trace.DebugTrace
import com.android.common.utils.JSONUtils
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 屏幕录制监控工具
 * Android 系统没有检测屏幕录制的接口,当录屏时会创建一个虚拟显示器, 通过虚拟显示器来使用设备屏幕内容录制。
 */
object ScreenRecordMonitor {
    private val TAG = "AIMonitor_Screen"
    // 虚拟显示器的标识
    private val virtualDisplayIds = ConcurrentHashMap<Int, Boolean>()
    // 是否正在录制
    var isRecording = false
        /**
         * Written only from the background task in onDisplayAdded, where it is set to true;
         * callers can read it but not change it.
         */
        private set
    // DisplayManager
    private var displayManager: DisplayManager? = null

    /**
     * Runs once on first use; if the service lookup throws, displayManager stays null and the safe
     * calls in startMonitoring, stopMonitoring and onDisplayAdded skip their work.
     */
    init {
        try {
            displayManager = FoundationContextHolder.application.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        } catch (e: Exception) {
            displayManager = null
            LogUtil.e(TAG, "get display manager failed!", e)
        }
    }

    // 显示器监听器
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            ThreadUtils.runOnBackgroundThread(object :Runnable{
                override fun run() {
                    val manager = displayManager
                    // A display id reported as added but giving null from getDisplay counts as a
                    // recording; a display that can be looked up is ignored.
                    val display = manager?.getDisplay(displayId)
                    // 通过 Display 校验
                    if (manager != null && display == null) {
                        isRecording = true
                        virtualDisplayIds[displayId] = true
                        // 上报监测结果
                        this@ScreenRecordMonitor.reportScreenRecord()
                        // 跟踪监测
                        this@ScreenRecordMonitor.traceDetection(isRecording, displayId)
                    }
                }
            })
        }

        override fun onDisplayRemoved(displayId: Int) {
            ThreadUtils.runOnBackgroundThread(object :Runnable{
                override fun run() {
                    // Once no recorded ids remain, hasVirtualDisplays returns false, while
                    // isRecording keeps its value.
                    virtualDisplayIds.remove(displayId)
                }
            })
        }

        override fun onDisplayChanged(displayId: Int) {
        }
    }

    /**
     * 开始监控
     */
    @JvmStatic
    fun startMonitoring() {
        // 开关未开启时不执行检测
        if (!EBKAPPSwitchUtil.isScreenRecordStart) {
            return
        }
        // 基于 Android 的 DisplayManager 机制,监听显示器的来检测屏幕录制
        displayManager?.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
    }

    /**
     * 检测是否存在虚拟显示器
     */
    fun hasVirtualDisplays(): Boolean {
        return virtualDisplayIds.isNotEmpty()
    }

    /**
     * 停止监控
     */
    fun stopMonitoring() {
        displayManager?.unregisterDisplayListener(displayListener)
    }

    /**
     * 上报监控结果
     */
    fun reportScreenRecord() {
        val json = JSONObject()
        // The payload is an empty JSON object, so listeners learn only the event name.
        CtripEventCenter.getInstance().sendMessage("ebk_anti_hack_detectScreenRecord", json)
    }

    /**
     * 跟踪监测
     */
    fun traceDetection(hasVirtualDisplayBefore:Boolean, displayId:Int) {
        // Any failure while building or writing the trace is swallowed; the first argument comes
        // from isRecording, which is true at the call site.
        try {
            val debugTraceMap = linkedMapOf<String, Any>()
            debugTraceMap.put("hasVirtualDisplayBefore", hasVirtualDisplayBefore)
            debugTraceMap.put("displayId", displayId)
            DebugTrace.traceCustomLog("detectScreenRecord", JSONUtils.toJson(debugTraceMap))
        } catch (e: Exception) {}
    }
}
