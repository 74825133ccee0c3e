/*
 * Serves remote configuration values (auto-accept hint text, allowed call hours, feature switches,
 * RN channel list, push-to-in-app flag) read from Storage. Each value sits in a Kotlin lazy, so it
 * is read once on first access and then kept for the life of the process. The read functions cast
 * the raw Storage value. The safeGet wrappers catch exceptions and log them. The load functions
 * then apply defaults: false for switches, a fixed hint text, 8 and 23 for call hours. RN channels
 * have no default.
 */
package com.ctrip.minotro.common.storage

import com.android.kotlinEx.log
import org.json.JSONArray

/** 
 * ebkConfigure 配置的读取入口，读取失败或取不到合法值时使用默认值
 * */
object EbkConfigure {
    // 自动接单的提示文案
    private val orderAutoText: Lazy<String> = lazy { loadAutoOrderText() }

    // 可以交单的最小时间
    private val minCallTime: Lazy<Int> = lazy { loadMinCallTime() }

    // 可以交单的最大时间
    private val maxCallTime: Lazy<Int> = lazy { loadMaxCallTime() }

    // 数据统计的开关
    private val showStatistics: Lazy<Boolean> = lazy { loadShowStatistics() }
    // 直通车的开关
    private val showThroughTrain: Lazy<Boolean> = lazy { loadShowThroughTrain() }
    // 竞价的开关
    private val showBidding: Lazy<Boolean> = lazy { loadShowBidding() }
    // 去哪儿开关
    private val showQunar: Lazy<Boolean> = lazy { loadShowQunar() }
    // RN需要渲染的channel
    private val rnChannels: Lazy<JSONArray> = lazy { loadRnChannelsSafe() }
    // push消息是否转成应用内消息
    private val pushInAppEnable: Lazy<Boolean> = lazy{ loadPushInAppEnable() }

    /*****************************系列普通的内容调用接口***********************************************/
    fun getOrderAutoText(): String = orderAutoText.value

    /**
     * JvmStatic lets Java callers write EbkConfigure.getMinCallTime() without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getMinCallTime(): Int = minCallTime.value
    @JvmStatic
    fun getMaxCallTime(): Int = maxCallTime.value

    fun isShowStatistics(): Boolean = showStatistics.value

    fun isShowThroughTrain(): Boolean = showThroughTrain.value

    @JvmStatic
    fun isShowBidding(): Boolean = showBidding.value

    fun isShowQunar(): Boolean = showQunar.value

    fun getRnChannels(): JSONArray = rnChannels.value
    /**
     * The return type is inferred as Boolean from the lazy.
     */
    fun isPushInAppEnable() = pushInAppEnable.value

    /********************************异常保护，出错时记录日志********************************************************/
    private fun safeGetString(callback: () -> String?): String? {
        // Catching Exception also covers the cast failures thrown by the read functions when the
        // stored value is null or of another type.
        return try {
            callback()
        } catch (e: Exception) {
            // Only non-null messages are logged; the exception itself is dropped.
            e.message?.log()
            null
        }
    }

    private fun safeGetBoolean(callback: () -> Boolean): Boolean {
        return try {
            callback()
        } catch (e: Exception) {
            e.message?.log()
            // A missing or wrongly typed switch therefore reads as off.
            false
        }
    }

    private fun safeGetJsonArray(callback: () -> JSONArray?): JSONArray? {
        return try {
            callback()
        } catch (e: Exception) {
            e.message?.log()
            null
        }
    }

    /******************************read,从Storage读取原始值******************************************************/
    private fun readOrderAutoText(): String = Storage.getEbkConfig("orderAutoText") as String
    /**
     * A null or non-Boolean value makes this cast throw, which safeGetBoolean turns into false.
     */
    private fun readShowStatistics(): Boolean =
        Storage.getEbkConfig("isShowStatistics") as Boolean
    private fun readShowThroughTrain(): Boolean = Storage.getEbkConfig("isShowThroughTrain") as Boolean
    private fun readShowBidding(): Boolean = Storage.getEbkConfig("isShowBidding") as Boolean
    private fun readShowQunar(): Boolean = Storage.getEbkConfig("isShowQunar") as Boolean
    /**
     * Min and max come from the same array, at index 0 and index 1. For example, [9, 22] gives 9
     * and 22.
     */
    private fun loadMinCallTimeArray(): JSONArray = Storage.getEbkConfig("ebkOrderCanCallTime") as JSONArray
    private fun loadMaxCallTimeArray(): JSONArray = Storage.getEbkConfig("ebkOrderCanCallTime") as JSONArray
    /**
     * This reads from getEbkDebug, not getEbkConfig like the other readers.
     */
    private fun readRnChannels(): JSONArray = Storage.getEbkDebug("RNChannels") as JSONArray
    private fun readPushInAppEnable(): Boolean = Storage.getEbkConfig("isPushInAppEnable") as Boolean

    /**********************loadxxx ***********************************************/
    private fun loadAutoOrderText(): String {
        var orderText = safeGetString { readOrderAutoText() }
        // An empty stored string also falls back to the default text.
        if (orderText == null || orderText.isEmpty()) {
            orderText = "5分钟内确认订单，提升服务分，试试自动接单"
        }
        return orderText
    }

    private fun loadShowStatistics(): Boolean = safeGetBoolean { readShowStatistics() }
    private fun loadShowThroughTrain(): Boolean = safeGetBoolean { readShowThroughTrain() }
    private fun loadShowBidding(): Boolean = safeGetBoolean { readShowBidding() }
    private fun loadShowQunar(): Boolean = safeGetBoolean { readShowQunar() }

    private fun loadMinCallTime(): Int {
        var minCallTime = 8
        try {
            // A null array makes null as Int throw, as does a non-Int element such as "9". Either
            // way the default 8 is kept.
            minCallTime = safeGetJsonArray { loadMinCallTimeArray() }?.get(0) as Int
        } catch (e: Exception) {
            //ignore && default for minCallTime;
        }
        return minCallTime
    }

    private fun loadMaxCallTime(): Int {
        var maxCallTime = 23
        try {
            // A one-element array such as [9] makes get(1) throw JSONException, so the result
            // stays 23.
            maxCallTime = safeGetJsonArray { loadMaxCallTimeArray() }?.get(1) as Int
        } catch (e: Exception) {
            //ignore && default for maxCallTime;
        }
        return maxCallTime
    }

    // 取不到时抛出异常，没有默认值
    private fun loadRnChannelsSafe(): JSONArray = safeGetJsonArray { loadRnChannels() } as JSONArray
    private fun loadRnChannels(): JSONArray = readRnChannels()

    private fun loadPushInAppEnable() = safeGetBoolean { readPushInAppEnable() }
}
