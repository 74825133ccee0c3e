/*
 * Detects UI stalls in two ways: clicks whose handling is delayed on the main thread, and touch
 * events that are delivered late. The lifecycle callbacks, registered by start() and removed by
 * stop(), attach a CTMonitorHitchViewModel to each eligible activity. They initialize it on its
 * first resume, mark it started, and keep currentViewModel pointing at the resumed activity's
 * model until a pause. onTouchEvent uses that reference to switch touch mode, while onClickEvent
 * looks up the model of whichever activity is current. Stalls over the configured thresholds are
 * logged as metrics on a background thread, each tagged with PerformanceUtil.thransactionID.
 */
package ctrip.business.performance

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import ctrip.android.basebusiness.env.Package
import ctrip.business.performance.config.CTMonitorHitchConfig
import ctrip.business.performance.data.CTMonitorBlockEvent
import ctrip.business.performance.hitch.CTMonitorHitchViewModel
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.storage.CTKVStorage
import ctrip.foundation.util.AppStatusUtils
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.PerformanceUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import ctrip.foundation.pageflow.CTUserPageFlow
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.UBTLogUtil
import org.json.JSONObject

class CTMonitorHitchModule(val config: CTMonitorHitchConfig) : CTMonitorModule {
    /**
     * A value of -1 means no touch block has been reported yet, so against a wall-clock time the
     * first block always clears the 3000 ms gap check.
     */
    private var lastRecordTouchBlockTime: Long = -1L
    private var isDebugMode = false

    init {
        // The debug flag is read from key-value storage only outside the release package; in the
        // release package it stays false.
        if (!Package.isMCDReleasePackage()) {
            isDebugMode =
                CTKVStorage.getInstance().getBoolean("CTMonitor", "hitchDebugMode", false)
        }
        lastRecordTouchBlockTime = -1L
    }

    /**
     * Set after a resume and cleared on every pause, so it is null between a pause and the next
     * resume, and touch-mode updates made in that window are dropped.
     */
    private var currentViewModel: CTMonitorHitchViewModel? = null

    private val lifecycle = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Activities that are not ComponentActivity, or that hitchCallback disables, get no
            // model, so every callback below skips them.
            activity.getHitchViewModel()?.apply {
                activityName = activity.javaClass.name
                activityCreate()
                hitchDebugMode = this@CTMonitorHitchModule.isDebugMode
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            activity.getHitchViewModel()?.apply {
                // The isInit guard makes init run once per model, even though resume repeats; the
                // model is scoped through ViewModelProvider, so it persists across resumes.
                if (!isInit) {
                    init(activity, this@CTMonitorHitchModule.config)
                }
                start = true
            }

            // onActivityPostResumed is only delivered from API 29, so below Q the resume
            // bookkeeping has to happen here; from Q on it is deferred until after resume
            // completes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                activity.getHitchViewModel()?.apply {
                    activityResume()
                    currentViewModel = this
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            activity.getHitchViewModel()?.apply {
                start = false
            }
            // Cleared unconditionally, even when the paused activity had no model.
            currentViewModel = null
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

        override fun onActivityPostResumed(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.getHitchViewModel()?.let {
                    it.activityResume()
                    currentViewModel = it
                }
            }
        }
    }

    private fun sendBlockEvent() {
        val blockMap: MutableMap<String, String> = hashMapOf()
        blockMap["type"] = "block"
        blockMap["subType"] = "touch"
        AppStatusUtils.addBlockEvent(blockMap)
    }

    /**
     * Returns null when hitchCallback explicitly answers false; a missing callback or a null
     * answer leaves detection enabled. The fixed key gives each activity a single shared model.
     */
    fun Activity.getHitchViewModel(): CTMonitorHitchViewModel? {
        if (config.hitchCallback?.isPageEnableDetect(this) == false) {
            return null
        }
        return (this as? ComponentActivity)?.run {
            ViewModelProvider(this).get(
                "CTMonitorHitch",
                CTMonitorHitchViewModel::class.java
            )
        }
    }


    /**
     * blockTime is the delay from startTime until the posted runnable runs on the main thread.
     * Example: a click at 1000 whose runnable runs at 1250 gives 250 ms, which is reported if
     * config.clickBlockTime is at most 250.
     */
    fun onClickEvent(
        xPath: String?,
        bound: Rect?,
        startTime: Long = System.currentTimeMillis()
    ) {
        ThreadUtils.getMainHandler().post {
            // The activity is read when the runnable runs, not when the click happened.
            val activity = FoundationContextHolder.getCurrentActivity()
            if (activity != null) {
                activity.getHitchViewModel()?.run {
                    val event = CTMonitorBlockEvent()
                    event.startTime = startTime
                    event.thransactionID = PerformanceUtil.thransactionID
                    val blockTime = System.currentTimeMillis() - event.startTime
                    event.blockTime = blockTime
                    LogUtil.d("CTMonitorHitch", "CTMonitorHitchModule onClickEvent blockTime = ${blockTime}ms")
                    if (blockTime >= this@CTMonitorHitchModule.config.clickBlockTime) {
                        if (xPath != null) {
                            event.xPath = xPath
                        }
                        if (bound != null) {
                            val boundJson = JSONObject()
                            boundJson.put("left",bound.left)
                            boundJson.put("top",bound.top)
                            boundJson.put("right",bound.right)
                            boundJson.put("bottom",bound.bottom)
                            event.bound = boundJson.toString()
                        }
                        onClickBlock(event)

                        // The metric value is in seconds, so 250 ms is logged as 0.25; the page id
                        // is looked up by the click's startTime rather than the current time.
                        ThreadUtils.runOnBackgroundThread {
                            val map = HashMap<String, String?>()
                            map["costTime"] = blockTime.toString()
                            map["timeThreshold"] = this@CTMonitorHitchModule.config.clickBlockTime.toString()
                            map["from"] = "onClickEvent"
                            map["xPath"] = event.xPath
                            map["bound"] = event.bound
                            map["thransactionID"] = event.thransactionID
                            map["pageId"] =
                                UBTLogPrivateUtil.getRelativePageIdByTime(event.startTime)
                            map["pageInfo"] =
                                CTUserPageFlow.INSTANCE().getPageFlowInfo(activity)
                            UBTLogUtil.logMetric("o_click_jank", blockTime / 1000.0f, map)
                        }
                    }
                }
            }
        }
    }


    fun onTouchEvent(action: Int, ev: MotionEvent, activity: Activity) {
        val realTime = System.currentTimeMillis()
        // ev.eventTime is on the uptime clock, so the delay is measured against
        // SystemClock.uptimeMillis; realTime is kept separately for wall-clock records.
        val uptimeMillis = SystemClock.uptimeMillis()
        val downTime = ev.eventTime
        // Only ACTION_MOVE enters touch mode, stamped with wall-clock time; any other action
        // leaves it and passes -1.
        if (action == MotionEvent.ACTION_MOVE) {
            currentViewModel?.setInTouchMode(true, realTime)
        } else {
            currentViewModel?.setInTouchMode(false, -1)
        }

        val blockTime = uptimeMillis - downTime
        // Example: with touchBlockTime 200, an event at uptime 10000 handled at 10350 gives
        // blockTime 350, which is reported only if more than 3000 ms of wall-clock time has passed
        // since the last report.
        if (blockTime > config.touchBlockTime) {
            if ((realTime - lastRecordTouchBlockTime) > 3000) {
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()

                // Reports are at least 3 s apart and the flag is cleared 1 s later, so within this
                // class each delayed reset can only clear the flag its own report raised.
                PerformanceUtil.hasTouchBlock = true
                lastRecordTouchBlockTime = realTime
                val cname = activity.javaClass.canonicalName ?: ""
                // Converts the event time to wall-clock time by stepping back blockTime from now.
                val startTime = realTime - blockTime
                var event: CTMonitorBlockEvent = CTMonitorBlockEvent()
                event.thransactionID = PerformanceUtil.thransactionID
                event.startTime = startTime
                event.blockTime = blockTime
                ThreadUtils.runOnBackgroundThread {
                    val map = HashMap<String, String?>()
                    map["blockTime"] = blockTime.toString()
                    map["className"] = cname
                    map["from"] = "dispatchTouchEvent"
                    map["x"] = x.toString()
                    map["y"] = y.toString()
                    map["thransactionID"] = event.thransactionID
                    map["pageId"] =
                        UBTLogPrivateUtil.getRelativePageIdByTime(startTime)
                    map["pageInfo"] =
                        CTUserPageFlow.INSTANCE().getPageFlowInfo(activity)
                    UBTLogUtil.logMetric("o_touch_block_report", blockTime / 1000.0f, map)
                    LogUtil.obj("o_touch_block_info", "blockTime-dispatchTouchEvent-performance", map)

                    //记录关键超时事件
                    sendBlockEvent()
                }

                // clear the touch-block flag after one second
                ThreadUtils.runOnBackgroundThread({
                    PerformanceUtil.hasTouchBlock = false
                }, 1000L)
            }
        }
    }

    override fun start() {
        // Activities already resumed before registration get no model until their next resume.
        CTMonitorContext.getApplication().registerActivityLifecycleCallbacks(lifecycle)
    }

    override fun stop() {
        CTMonitorContext.getApplication().unregisterActivityLifecycleCallbacks(lifecycle)
    }
}
