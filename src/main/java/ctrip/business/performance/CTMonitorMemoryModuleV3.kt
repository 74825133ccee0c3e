/*
 * Samples this process's memory on a background timer and turns the samples into a JSON summary
 * for each page. start() creates a daemon single-thread scheduler that records Java heap, native
 * heap and PSS every detectIntervalMs, except while the latest page ID is "sdk_enter_background".
 * A page-view listener keeps that page ID current. The sample list and a count of system
 * low-memory warnings are shared by the sampler, the component callbacks and getPageSummaryData,
 * which copies and clears both before computing start, end, max, min, average and spread.
 */
package ctrip.business.performance

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Debug
import android.util.Log

import com.ctrip.ubt.mobile.UBTBusinessManager

import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.business.performance.config.CTMonitorMemoryV3Config
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.CTLogUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class CTMonitorMemoryModuleV3(val memoryV3Config: CTMonitorMemoryV3Config) : CTMonitorModule, CTMonitorPageSummary {

    val TAG = "CTMonitorMemoryModuleV3"

    private val memoryDataList = CopyOnWriteArrayList<MemoryInfo>()
    private var scheduledExecutor: ScheduledExecutorService? = null
    private var scheduledFuture: ScheduledFuture<*>? = null
    /**
     * Starts from the latest UBT page ID and is then overwritten by the page-view listener with
     * each new page key.
     */
    private var currentPage: String? = UBTLogPrivateUtil.getUBTLatestPageID()
    private var systemWarningCount = 0

    companion object {

        /**
         * Read once, when the companion is first used, and reported as "total" in every summary.
         */
        val totalMemorySize: Long = DeviceUtil.getTotalMemorySize()
        
    }

    private var pageViewChangeListener =
        UBTBusinessManager.IUBTExtraKeyDataListener { key, extra -> currentPage = key }

    /**
     * Sizes are in bytes; toString shows whole megabytes by integer division, so 157286400 bytes
     * prints as 150.
     */
    data class MemoryInfo(
        val javaMemory: Long,
        val nativeMemory: Long,
        val totalMemory: Long,
    ) {

        override fun toString(): String {
            return "(${javaMemory / 1024 / 1024},${nativeMemory / 1024 / 1024},${totalMemory / 1024 / 1024})"
        }

    }

    /**
     * Writes three keys per tag: the tag itself holds total (PSS), plus dev_<tag>Java and
     * dev_<tag>Native. For example, "max" yields max, dev_maxJava and dev_maxNative. A null sample
     * writes nothing.
     */
    private fun JSONObject.addMemoryInfo(tag: String, memoryInfo: MemoryInfo?) {
        if (memoryInfo != null) {
            put("${tag}", memoryInfo.totalMemory)
            put("dev_${tag}Java", memoryInfo.javaMemory)
            put("dev_${tag}Native", memoryInfo.nativeMemory)
        }
    }

    private fun collectMemoryData() {
        try {
            val memoryInfo = getCurrentMemoryInfo()
            // Trims the oldest 500 samples once the list passes 1000, so it never holds more than
            // 1001. At 1001 entries it drops to 501, and the new sample makes 502.
            if (memoryDataList.size > 1000) {
                memoryDataList.subList(0, 500).clear()
                CTLogUtil.logInfo(TAG, "Memory list reduce size: ${memoryDataList.size}")
            }
            memoryDataList.add(memoryInfo)
            LogUtil.d(TAG, "Memory collected: $memoryInfo")
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error collecting memory data", e)
        }
    }

    private fun getCurrentMemoryInfo(): MemoryInfo {
        val javaMemory = DeviceUtil.getUsedJavaHeapMem()
        val nativeMemory = DeviceUtil.getUsedNativeHeapMem()
        // Debug.getPss() reports kilobytes, so it is scaled to bytes to match the heap figures.
        val pss = Debug.getPss() * 1024
        return MemoryInfo(javaMemory, nativeMemory, pss)
    }

    private fun reportMemoryData(): String? {
        try {
            // Works from copies so the shared list and counter can be cleared before the summary
            // is built.
            val localMemoryList = memoryDataList.toMutableList()
            val localWarningCount = systemWarningCount
            //reset
            reset()
            if (localMemoryList.isEmpty()) {
                CTLogUtil.logWarning(TAG, "Memory data list is empty, skip reporting")
                return null
            }
            val data = JSONObject()
            data.put("systemWarningCount", localWarningCount)
            val memoryStart = localMemoryList.firstOrNull()
            val memoryEnd = localMemoryList.lastOrNull()
            // Max and min are chosen by PSS alone, so the Java and native values written under
            // them come from that same sample, not from their own extremes.
            val memoryMax = localMemoryList.maxByOrNull { it.totalMemory }
            val memoryMin = localMemoryList.minByOrNull { it.totalMemory }
            // Average PSS is truncated to a whole number: samples of 100 and 101 bytes average to
            // 100.5, which becomes 100.
            val memoryAvg =
                localMemoryList.map { it.totalMemory }.takeIf { it.isNotEmpty() }?.average()
                    ?.toLong() ?: 0
            data.addMemoryInfo("start", memoryStart)
            data.addMemoryInfo("end", memoryEnd)
            data.addMemoryInfo("max", memoryMax)
            data.addMemoryInfo("min", memoryMin)
            data.put("avg", memoryAvg)
            data.put("count", localMemoryList.size)
            data.put("total", totalMemorySize)
            // Spread between the highest and lowest PSS. For example, 300 MB minus 200 MB gives
            // 100 MB, reported in bytes.
            data.put("cost", (memoryMax?.totalMemory ?: 0) - (memoryMin?.totalMemory ?: 0))
            // The raw samples (at most the last 500) are logged only when the system sent a
            // low-memory warning during this period.
            if (localWarningCount > 0) {
                CTLogUtil.logInfo(
                    TAG,
                    "memoryList: ${localMemoryList.takeLast(500)}"
                )
            }
            return data.toString()
        } catch (e: Exception) {
            CTLogUtil.logError(TAG, "Error reporting memory data: ${Log.getStackTraceString(e)}")
            return null
        }
    }

    private fun reset() {
        memoryDataList.clear()
        systemWarningCount = 0
    }

    /**
     * Each call consumes the samples collected since the previous call. It returns null when there
     * are none or building the summary fails.
     */
    override fun getPageSummaryData(): String? {
        return reportMemoryData()
    }

    override fun start() {
        // A daemon thread does not keep the process alive on its own.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor(object : ThreadFactory {
            override fun newThread(r: Runnable): Thread {
                return Thread(r, "CTMMMV3-Thread").apply { isDaemon = true }
            }

        })

        // With an initial delay of 0, the first sample is taken at once. Each later delay is
        // counted from the end of the previous run.
        scheduledFuture = scheduledExecutor?.scheduleWithFixedDelay(
            {
                if (currentPage != "sdk_enter_background") {
                    collectMemoryData()
                }
            },
            0,
            memoryV3Config.detectIntervalMs,
            TimeUnit.MILLISECONDS
        )

        UBTBusinessManager.getInstance().addPageViewChangeListener(pageViewChangeListener)
        var reportOnLowMemory = false
        // Both triggers stay off when the "KoomReport" config or its keys are absent.
        var reportOnTrimMemory = mutableSetOf<Int>()
        val configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("KoomReport")
        configModel?.configJSON()?.let { json ->
            reportOnLowMemory = json.optBoolean("lowMemory", false)
            val trimMemoryArray = json.optJSONArray("trimMemoryLevel")
            if (trimMemoryArray != null) {
                for (i in 0 until trimMemoryArray.length()) {
                    reportOnTrimMemory.add(trimMemoryArray.optInt(i))
                }
            }
        }
        CTLogUtil.logInfo(
            TAG,
            "init with reportOnLowMemory=$reportOnLowMemory reportOnTrimMemory=$reportOnTrimMemory"
        )
        FoundationContextHolder.context.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onConfigurationChanged(newConfig: Configuration) {
            }

            override fun onLowMemory() {
                // Counted on the callback thread before the background hop. reset() clears it with
                // each summary.
                systemWarningCount++
                ThreadUtils.runOnBackgroundThread {
                    val tags = mutableMapOf("status" to "onLowMemory")
                    UBTLogUtil.logMetric("o_low_memory", 1, tags)
                    if (reportOnLowMemory){
                        CTLogUtil.logInfo(TAG, "detectMemoryIssue onLowMemory")
                        memoryV3Config.memoryCallback?.detectMemoryIssue()
                    }
                }

            }

            override fun onTrimMemory(level: Int) {
                // Every trim level is logged as a metric tagged level_<n>, but issue detection
                // runs only for levels listed in the config.
                ThreadUtils.runOnBackgroundThread {
                    val tags = mutableMapOf("status" to "level_$level")
                    UBTLogUtil.logMetric("o_low_memory", 1, tags)
                    if (reportOnTrimMemory.contains(level)){
                        CTLogUtil.logInfo(TAG, "detectMemoryIssue onTrimMemory $level")
                        memoryV3Config.memoryCallback?.detectMemoryIssue()
                    }
                }

            }
        })

        CTLogUtil.logInfo(TAG, "CTMonitorMemoryModuleV3 started")
    }
    

    /**
     * The scheduler, page listener and component callbacks set up in start() are left in place
     * here.
     */
    override fun stop() {
        //ignore
    }

}
