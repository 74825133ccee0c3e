/*
 * Detects repeated taps on an unresponsive screen and reports them as an abnormal-behavior metric.
 * Once start registers the lifecycle callbacks, each resumed ComponentActivity gets a per-activity
 * view model, which becomes the target of onClickEvent until the activity pauses. The view model
 * chains clicks that fall within the configured interval of each other and discards the chain
 * whenever the window draws a frame. When the chain reaches the configured count, it is logged
 * through UBTLogUtil and cleared.
 */
package ctrip.business.performance

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ctrip.business.performance.config.CTMonitorClickBlockConfig
import ctrip.business.performance.data.CTMonitorClickEvent
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CTMonitorClickBlockModule(private val config: CTMonitorClickBlockConfig) : CTMonitorModule {

    //region common
    val Activity.clickBlockViewModel: CTMonitorClickBlockViewModel?
        get() {
            // Only ComponentActivity can own a ViewModel; any other activity yields null and is
            // never monitored.
            if (this is ComponentActivity) {
                // The fixed key makes every lookup for the same activity return the same instance,
                // so resume and pause reach one view model.
                return ViewModelProvider(this).get(
                    "CTMonitorClickBlock",
                    CTMonitorClickBlockViewModel::class.java
                )
            }
            return null
        }
    //endregion

    //region 事件通知
    class CTMonitorClickBlockViewModel : ViewModel() {
        /**
         * False outside resume–pause, so clicks and delayed checks arriving then are dropped.
         */
        private var isActive = false

        /**
         * Previous click, compared with the next one to decide whether they count as quick.
         */
        private var lastClickEvent: CTMonitorClickEvent? = null

        /**
         * Chain of quick clicks with no frame drawn between them; reported once it reaches
         * clickCountThreshold.
         */
        private val clickEvents: MutableList<CTMonitorClickEvent> = mutableListOf()

        /**
         * Overwritten from config on each resume; these are only initial values.
         */
        var clickIntervalMs = 2000L
        var clickCountThreshold = 3

        /**
         * Any drawn frame means the UI responded, so the pending chain no longer counts as blocked
         * clicks.
         */
        private val globalLayoutListener = object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                clearEvent("draw")
            }
        }

        private fun clearEvent(reason: String) {
            if (clickEvents.isNotEmpty()) {
                LogUtil.d("CTMonitorClickBlock", "clear event reason = $reason")
                clickEvents.clear()
            }

            // Reset even when the list is empty, so the next click starts a new chain.
            lastClickEvent = null
        }

        private fun isQuickClick(last: CTMonitorClickEvent, current: CTMonitorClickEvent): Boolean {
            return current.timeMs - last.timeMs < clickIntervalMs
        }

        private fun onClickMainThread(clickEvent: CTMonitorClickEvent) {
            if (!isActive) {
                return
            }

            //过滤EditText输入
            val xPath = clickEvent.xPath
            // Taps inside an EditText are ignored, since repeated taps there are normal input.
            if (xPath != null && xPath.contains("EditText")) {
                LogUtil.i("CTMonitorClickBlock", "filter xpath: $xPath")
                return
            }

            // Updated before the quick check, so a slow click still becomes the reference for the
            // next one, although it is not added to the list.
            val last = lastClickEvent
            lastClickEvent = clickEvent
            if (last == null) {
                LogUtil.i("CTMonitorClickBlock", "first click event")
                clickEvents.add(clickEvent)
                return
            }

            // The 100 ms delay lets a draw caused by this click run clearEvent first.
            ThreadUtils.postDelayed(object : Runnable {
                override fun run() {
                    if (!isActive) {
                        return
                    }

                    // With the default 2000 ms, clicks at 0 and 500 ms are quick; clicks at 0 and
                    // 2500 ms are not.
                    if (!isQuickClick(last, clickEvent)) {
                        return
                    }

                    clickEvents.add(clickEvent)
                    // Example with threshold 3: clicks at 0, 500 and 1200 ms give sizes 1, 2, 3,
                    // so the third click reports and clears the list.
                    if (reportData()) {
                        clickEvents.clear()
                    }
                }
            }, 100)
        }

        /**
         * Returns true only when it logged a metric, telling the caller to clear the list.
         */
        private fun reportData(): Boolean {
            val clickCount = clickEvents.size
            if (clickCount >= clickCountThreshold) {
                //上报
                val data: MutableMap<String, Any?> = HashMap()
                data["clickCount"] = clickCount.toString()
                data["clickThreshold"] = clickCountThreshold.toString()
                data["intervalThreshold"] = clickIntervalMs.toString()
                val details = JSONArray()
                // An event whose fields cause a JSONException is left out of details, but it still
                // counts in clickCount.
                for (event in clickEvents) {
                    val detail = JSONObject()
                    try {
                        detail.put("time", event.timeMs)
                        detail.put("token", event.token)
                        if (event.extra != null) {
                            for (entry in event.extra!!) {
                                detail.put(entry.key, entry.value)
                            }
                        }
                        details.put(detail)
                    } catch (ignore: JSONException) {
                    }
                }

                // Size is at least clickCountThreshold here, so index 0 exists when the threshold
                // is 1 or more.
                data["xpath"] = clickEvents[0].xPath
                data["details"] = details.toString()
                data["type"] = "click_block"
                data["pageId"] = CTMonitorContext.getPageId()
                UBTLogUtil.logMetric(
                    "o_abnormal_behavior",
                    1.0,
                    data
                )

                return true
            }

            return false
        }

        fun activityResumed(activity: Activity) {
            isActive = true

            // Same listener instance as the one removed in activityPaused, so removal matches.
            activity.window.decorView.viewTreeObserver.addOnDrawListener(globalLayoutListener)

            clearEvent("activityResumed")
        }

        fun activityPaused(activity: Activity) {
            isActive = false

            activity.window.decorView.viewTreeObserver.removeOnDrawListener(
                globalLayoutListener
            )

            clearEvent("activityPaused")
        }

        /**
         * State is touched only on the main thread, so calls from other threads are reposted
         * there.
         */
        fun onClick(clickEvent: CTMonitorClickEvent) {
            if (ThreadUtils.isMainThread()) {
                onClickMainThread(clickEvent)
            } else {
                ThreadUtils.runOnUiThread {
                    onClickMainThread(clickEvent)
                }
            }
        }
    }
    //endregion

    //region 主逻辑
    private var currentViewModel: CTMonitorClickBlockViewModel? = null

    private val lifecycle = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        // Config values are copied in before activation, so changes take effect on the next
        // resume.
        override fun onActivityResumed(activity: Activity) {
            activity.clickBlockViewModel?.let { viewModel ->
                viewModel.clickIntervalMs = config.clickInterval
                viewModel.clickCountThreshold = config.clickCount
                viewModel.activityResumed(activity)
                currentViewModel = viewModel
            }
        }

        override fun onActivityPaused(activity: Activity) {
            activity.clickBlockViewModel?.let { viewModel ->
                viewModel.activityPaused(activity)
            }

            // Cleared even for non-ComponentActivity, so clicks between pause and the next resume
            // go nowhere.
            currentViewModel = null
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }

    /**
     * No-op when no monitored activity is resumed.
     */
    fun onClickEvent(clickEvent: CTMonitorClickEvent) {
        currentViewModel?.onClick(clickEvent)
    }

    override fun start() {
        CTMonitorContext.getApplication().registerActivityLifecycleCallbacks(lifecycle)
    }

    override fun stop() {
        CTMonitorContext.getApplication().unregisterActivityLifecycleCallbacks(lifecycle)
    }
    //endregion
}
