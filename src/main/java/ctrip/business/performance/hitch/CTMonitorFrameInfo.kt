/*
 * Immutable value that groups frame counts, hitch rates and draw and scroll durations, with
 * generated equals, copy and toString.
 */
package ctrip.business.performance.hitch

data class CTMonitorFrameInfo(
    val jankFrameCount:Long,
    val blockFrameCount:Long,
    val totalFrameCount:Long,
    val scrollFrameCount:Long,
    val frozenFrameCount:Long,
    val dropFrameCount:Long,
    // 卡顿率
    val drawHitchRate:Long,
    // 卡顿率
    val scrollHitchRate:Long,
    val drawTimeMs:Long,
    val scrollTimeMs:Long,
    val scrollOverrunMs:Long,
    val scrollBlockMs:Long,
    val scrollFrozenMs:Long,
    val maxContinuousDropCount:Long,
    val drop3Count:Long
)
