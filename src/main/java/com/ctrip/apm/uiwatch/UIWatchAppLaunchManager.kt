/*
 * Tracks a cold launch so that at most one preloaded page per launch is flagged. beginLaunchWatch
 * arms a one-shot pending flag, recordLaunchStart fixes the start time once, and
 * consumeLaunchPending clears the flag for the first non-exempt entry inside the window. The
 * launch timestamp and duration are only stored and returned.
 */
package com.ctrip.apm.uiwatch

/**
 * app启动流程启动任务的控制
 */
object UIWatchAppLaunchManager {

    //冷启流程管理
    private var launchStarted = false
    private var launchPending = false
    private var launchStartTime = 0L
    private val exemptClassNames = mutableSetOf<String>()//客户可添加需要豁免的页面

    private var launchTimestamp = 0L
    private var launchDuration = 0f

    private var launchWindowMillis = 10000L

    /**
     * 增加需要豁免检测的名单
     */
    @JvmStatic
    fun addExemptClassName(clazzName: String) {
        exemptClassNames.add(clazzName)
    }

    /**
     * 记录启动任务开启的时间
     */
    @JvmStatic
    fun recordLaunchStart() {
        if (launchStartTime == 0L) {
            launchStartTime = System.currentTimeMillis()
        }
    }

    @JvmStatic
    fun getLaunchTimestamp() = launchTimestamp

    @JvmStatic
    fun getLaunchDuration() = launchDuration

    /**
     * 获取是否需要允许预加载页面
     */
    @JvmStatic
    fun consumeLaunchPending(entry: WatchEntry): String {
        //客户自定义豁免检测名单，不进行预加载控制逻辑
        val className = entry.className
        if (!exemptClassNames.contains(className)) {
            //给埋点的标志位
            if (launchPending &&
                System.currentTimeMillis() - launchStartTime < launchWindowMillis) {
                launchPending = false
                return "true"
            }
        }
        return "false"
    }

    /**
     * app启动任务开启，并开启预加载标志
     */
    @JvmStatic
    fun beginLaunchWatch() {
        if (launchStarted) return

        launchStarted = true
        launchPending = true
    }

    /**
     * 设置是否需要允许预加载页面的时间窗口
     */
    @JvmStatic
    fun setLaunchWindowMillis(delay: Long) {
        launchWindowMillis = delay
    }

    @JvmStatic
    fun setLaunchTimestamp(ts: Long) {
        launchTimestamp = ts
    }

    @JvmStatic
    fun setLaunchDuration(time: Float) {
        launchDuration = time
    }
}
