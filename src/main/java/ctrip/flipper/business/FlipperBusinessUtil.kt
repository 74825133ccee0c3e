/*
 * Central switch for dev-tool reporting: mTripToolsEnable gates every reporter getter in this
 * object and is loaded from key-value storage when the object is first initialized. The enable and
 * disable calls then write storage and the in-memory flag together. A separate app-console flag is
 * persisted the same way but re-read from storage on every query. Magnet debugging start and stop
 * are forwarded to UBTQRDebug.
 */
package ctrip.flipper.business

import com.ctrip.ubt.mobile.UBTQRDebug
import ctrip.foundation.ProguardKeep
import ctrip.foundation.storage.CTKVStorage
import kotlin.jvm.JvmStatic

@ProguardKeep
object FlipperBusinessUtil {

    // 用以控制开关是否打开，如果没有打开则不会上报。
    @Volatile
    var mTripToolsEnable: Boolean = false

    /**
     * Storage domain and key holding the persisted reporting switch, shared by init and the
     * enable/disable calls.
     */
    private const val FLIPPER_DEV_TOOLS_MMKV_DOMAIN = "flipperDevToolsMMKVDomain"
    private const val FLIPPER_DEV_TOOLS_MMKV_KEY_FUNC_ENABLE = "funcEnable"

    /**
     * Storage domain and key for the app-console switch, used only by the two console methods.
     */
    private const val APP_CONSOLE_SWITCH_DOMAIN = "appConsoleSwitchDomain"
    private const val APP_CONSOLE_OPEN_KEY = "appConsoleOpen"

    /**
     * In-memory copy of the console switch; isAppConsoleEnable overwrites it from storage on each
     * call.
     */
    private var appConsoleEnable: Boolean = false

    /**
     * Reporting follows the stored switch; when it was never set, it is on only when the TripToolPluginManager class is present at runtime.
     */
    init {
        // A ClassNotFoundException lands in the catch and yields false, so the default below
        // becomes off.
        val pluginPresent = try {
            Class.forName("ctrip.android.triptools.TripToolPluginManager");
            true
        } catch (e: Exception) {
            false
        }
        mTripToolsEnable = CTKVStorage.getInstance().getBoolean(
                FLIPPER_DEV_TOOLS_MMKV_DOMAIN,
                FLIPPER_DEV_TOOLS_MMKV_KEY_FUNC_ENABLE,
                pluginPresent
        )
    }

    private fun isFlipperDevToolsProductEnable(): Boolean {
        return CTKVStorage.getInstance().getBoolean(
                FLIPPER_DEV_TOOLS_MMKV_DOMAIN,
                FLIPPER_DEV_TOOLS_MMKV_KEY_FUNC_ENABLE,
                false
        )
    }

    @JvmStatic
    fun isTripToolsEnable(): Boolean {
        return mTripToolsEnable
    }

    @JvmStatic
    fun initHttpInfoReporter(): IHttpInfoReporter? {
        // With reporting off this returns null, which FlipperNetworkReportUtil treats as "do not
        // report".
        if (!isTripToolsEnable()) return null
        return FlipperNetworkPluginContainer.getInstance()
    }

    @JvmStatic
    fun getRNProfileReporter(): IRNProfileReporter? {
        if (!isTripToolsEnable()) return null
        return FlipperRNProfilePluginContainer.getReporter()
    }

    @JvmStatic
    fun addRNProfileMessageToCache(message: String?) {
        if (!isTripToolsEnable()) return
        FlipperRNProfilePluginContainer.queueProfile(message)
    }

    @JvmStatic
    fun enableFlipperDevToolsInProduct() {
        // Storage is written before the flag, so the next launch's init reads true even though the
        // in-memory flag is what gates this run.
        CTKVStorage.getInstance().setBoolean(
                FLIPPER_DEV_TOOLS_MMKV_DOMAIN,
                FLIPPER_DEV_TOOLS_MMKV_KEY_FUNC_ENABLE, true
        )
        mTripToolsEnable = true;
    }

    @JvmStatic
    fun disableFlipperDevToolsInProduct() {
        CTKVStorage.getInstance().setBoolean(
                FLIPPER_DEV_TOOLS_MMKV_DOMAIN,
                FLIPPER_DEV_TOOLS_MMKV_KEY_FUNC_ENABLE, false
        )
        mTripToolsEnable = false;
    }

    // 端控台相关的控制
    @JvmStatic
    fun setAppConsoleEnable(enable: Boolean) {
        // Memory and storage are both updated, and the next isAppConsoleEnable call reads the
        // value back from storage.
        appConsoleEnable = enable
        CTKVStorage.getInstance().setBoolean(
                APP_CONSOLE_SWITCH_DOMAIN,
                APP_CONSOLE_OPEN_KEY, enable
        )
    }

    // 端控台相关的控制
    @JvmStatic
    fun isAppConsoleEnable(): Boolean {
        // Storage is re-read on every call with false as the default, so the console stays off
        // until a true value has been stored.
        appConsoleEnable =
                CTKVStorage.getInstance().getBoolean(APP_CONSOLE_SWITCH_DOMAIN, APP_CONSOLE_OPEN_KEY, false)
        return appConsoleEnable
    }

    // 调试磁铁功能
    fun startMagnetDebug() {
        // UBTQRDebug receives true here; stopMagnetDebug passes false.
        UBTQRDebug.getInstance().processUBTFlipperDebug(true)
    }

    fun stopMagnetDebug() {
        UBTQRDebug.getInstance().processUBTFlipperDebug(false)
    }

}
