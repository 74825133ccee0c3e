package ctrip.business.performance

/**
 *  @desc: 单个CPU核信息。
 */
data class CPUCoreInfo(
    val maxFreq: Float, //CPU最大的频率
    val info: Map<String, String> // 核的附加信息
)
