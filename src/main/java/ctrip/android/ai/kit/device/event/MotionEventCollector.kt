/*
 * Records where the user touches and, when remote config turns it on, checks now and then whether
 * touches come from a virtual input device. collectMotionEventInfo installs a touch listener on
 * the base activity. Each ACTION_DOWN is queued onto the action pool and stored, with its page, in
 * a bounded list guarded by a lock; callers read that list as a copy. A touch that passes the
 * collection interval is checked on a background thread, and a positive result sets the auto-click
 * flags. If the brand_model string also hits the configured list, the user may be logged out and a
 * throttled trace is sent.
 */
package ctrip.android.ai.kit.device.event

import android.os.Build
import android.view.InputDevice
import android.view.MotionEvent

import com.ctrip.minotro.common.device.event.IDeviceIdListener
import ctrip.android.ai.kit.device.page.PageRecordMonitor
import ctrip.android.ai.kit.user.ActionDetector
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.bus.Bus
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import org.json.JSONArray

object MotionEventCollector {

    private val TAG = "AIMonitor_MotionEvent"

    /**
     * Time of the last touch that passed the collection interval check. Starting at zero lets the
     * first enabled touch through.
     */
    private var lastTouchTs = 0L
    /**
     * Throttles only the trace logging, not the logout.
     */
    private var lastReportTs = 0L

    /**
     * Set once any sampled touch is judged automated. Nothing here sets it back to false.
     */
    private var hasAutoClickBefore = false

    /**
     * Overwritten by every sampled check, so it reflects only the latest sampled touch.
     */
    private var isLatestClickIsAuto = false

    /**
     * Guards clickPositionList, which is written from the action pool and read or cleared by
     * outside callers.
     */
    private val lock = ReentrantLock()
    private val clickPositionList = LinkedList<ClickPosition>()

    /**
     * Fetched lazily once, so every setting below keeps its first value for the life of the
     * process.
     */
    private val config by lazy {
        CtripMobileConfigManager.getMobileConfigModelByCategory("MotionEventConfig")
    }

    /**
     * A missing config or key gives false, which turns sampling off.
     */
    private val enabled by lazy {
        config?.configJSON()?.optInt("enable") == 1
    }

    /**
     * Null when absent, in which case hitDeviceBrandAndModel never matches.
     */
    private val deviceBrands by lazy {
        config?.configJSON()?.optJSONArray("deviceBrand")
    }

    // 采集间隔，配置单位为秒，默认60秒
    private val collectFrequency by lazy {
        (config?.configJSON()?.optLong("collectInterval", 60L) ?: 60L) * 1000
    }

    // 上报间隔，配置单位为秒，默认60秒
    private val reportFrequency by lazy {
        (config?.configJSON()?.optLong("reportInterval", 60L) ?: 60L) * 1000
    }

    // 命中后是否登出
    private val rejectEnabled by lazy {
        config?.configJSON()?.optInt("reject") == 1
    }

    fun collectMotionEventInfo() {
        LogUtil.i(
            TAG,
            "collect motion event info config = ${config?.configJSON()}, device = ${Build.BRAND}_${Build.MODEL}"
        )
        // Built once at registration. Brand "B" and model "M" give "B_M", which is matched against
        // the configured entries.
        val deviceInfo = "${Build.BRAND}_${Build.MODEL}"
        CtripBaseActivity.setDeviceIdListener(object :
            IDeviceIdListener {
            override fun onDispatchTouchEvent(event: MotionEvent) {
                try {
                    // Time and coordinates are captured here so the queued tasks never read the
                    // event object after dispatch.
                    val currentTs = System.currentTimeMillis()
                    //记录页面信息
                    val curPageEvent = PageRecordMonitor.curPageEvent
                    val rawX = event.rawX
                    val rawY = event.rawY
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        ActionDetector.actionSingleThreadPool.submit(Runnable {
                            lock.withLock {
                                // Sliding window: once the list holds clickWindowSize entries, the
                                // oldest is dropped before each add.
                                if (clickPositionList.size >= ActionDetector.clickWindowSize) {
                                    clickPositionList.removeFirst()
                                }
                                clickPositionList.add(
                                    ClickPosition(
                                        rawX,
                                        rawY,
                                        currentTs,
                                        curPageEvent?.pageName,
                                        curPageEvent?.pageUrl
                                    )
                                )
                            }
                        })
                    }
                    // With a 60 s interval, a touch at 100000 ms passes, one at 130000 is skipped
                    // and one at 161000 passes. The check is strictly greater than the interval.
                    if (enabled && currentTs - lastTouchTs > collectFrequency) {
                        lastTouchTs = currentTs
                        // Copies the device id and the first pointer's tool type for use by the
                        // background task.
                        val deviceId = event.deviceId
                        val toolType = event.getToolType(0)
                        ThreadUtils.runOnBackgroundThread(Runnable {
                            try {
                                if (!detectVirtualMaliciousClick(
                                        EventInfo(
                                            deviceId = deviceId,
                                            toolType = toolType
                                        )
                                    )
                                ) {
                                    // A clean sample resets only the latest flag, never the
                                    // historical one.
                                    isLatestClickIsAuto = false
                                    return@Runnable
                                }
                                hasAutoClickBefore = true
                                isLatestClickIsAuto = true
                                // The flags are set on any positive check. Logout and reporting
                                // also require a listed device.
                                if (!hitDeviceBrandAndModel(deviceInfo, deviceBrands)) return@Runnable
                                // 命中设备清单：按配置登出，并限频上报
                                if (rejectEnabled) {
                                    // Runs on every positive sample of a listed device and is not
                                    // limited by reportFrequency.
                                    Bus.callData(null, "login/logOut", "userlogout")
                                }
                                val params: MutableMap<String, Any> = LinkedHashMap()
                                params["model"] = deviceInfo
                                params["rejectEnabled"] = rejectEnabled
                                // With a 60 s report interval, a second hit 40 s later still logs
                                // out when rejectEnabled is set, but sends no trace.
                                if (System.currentTimeMillis() - lastReportTs > reportFrequency) {
                                    lastReportTs = System.currentTimeMillis()
                                    UBTLogUtil.logDevTrace(
                                        "o_bbz_reject_motion_event",
                                        params
                                    )
                                }
                            } catch (e: Exception) {
                                LogUtil.e(TAG, "detectVirtualMaliciousClick failed!", e)
                            }
                        })
                    }
                } catch (thr: Throwable) {
                    // Any failure is logged and swallowed, so touch dispatch continues.
                    LogUtil.e(TAG, "collect motion event failed!", thr)
                }
            }
        })
    }

    /**
     * Returns false when the id has no InputDevice.
     */
    private fun detectVirtualMaliciousClick(eventInfo: EventInfo): Boolean {
        var result = false
        // 获取设备实例
        val device = InputDevice.getDevice(eventInfo.deviceId)

        if (device != null) {
            // 检查设备的sources、类型以及是否为虚拟设备
            val sources = device.sources
            val virtualDevice = device.isVirtual
            val keyboardType = device.keyboardType
            val toolType = eventInfo.toolType
            // sources 同时包含键盘和方向键，且不包含触摸屏
            val isHasTouchScreen =
                (sources and InputDevice.SOURCE_KEYBOARD) != 0 &&
                        (sources and InputDevice.SOURCE_DPAD) != 0 &&
                        (sources and InputDevice.SOURCE_TOUCHSCREEN) == 0
            // Both branches require a virtual device with that source pattern. One also needs an
            // alphabetic keyboard type and the other a finger tool type, so either trait is
            // enough.
            result = when {
                //条件1 满足上述 sources && keyboardType 为 2 && 设备是虚拟设备
                isHasTouchScreen && keyboardType == InputDevice.KEYBOARD_TYPE_ALPHABETIC && virtualDevice -> {
                    true
                }
                //条件2 设备是虚拟设备 && 触摸点类型为手指 && 满足上述 sources
                virtualDevice && toolType == MotionEvent.TOOL_TYPE_FINGER && isHasTouchScreen -> {
                    true
                }

                else -> false
            }
        }
        return result
    }

    /**
     * 判断 品牌_型号 是否包含配置清单中的任一项
     */
    private fun hitDeviceBrandAndModel(brandAndModel: String, data: JSONArray?): Boolean {
        // Substring match: an entry "Brand_Mod" hits "Brand_Model1". The first hit stops the loop.
        var pass = false
        if (data != null) {
            for (i in 0 until data.length()) {
                val temp = data.optString(i)
                if (brandAndModel.contains(temp)) {
                    pass = true
                    break
                }
            }
        }
        return pass
    }

    /**
     * Copied under the lock so callers can iterate freely. Later clicks do not change the returned
     * list.
     */
    fun getCopiedMotionEvent(): List<ClickPosition> {
        lock.withLock {
            return clickPositionList.toList()
        }
    }

    fun getLatestAutoClickStatus() = isLatestClickIsAuto

    fun hasAutoClickBefore() = hasAutoClickBefore

    /**
     * Empties only the positions. Both auto-click flags keep their values.
     */
    fun clear() {
        lock.withLock {
            clickPositionList.clear()
        }
    }

}
