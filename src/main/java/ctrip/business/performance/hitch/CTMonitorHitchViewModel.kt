/*
 * Measures UI jank for one activity window and reports a summary for each page. init hooks a
 * frame-metrics listener and JankStats onto the monitor handler, and every frame copy is replayed
 * on that handler into jankFrameListener, which adds durations, overruns and scroll state to the
 * counters, partly through calcHitchData. A frame counts as a scroll frame only when a scroll
 * change arrives within 500 ms of the touch timestamp from setInTouchMode. Setting start to true
 * resets the counters. A page-view change, or setting start to false, posts reportIssue, which
 * copies the counters into CTMonitorFrameInfo, resets them and later logs o_page_summary_report
 * with fluency JSON and the click and scroll block events stored under the transaction ID.
 */
package ctrip.business.performance.hitch

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.FrameMetrics
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModel
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.FrameDataApi24
import androidx.metrics.performance.FrameDataApi31
import androidx.metrics.performance.JankStats
import com.ctrip.ubt.mobile.UBTBusinessManager
import ctrip.android.service.upload.CTCurrentWindowImageManager
import ctrip.android.service.upload.CTUploadFileImageModel
import ctrip.business.malfunctioncenter.CTMalfunctionCenter
import ctrip.business.performance.CTMonitor
import ctrip.business.performance.CTMonitorContext
import ctrip.business.performance.CTMonitorPageSummary
import ctrip.business.performance.CTMonitorUtils
import ctrip.business.performance.config.CTMonitorHitchConfig
import ctrip.business.performance.data.CTMonitorBlockEvent
import ctrip.business.performance.data.CTMonitorBlockToken
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.PerformanceUtil
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.math.min

class CTMonitorHitchViewModel : ViewModel() {

    /**
     * Thresholds in nanoseconds, built by init from the config's millisecond values (config 150
     * gives 150_000_000). Until init runs they keep the companion defaults.
     */
    private var configBlockTimeNs: Long = BLOCK_FRAME_NS
    private var configDropTimeNs: Long = DROP_FRAME_NS
    private var configFrozenTimeNs: Long = FROZEN_FRAME_NS
    /**
     * Kept in milliseconds only so that frozen-frame reports can carry the threshold as
     * timeThreshold.
     */
    private var configFrozenTimeMs: Long = 500L

    /**
     * The setter does nothing before init succeeds or when the value is unchanged. Turning on
     * resets the counters and attaches the scroll and page-view listeners. Turning off posts a
     * final report for the current page and detaches the listeners.
     */
    @Volatile
    var start = false
        set(state) {
            if (isInit && field != state) {
                jankStats.isTrackingEnabled = state
                if (state) {
                    startDetect()
                    window.decorView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                    UBTBusinessManager.getInstance().addPageViewChangeListener(ubtPageViewListener)
                } else {
                    // getPageInfo is read here, before the report is posted, so the report carries
                    // the page that was showing when tracking stopped.
                    stopDetect(getPageInfo())
                    window.decorView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                    UBTBusinessManager.getInstance().removePageViewChangeListener(ubtPageViewListener)
                    // Clearing this makes the next page-view callback after a restart act as the
                    // first page, so it creates empty event lists instead of reporting a previous
                    // page.
                    currentPageInfo = null
                }
                field = state
            }
        }
    /**
     * Set on the handler by scrollListener and consumed by the next frame in jankFrameListener,
     * which sets it back to false. Each scroll change therefore marks at most one frame as a
     * scroll frame.
     */
    @Volatile
    private var isScroll = false

    /**
     * Set to the elapsed-realtime clock when detection starts and after each report.
     */
    @Volatile
    private var lastReportTime = 0L

    @Volatile
    private var isTouch: Boolean = false

    var isInit = false
    private lateinit var jankStats: JankStats
    private lateinit var config: CTMonitorHitchConfig
    private lateinit var window: Window
    /**
     * Touch-move time in System.currentTimeMillis() units, because scrollListener subtracts it
     * from that clock. -1 keeps the difference far outside the 0..499 ms window, so no frame is
     * marked as scrolling.
     */
    @Volatile
    private var touchMoveTs: Long = -1

    var hitchDebugMode: Boolean = false

    /**
     * The page info for which counters are being gathered. When a page-view change arrives, this
     * map goes with the report for the page that is ending.
     */
    private var currentPageInfo: MutableMap<String, String>? = null

    /**
     * Allows one screenshot per detection period: startDetect sets it, and the first click block
     * that takes a screenshot clears it.
     */
    private var canScreenShot: Boolean = false;

    /**
     * Makes activityResume record only the first resume after each activityCreate, so the
     * first-frame user time spans create to first resume.
     */
    private var firstCheckFinish = false; //判断当前页面是否是第一个页面

    /**
     * The first frame seen after init goes to checkFirstFrame and is left out of the no-first
     * totals. It is never set back to true, so only the window's first frame is treated this way.
     */
    private var firstFrame = true

    private var activityCreate: Long = 0 // ms
    private var activityResume: Long = 0 // ms

    private var hasDrawFrame = false // 是否发生过绘制
    private var hasScrollFrame = false // 是否滑动过

    private var jankFrameCount = 0L // 统计卡顿帧数

    // 卡顿时长 && 滑动时长
    private var noFirstHitchTimeNs = 0L // 第一次绘制之后
    private var hitchTimeNs = 0L // 总体
    private var drawTimeNs = 0L // 总绘制时长
    private var noFirstDrawTimeNs = 0L // 去掉第一次绘制时长
    private var scrollTimeNs = 0L // 滑动绘制时长

    // 滑动卡顿 && 滑动卡顿率 && 页面卡顿率
    private var scrollOverrunNs = 0L //滑动时卡顿帧的总时长
    private var scrollHitchNs = 0L // 滑动造成的超时，用于统计滑动卡顿率
    private var scrollBlockNs = 0L //滑动导致的卡顿时间(大于卡顿阈值)
    private var scrollFrozenNs = 0L // 滑动导致的冻帧时间(大于冻帧阈值)

    private var frameCount = 0L
    private var scrollFrameCount = 0L // 滑动时整帧帧数
    private var dropFrameCount = 0L // 超限大于5s的帧数
    private var frozenFrameCount = 0L // 滑动时超过冻帧阈值的帧数
    private var blockTotalTimeNs = 0L // 滑动时超过卡顿阈值的总时间
    private var blockFrameCount = 0L // 滑动时超过卡顿阈值的帧数

    /**
     * Frame interval for devices below API 31, computed once in init from the refresh rate. At 60
     * Hz it is 1_000_000_000 / 60 = 16_666_666 ns.
     */
    private var systemFrameNanos = 0L

    /**
     * Counts scroll frames longer than the drop threshold since the last non-scroll frame. Scroll
     * frames below the threshold do not reset it; only a non-scroll frame does.
     */
    private var currentDropCount = 0L
    private var maxContinuousDropCount = 0L //最长连续掉帧

    private var drop3Count = 0L //统计超过连续3帧卡顿
    private var frozenTimes = 0L

    /**
     * Keyed by transaction ID. A list exists only after startDetect or the first page-view
     * callback, and collectFluencyInfo removes it once it has been reported.
     */
    private var clickEvents = ConcurrentHashMap<String, MutableList<CTMonitorBlockEvent>>()
    private var scrollEvents = ConcurrentHashMap<String, MutableList<CTMonitorBlockEvent>>()

    /**
     * The monitor thread. Frame handling, scroll marking and reports all run as messages on it,
     * which keeps the plain counters consistent.
     */
    private val handler: Handler = CTMonitorContext.getMonitorHandler()

    /**
     * Breakdowns of the current run of dropped scroll frames, sent by logDrop3Frame and cleared on
     * every non-scroll frame.
     */
    private val dropFrameList = mutableListOf<DropFrameData>()

    // The served JankStats hands no frame metrics: the window's own listener, added before
    // JankStats on the same handler, keeps a copy of the last frame's metrics for the breakdowns.
    @Volatile
    private var lastFrameMetrics: FrameMetrics? = null

    /**
     * A copy is needed because the platform reuses the FrameMetrics instance it passes to the
     * listener.
     */
    private val frameMetricsListener = Window.OnFrameMetricsAvailableListener { _, frameMetrics, _ ->
        lastFrameMetrics = FrameMetrics(frameMetrics)
    }

    /**
     * Throws while no metrics have arrived yet. The callback in init skips FrameDataApi24 frames
     * until lastFrameMetrics is set, so this read is only reached after the first metrics copy.
     */
    private val FrameDataApi24.rawFrameMetrics: FrameMetrics
        get() = lastFrameMetrics!!

    var activityName: String = ""
        set(value) {
            field = value
        }

    /**
     * overRunNanos is the hitch part of the frame and frameTimeNs its full UI duration. Only
     * hitchTimeNs counts the first frame. Scroll frames are also checked against the drop, block
     * and frozen thresholds. With defaults, a 600 ms scroll frame counts as a drop, is logged as a
     * block and is reported as frozen.
     */
    private fun calcHitchData(frameTimeNanos: FrameData, overRunNanos: Long, frameTimeNs: Long) {
        hitchTimeNs += overRunNanos

        if (!firstFrame) {
            noFirstHitchTimeNs += overRunNanos
            jankFrameCount++

            if (isScroll) {
                val dropFrameData: DropFrameData
                // Nanoseconds per millisecond, used to turn frame timings into milliseconds.
                val frames = 1000000L
                // Only API 24 frame data has the per-phase metrics; older frames get zero
                // breakdowns through the DropFrameData defaults.
                if (frameTimeNanos is FrameDataApi24) {
                    val rawFrameMetrics = frameTimeNanos.rawFrameMetrics
                    dropFrameData = DropFrameData(
                        startTimeMs = frameTimeNanos.frameStartNanos / frames,
                        frameDurationMs = frameTimeNs / frames,
                        unknownMs = rawFrameMetrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) / frames,
                        layoutMs = rawFrameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) / frames,
                        animMs = rawFrameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION) / frames,
                        inputMs = rawFrameMetrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) / frames,
                        drawMs = rawFrameMetrics.getMetric(FrameMetrics.DRAW_DURATION) / frames,
                        syncMs = rawFrameMetrics.getMetric(FrameMetrics.SYNC_DURATION) / frames
                    )
                } else {
                    dropFrameData = DropFrameData(
                        startTimeMs = frameTimeNanos.frameStartNanos / frames,
                        frameDurationMs = frameTimeNs / frames
                    )
                }
                // The frame becomes part of the current run of drops. Three such frames before the
                // next non-scroll frame trigger a drop3 report.
                if (frameTimeNs > configDropTimeNs) {//掉帧
                    currentDropCount++
                    dropFrameList.add(dropFrameData)
                }
                scrollHitchNs += overRunNanos
                // This adds the whole frame duration, not the overrun, so scrollOverrunMs in the
                // report is the total length of hitching scroll frames.
                scrollOverrunNs += frameTimeNs

                if (frameTimeNs > configBlockTimeNs) {//超过卡顿阈值
                    scrollBlockNs += frameTimeNs
                    logBlockFrame(dropFrameData)
                }

                if (frameTimeNs > configFrozenTimeNs) {//超过冻帧阈值
                    scrollFrozenNs += frameTimeNs
                    reportFrozenFrame(frameTimeNanos)
                }
            }
        }
    }

    @RequiresApi(24)
    private fun checkFirstFrame(frameMetrics: FrameMetrics) {
        // FIRST_DRAW_FRAME is 1 only for the window's first drawn frame, so the report below
        // happens at most once per window.
        val isFirstFrame = frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME) == 1L
        if (isFirstFrame) {
            val total = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION)

            // Totals over 10 s are logged as errors and not reported.
            if (total > 10_000_000_000L) {
                CTMonitorUtils.logError("first_frame", mapOf("totalNs" to total))
                return
            }

            val measure = frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION)
            val draw = frameMetrics.getMetric(FrameMetrics.DRAW_DURATION)

            val hashMap = mutableMapOf<String, Any>()

            // Both times are elapsed-realtime milliseconds. Create at 1000 and first resume at
            // 1250 give 250. With a 400 ms frame total, the reported total is 650.
            val userMs = activityResume - activityCreate //Activity生命周期时间
            val measureMs = measure / 1000000
            val drawTimeMs = draw / 1000000
            val totalMs = total / 1000000 + userMs
            hashMap.put("user", userMs)
            hashMap.put("measure", measureMs)
            hashMap.put("draw", drawTimeMs)
            hashMap.put("total", totalMs)
            hashMap.put("className", activityName)
            hashMap.put("thransactionID", PerformanceUtil.thransactionID)

            if (LogUtil.xlgEnabled()) {
                LogUtil.e("CTMonitorHitch", "first frame " + hashMap)
            }
        }
    }

    /**
     * Builds the fluency JSON for one page, or returns null when jank detection is disabled in the
     * config. blockTotalTimeNs is passed in as a parameter because the field has already been
     * reset by the time this posted code runs.
     */
    private fun collectFluencyInfo(
        thransactionID: String,
        frameInfo: CTMonitorFrameInfo,
        pageInfo: Map<String, String>,
        blockTotalTimeNs: Long
    ): String?{
        if (!config.isEnableJankDetect()) return null
        val jsonObject = JSONObject()

        val nanoToSeconds = 1000000000.0

        jsonObject.put("jankFrameBlockTime", blockTotalTimeNs / nanoToSeconds)//卡顿时间,单位：秒
        jsonObject.put("jankFrameCount", frameInfo.jankFrameCount)
        jsonObject.put("scrollFrameCount", frameInfo.scrollFrameCount)

        jsonObject.put("frozenFrameCount", frameInfo.frozenFrameCount)
        jsonObject.put("blockFrameCount", frameInfo.blockFrameCount)
        jsonObject.put("totalFrameCount", frameInfo.totalFrameCount)

        //页面卡顿率，单位：千分率
        jsonObject.put("drawHitchRate", frameInfo.drawHitchRate)
        //滑动卡顿率，单位：千分率
        jsonObject.put("scrollHitchRate", frameInfo.scrollHitchRate)
        //页面绘制总错帧时间， 单位：毫秒
        jsonObject.put("drawTimeMs", frameInfo.drawTimeMs)
        //滑动绘制总错帧时间， 单位：毫秒
        jsonObject.put("scrollTimeMs", frameInfo.scrollTimeMs)
        //滑动时错帧超限时间， 单位：毫秒
        jsonObject.put("scrollOverrunMs", frameInfo.scrollOverrunMs)
        //滑动时出现卡顿时间, 单位：毫秒
        jsonObject.put("scrollBlockMs", frameInfo.scrollBlockMs)
        //滑动出现冻帧的总时间, 单位：毫秒
        jsonObject.put("scrollFrozenMs", frameInfo.scrollFrozenMs)
        jsonObject.put("drop3Count", frameInfo.drop3Count)//超过3帧的掉帧数量
        jsonObject.put("maxContinuousDropCount", frameInfo.maxContinuousDropCount)//最长连续丢帧帧数

        // A rate of 100 per-mille gives 60 - 100 * 60 / 1000 = 54.0. Rates are capped at 1000,
        // giving 0, and -1 (no scroll frames) gives -1.0.
        val fps = if (frameInfo.scrollHitchRate >= 0)
            60 - (min(frameInfo.scrollHitchRate, 1000L) * 60 / 1000.toDouble()) else -1.0
        jsonObject.put("fps", fps)//通过滑动卡顿率计算出来的FPS

        val fpsObject = JSONObject()

        fpsObject.put("totalFrameCount", frameInfo.totalFrameCount)
        fpsObject.put("totalFrameTime", frameInfo.drawTimeMs / 1000.toDouble())//绘制总时间

        jsonObject.put("pageJankFrameInfo", fpsObject)

        //点击卡顿 将click数据上传给端监控中心
        val clickList = clickEvents.remove(thransactionID)
        if (clickList == null) {
            LogUtil.i("CTMonitorHitch", "click is null, thransactionID : " + thransactionID)
        }
        // With no list, every click key is left out of the JSON. An empty list still writes a
        // count and a time of 0.
        clickList?.apply {
            jsonObject.put("clickBlockCount", size)
            var calculateClickBlock = 0L
            if (size > 0) {
                val clickArray = JSONArray()

                this.forEach {
                    calculateClickBlock += it.blockTime
                    val eventJson: JSONObject = JSONObject().apply {
                        put("xPath", it.xPath)
                        put("bound", it.bound)
                        put("screenShot", it.screenShot)
                        put("startTs", it.startTime)
                        put("blockTs", it.blockTime)
                    }
                    clickArray.put(eventJson)
                }
                jsonObject.put("clickBlocksDetails", clickArray)
                //上报给故障中心
                CTMalfunctionCenter.apply {
                    if(isEnable) {
                        // The value is the mean block time divided by 1000. The Long division
                        // truncates first, so three events totalling 1000 give 333 and then 0.333.
                        collect(
                            "o_page_summary_report",
                            calculateClickBlock / size / 1000f,
                            "ClickJank",
                            pageInfo,
                            Collections.emptyMap()
                        )
                    }
                }
            }
            jsonObject.put("clickBlockTime", calculateClickBlock)

            val clickInfo = JSONObject()
            clickInfo.put("clickBlockMillis", config.getClickBlockTime())
            jsonObject.put("pageClickInfo", clickInfo)
        }

        //滑动
        val scrollList = scrollEvents.remove(thransactionID)
        if (scrollList == null) {
            LogUtil.i("CTMonitorHitch", "scroll is null, thransactionID : " + thransactionID)
        }
        scrollList?.apply {
            jsonObject.put("scrollBlockCount", size)
            var calculateScrollBlock = 0L
            if (size > 0) {
                val clickArray = JSONArray()
                this.forEach {
                    calculateScrollBlock += it.blockTime
                    val eventJson: JSONObject = JSONObject().apply {
                        put("startTs", it.startTime)
                        put("blockTs", it.blockTime)
                    }
                    clickArray.put(eventJson)
                }
                jsonObject.put("scrollBlocksDetails", clickArray)
                //上报给故障中心
                CTMalfunctionCenter.apply {
                    if(isEnable) {
                        collect(
                            "o_page_summary_report",
                            calculateScrollBlock / size / 1000f,
                            "ScrollJank",
                            pageInfo,
                            Collections.emptyMap()
                        )
                    }
                }
            }
            jsonObject.put("scrollBlockTime", calculateScrollBlock)
            val scrollInfo = JSONObject()
            scrollInfo.put("scrollBlockMillis", config.getScrollBlockTime())
            jsonObject.put("pageScrollInfo", scrollInfo)
        }
        return jsonObject.toString()
    }

    /**
     * Turns block events into JSON objects with only the start and block times.
     */
    private fun List<CTMonitorBlockEvent>.convertEventToJson(): JSONArray {
        val result = JSONArray()
        forEach {
            val eventJson = JSONObject()
            eventJson.put("startTime", it.startTime)
            eventJson.put("blockTime", it.blockTime)
            result.put(eventJson)
        }
        return result
    }

    /**
     * On API 31 and later, the interval is read from the display's current refresh rate on every
     * call. At 90 Hz it is 1_000_000_000 / 90 = 11_111_111 ns.
     */
    private fun getFrameIntervalNano(): Long {
        val frameInterval = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            1_000_000_000L / window.windowManager.defaultDisplay.refreshRate.toInt()
        } else {
            systemFrameNanos
        }
        return frameInterval
    }

    /**
     * Per-mille of hitch over total time: nanoseconds / (milliseconds * 1000). 50 ms of hitch
     * (50_000_000 ns) over 1000 ms gives 50. A total of zero gives 0 instead of dividing by zero.
     */
    private fun getHitchMs(hitchTimeNs: Long, totalTimeMs: Long): Long {
        // 掉帧时间，除以总滑动时间，千分比
        return if (totalTimeMs != 0L) (hitchTimeNs / (totalTimeMs * 1000)) else 0L
    }

    /**
     * The page ID fills both pageId and pageCode. Page meta info is added last, so it replaces any
     * of these three keys it also contains.
     */
    private fun getPageInfo(): Map<String, String> {
        val pageId = CTMonitorContext.getPageId()
        val linkedHashMap = mutableMapOf<String, String>(
            "pageId" to pageId,
            "pageCode" to pageId,
            "thransactionID" to PerformanceUtil.thransactionID
        )

        val pageInfo = UBTLogPrivateUtil.getPageMetaInfo()

        return linkedHashMap + pageInfo
    }

    /**
     * Reports one scroll frame over the block threshold, using the frame duration in milliseconds
     * as the metric value.
     */
    private fun logBlockFrame(dropFrameData: DropFrameData) {
        val map = mapOf<String, Any>(
            "thransactionID" to PerformanceUtil.thransactionID,
            "type" to "block",
            "startMs" to dropFrameData.startTimeMs,
            "frameMs" to dropFrameData.frameDurationMs,
            "drawMs" to dropFrameData.drawMs,
            "layoutMs" to dropFrameData.layoutMs,
            "inputMs" to dropFrameData.inputMs,
            "unknownMs" to dropFrameData.unknownMs,
            "animMs" to dropFrameData.animMs,
            "syncMs" to dropFrameData.syncMs
        )
        logScrollJank(dropFrameData.frameDurationMs, map)
    }

    /**
     * Reports a run of at least three dropped scroll frames. The value is the sum of their
     * durations: frames of 60, 55 and 70 ms give 185.
     */
    private fun logDrop3Frame() {
        val map = mapOf<String, Any>(
            "thransactionID" to PerformanceUtil.thransactionID,
            "type" to "drop3",
            "count" to currentDropCount,
            "dropFrameList" to dropFrameList.run {
                val jsonArray = JSONArray()
                this.sumOf { frame ->
                    val jsonObject = JSONObject()
                    frame.apply {
                        jsonObject.put("startMs", startTimeMs)
                        jsonObject.put("frameMs", frameDurationMs)
                        jsonObject.put("drawMs", drawMs)
                        jsonObject.put("layoutMs", layoutMs)
                        jsonObject.put("inputMs", inputMs)
                        jsonObject.put("unknownMs", unknownMs)
                        jsonObject.put("animMs", animMs)
                        jsonObject.put("syncMs", syncMs)
                    }
                    jsonArray.put(jsonObject)
                    frame.frameDurationMs
                }
                jsonArray.toString()
            }
        )
        val frameSum = dropFrameList.sumOf { it.frameDurationMs }
        logScrollJank(frameSum, map)
    }

    /**
     * Page summary data for memoryV3 is read at once, on the calling thread. The rest passes
     * through the UI thread and back to the handler before it is gathered. Page info is added
     * last, so its keys replace module keys of the same name.
     */
    private fun logHitchReportDelay(frameInfo: CTMonitorFrameInfo, pageInfo: Map<String, String>) {
        val params = LinkedHashMap<String, String>()
        // Copied now because reportIssue calls reset right after this method returns, before the
        // posted code reads the value.
        val blockTimeNs = blockTotalTimeNs

        reportPageSummaryData("memoryV3") { data->
            params["memoryV3"] = data
        }

        ThreadUtils.runOnUiThread(object : Runnable {
            override fun run() {
                handler.post(object : Runnable {
                    override fun run() {
                        val fluency = collectFluencyInfo(
                            pageInfo.get("thransactionID") ?: "", frameInfo, pageInfo, blockTimeNs
                        )
                        fluency?.let {
                            params.put("fluency", it)
                        }
                        reportPageSummaryData("memoryv2") { data->
                            params["memory"] = data
                        }

                        reportPageSummaryData("openUrl") { data->
                            params["openUrl"] = data
                        }

                        reportPageSummaryData("quickClick") { data->
                            params["quickClick"] = data
                        }
                        // This check runs before the page info is added, so nothing is logged
                        // unless a module or the fluency JSON supplied some data.
                        if (params.isNotEmpty()) {
                            params.putAll(pageInfo)
                            UBTLogUtil.logMetric(
                                "o_page_summary_report",
                                1.0,
                                params
                            )
                            if (LogUtil.xlgEnabled()) {
                                LogUtil.e("CTMonitorHitch", "o_page_summary_report: " + params)
                            }
                        }
                    }
                }
                )
            }
        })
    }

    /**
     * Sends the value as the o_scroll_jank metric. In debug mode it also shows a toast on the top
     * activity.
     */
    private fun logScrollJank(value: Number, map: Map<String, Any>) {
        UBTLogUtil.logMetric("o_scroll_jank", value, map)
        LogUtil.obj("CTMonitorHitch", "o_scroll_jank", map)
        if (hitchDebugMode) {
            Toast.makeText(FoundationContextHolder.getTopActivity(), "当前页面滚动时出现卡顿:" + map["type"], Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 冻帧
     */
    private fun reportFrozenFrame(frameData: FrameData) {
        frozenFrameCount++
        //ms
        val frames = 1000000L
        val duration = frameData.frameDurationUiNanos / frames
        val blockEvent = CTMonitorBlockEvent()
        blockEvent.blockTime = duration
        blockEvent.startTime = System.currentTimeMillis()
        blockEvent.thransactionID = PerformanceUtil.thransactionID
        // Nothing is added when no scroll list exists for the current transaction ID.
        scrollEvents[blockEvent.thransactionID]?.add(blockEvent)

        if (frameData is FrameDataApi24) {
            // Counts frozen frames that have metrics, from startDetect onwards; it is sent as
            // times.
            frozenTimes++
            val rawFrameMetrics = frameData.rawFrameMetrics
            val total = rawFrameMetrics.getMetric(FrameMetrics.TOTAL_DURATION) / frames
            var draw = rawFrameMetrics.getMetric(FrameMetrics.DRAW_DURATION) / frames
            val anim = rawFrameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION) / frames
            val layout = rawFrameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) / frames
            val unknown = rawFrameMetrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) / frames
            val input = rawFrameMetrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) / frames
            val sync = rawFrameMetrics.getMetric(FrameMetrics.SYNC_DURATION) / frames
            val ui = duration
            val cpu = frameData.frameDurationCpuNanos / frames
            val first = rawFrameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME)
            val blockToken = CTMonitorBlockToken.getActiveToken()
            val map = mapOf<String, Any>(
                "blockToken" to blockToken,
                "total" to total,
                "draw" to draw,
                "animation" to anim,
                "measure" to layout,
                "unknown" to unknown,
                "input" to input,
                "sync" to sync,
                "ui" to ui,
                "cpu" to cpu,
                "first" to first,
                "thransactionID" to PerformanceUtil.thransactionID,
                "times" to frozenTimes,
                "type" to "frozen",
                "timeThreshold" to configFrozenTimeMs,
                "costTime" to duration
            )

            UBTLogUtil.logMetric("o_frozen_frame_report", duration, map)
            LogUtil.obj("CTMonitorHitch", "time: $duration", map)

            CTMonitorBlockToken.clear()
        } else {
            val map = mapOf<String, Any>(
                "thransactionID" to PerformanceUtil.thransactionID,
                "type" to "frozen",
                "timeThreshold" to configFrozenTimeMs,
                "costTime" to duration
            )
            UBTLogUtil.logMetric("o_frozen_frame_report", duration, map)
            LogUtil.obj("CTMonitorHitch", "time: $duration", map)
        }
    }

    /**
     * Works out each frame's interval, adds it to the draw and scroll totals and updates the
     * drop-run counters. The interval is the UI duration for late frames and the refresh interval
     * for frames on time.
     */
    private val jankFrameListener = object : JankStats.OnFrameListener {
        override fun onFrame(frameTimeNanos: FrameData) {
            val frameInterval: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Overruns of 5 s or more count only in dropFrameCount. Their interval of 0 leaves
                // them out of every time total.
                val frameOverRunNanos = (frameTimeNanos as FrameDataApi31).frameOverrunNanos
                if (frameOverRunNanos >= 5000000000L) {//整帧卡顿大于5s记录
                    dropFrameCount++
                    0
                } else if (frameOverRunNanos > 0) {
                    val frameDurationUiNanos = frameTimeNanos.frameDurationUiNanos
                    // UI 30 ms with overrun 14 ms gives a hitch of 14 ms. If the overrun is longer
                    // than the UI duration, the hitch is the UI time minus the deadline, or 0 when
                    // that is negative.
                    var hitchDuration: Long =
                        if (frameOverRunNanos <= frameDurationUiNanos) frameOverRunNanos
                        else {
                            val diff =
                                frameDurationUiNanos - frameTimeNanos.rawFrameMetrics.getMetric(
                                    FrameMetrics.DEADLINE
                                )
                            if (diff < 0) 0L else diff
                        }
                    calcHitchData(frameTimeNanos, hitchDuration, frameDurationUiNanos)
                    frameDurationUiNanos
                } else {
                    getFrameIntervalNano()
                }
            } else {
                // Below API 31 there is no overrun, so the hitch is the time past the refresh
                // interval. At 60 Hz, a 40 ms frame gives about 23.3 ms of hitch and an interval
                // of 40 ms.
                var duration = getFrameIntervalNano()
                val overTime = frameTimeNanos.frameDurationUiNanos - duration
                if (overTime > 0) {
                    duration = frameTimeNanos.frameDurationUiNanos
                    calcHitchData(frameTimeNanos, overTime, duration)
                }

                duration
            }

            if (firstFrame) {
                firstFrame = false
                if (frameTimeNanos is FrameDataApi24) {
                    checkFirstFrame(frameTimeNanos.rawFrameMetrics)
                }
            } else {
                noFirstDrawTimeNs += frameInterval
                // blockFrameCount and blockTotalTimeNs count only scroll frames over the block
                // threshold.
                if (frameInterval > configBlockTimeNs) {//大于卡顿阈值
                    if (isScroll) {//滑动
                        blockFrameCount++
                        blockTotalTimeNs += frameInterval
                    }
                }
            }

            // 页面绘制卡顿
            drawTimeNs += frameInterval
            // 滑动绘制卡顿
            if (isScroll) {
                if (!hasScrollFrame) {
                    hasScrollFrame = true
                }
                scrollTimeNs += frameInterval
                scrollFrameCount++
                isScroll = false
            } else {
                // A non-scroll frame ends the current run of drops. A run of three or more is
                // reported, the longest run is kept, and the count starts again from zero.
                if (currentDropCount >= 3) {
                    drop3Count++
                    logDrop3Frame()
                }
                dropFrameList.clear()
                if (currentDropCount > maxContinuousDropCount) {
                    maxContinuousDropCount = currentDropCount
                }
                currentDropCount = 0L
            }

            frameCount++

            if (!hasDrawFrame) {
                hasDrawFrame = true
            }
        }
    }

    /**
     * A scroll change counts as user scrolling only within 0..499 ms after the last touch move.
     * Later changes, for example from a page changing, are ignored. The check runs on the handler,
     * next to the frame processing.
     */
    private val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            handler.post(object : Runnable {
                override fun run() {
                    val changePage = System.currentTimeMillis() - touchMoveTs
                    if (changePage in 0L..499L) {//小于500ms区分页面变化
                        isScroll = true
                    }
                }
            })
        }
    }

    private val ubtPageViewListener = object : UBTBusinessManager.IUBTExtraKeyDataListener {
        // Each page-view change reports the page that is ending, under its stored info. The next
        // detection period starts only after that report has run on the handler, so the new page's
        // counters start from zero after the old ones are sent.
        override fun onResult(page_code: String, extra: Map<String, String>) {

            if (currentPageInfo == null) {//启动第一次执行
                clickEvents[PerformanceUtil.thransactionID] = mutableListOf()
                scrollEvents[PerformanceUtil.thransactionID] = mutableListOf()
            }
            currentPageInfo?.let {
                //跨页面还会收到此监听，这里做拦截处理
                stopDetect(it) {
                    startDetect()
                }
            }
            val pageInfo = getPageInfo().toMutableMap()
            // The __ubt_identify extra, when present, is stored as targetPageRef in this page's
            // info.
            val targetPageRef = extra["__ubt_identify"]
            if (targetPageRef != null) {
                pageInfo["targetPageRef"] = targetPageRef
            }
            currentPageInfo = pageInfo
        }
    }

    /**
     * The callback runs only when the module is a page summary module and returns non-null data.
     */
    private fun reportPageSummaryData(moduleType: String, callback: (data: String) -> Unit){
        val module = CTMonitor.getModule(moduleType)
        if (module is CTMonitorPageSummary) {
            val summaryData = module.getPageSummaryData()
            if (summaryData != null) {
                callback(summaryData)
            }
        }
    }

    /**
     * Clears counters, allows one screenshot again and creates empty event lists for the current
     * transaction ID. Any earlier lists for that ID are replaced.
     */
    private fun startDetect() {
        LogUtil.d("CTMonitorHitch", "startDetect")
        reset()
        canScreenShot = true
        frozenTimes = 0L
        lastReportTime = SystemClock.elapsedRealtime()

        clickEvents[PerformanceUtil.thransactionID] = mutableListOf()
        scrollEvents[PerformanceUtil.thransactionID] = mutableListOf()
    }

    /**
     * The report and the optional callback run in order on the handler, after any frames already
     * queued there.
     */
    private fun stopDetect(extra: Map<String, String>?, callback: (() -> Unit)? = null) {
        LogUtil.d("CTMonitorHitch", "stopDetect")
        handler.post(object : Runnable {
            override fun run() {
                reportIssue(extra)
                callback?.invoke()
            }
        })
    }

    /**
     * Copies the counters into a CTMonitorFrameInfo, starts the delayed page report and resets the
     * counters. Hitch values stay 0 when no hitch happened, and are -1 when no frame, or no scroll
     * frame, was drawn.
     */
    private fun reportIssue(extra: Map<String, String>? = null) {
        val currentTs = SystemClock.elapsedRealtime()
        val drawDuration = drawTimeNs / 1000000
        // Only frames after the first one count toward the page hitch rate, matching
        // noFirstHitchTimeNs.
        var noFirstDrawDuration = noFirstDrawTimeNs / 1000000
        val scrollDuration = scrollTimeNs / 1000000
        var drawHitchTime = 0L
        var scrollHitchTime = 0L
        var scrollOverTime = 0L
        var scrollBlockTime = 0L
        var scrollFrozenTime = 0L
        if (hitchTimeNs > 0L) {
            scrollOverTime = scrollOverrunNs / 1000000
            scrollBlockTime = scrollBlockNs / 1000000
            scrollFrozenTime = scrollFrozenNs / 1000000

            drawHitchTime = getHitchMs(noFirstHitchTimeNs, noFirstDrawDuration)
            scrollHitchTime = getHitchMs(scrollHitchNs, scrollDuration)
        }

        scrollHitchTime = if (hasScrollFrame) scrollHitchTime else -1
        drawHitchTime = if (hasDrawFrame) drawHitchTime else -1

        val frameInfo = CTMonitorFrameInfo(
            jankFrameCount, blockFrameCount, frameCount, scrollFrameCount, frozenFrameCount,
            dropFrameCount, drawHitchTime, scrollHitchTime, noFirstDrawDuration, scrollDuration,
            scrollOverTime, scrollBlockTime, scrollFrozenTime, maxContinuousDropCount, drop3Count)
        logHitchReportDelay(frameInfo, extra ?: getPageInfo())
        reset()

        lastReportTime = currentTs
    }

    /**
     * Resets the counters for a new period. currentDropCount, dropFrameList and firstFrame are
     * left unchanged here.
     */
    private fun reset() {
        isTouch = false

        hasDrawFrame = false
        hasScrollFrame = false

        hitchTimeNs = 0L

        noFirstHitchTimeNs = 0L

        drawTimeNs = 0L

        noFirstDrawTimeNs = 0L
        scrollTimeNs = 0L
        scrollHitchNs = 0L

        scrollOverrunNs = 0L
        scrollBlockNs = 0L
        scrollFrozenNs = 0L

        frameCount = 0L
        scrollFrameCount = 0L
        dropFrameCount = 0L
        jankFrameCount = 0L
        frozenFrameCount = 0L

        blockTotalTimeNs = 0L
        blockFrameCount = 0L

        maxContinuousDropCount = 0L

        drop3Count = 0L

        touchMoveTs = -1
    }

    /**
     * Records a click block under its own transaction ID; events whose ID has no list are dropped.
     * When the config allows, the first click block in a detection period also uploads a
     * screenshot of the current window and stores the file name on the event.
     */
    fun onClickBlock(blockEvent: CTMonitorBlockEvent) {
        LogUtil.d("CTMonitorHitch", "onClickBlock")
        if (canScreenShot) {
            if (config.isOpenScreenShot()) {
                canScreenShot = false
                val screenShotName: String =
                    CTCurrentWindowImageManager.createFileNameWithTag("block")
                val model = CTUploadFileImageModel()
                model.filename = screenShotName
                model.channel = "bbz_baseframework"
                CTCurrentWindowImageManager.uploadCurrentWindowImage(
                    FoundationContextHolder.getCurrentActivity(), model, null
                )
                blockEvent.screenShot = screenShotName
            }
        }

        clickEvents[blockEvent.thransactionID]?.let {
            it.add(blockEvent)
        }
        if (hitchDebugMode) {
            Toast.makeText(FoundationContextHolder.getTopActivity(), "当前页面出现点击卡顿，时长" + blockEvent.blockTime + "ms", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaves isInit false on unsupported activities, so the start setter then does nothing.
     * Thresholds are taken from the config in milliseconds and multiplied into nanoseconds.
     */
    fun init(activity: Activity, config: CTMonitorHitchConfig) {
        if (!CTMonitorUtils.isSupport(activity)) return

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            systemFrameNanos = 1_000_000_000L / activity.windowManager.defaultDisplay.refreshRate.toInt()
        }
        this.config = config
        configBlockTimeNs = config.getScrollBlockTime() * 1_000_000L
        configDropTimeNs = config.getScrollDropTime() * 1_000_000L
        configFrozenTimeNs = config.getScrollFrozenTime() * 1_000_000L
        configFrozenTimeMs = config.getScrollFrozenTime().toLong()
        window = activity.window
        window.addOnFrameMetricsAvailableListener(frameMetricsListener, handler)
        val executor = object : Executor {
            override fun execute(command: Runnable) {
                handler.post(command)
            }
        }
        // Frames reach the listener as messages on the handler, in the order they were posted.
        jankStats = JankStats.createAndTrack(window) { frameData ->
            // FrameData is reused by JankStats: a copy goes to the monitor's thread
            val frame = frameData.copy()
            // FrameDataApi24 frames are skipped until a metrics copy exists, because
            // rawFrameMetrics cannot be read without one.
            executor.execute { if (frame !is FrameDataApi24 || lastFrameMetrics != null) jankFrameListener.onFrame(frame) }
        }
        isInit = true
    }

    fun activityCreate() {
        firstCheckFinish = false
        activityCreate = SystemClock.elapsedRealtime()
    }

    /**
     * Only the first resume after activityCreate is recorded; later resumes return at once.
     */
    fun activityResume() {
        if (firstCheckFinish) return
        firstCheckFinish = true
        activityResume = SystemClock.elapsedRealtime()
    }

    /**
     * A timestamp of 0 or less keeps the previous touch-move time. touchTs must be in
     * System.currentTimeMillis() units for the 500 ms scroll window to work.
     */
    fun setInTouchMode(inTouchMode: Boolean, touchTs: Long) {
        isTouch = inTouchMode
        if (touchTs > 0) {
            touchMoveTs = touchTs
        }
    }

    companion object {
        /**
         * Defaults of 500 ms for frozen, 150 ms for block and 48 ms for drop, used until init
         * reads the config.
         */
        const val FROZEN_FRAME_NS = 500000000L // 冻帧
        const val BLOCK_FRAME_NS = 150000000L // 滑动卡顿
        const val DROP_FRAME_NS = 48000000L // 掉帧
    }

    /**
     * Times of one dropped scroll frame in milliseconds. Without per-phase metrics, the phase
     * fields stay 0.
     */
    data class DropFrameData(
        val startTimeMs: Long,
        val frameDurationMs: Long,
        val unknownMs: Long = 0L,
        val layoutMs: Long = 0L,
        val animMs: Long = 0L,
        val inputMs: Long = 0L,
        val drawMs: Long = 0L,
        val syncMs: Long = 0L,
    )
}
