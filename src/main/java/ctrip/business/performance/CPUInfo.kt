package ctrip.business.performance

/**
 *  @desc: CPU信息
 */
data class CPUInfo(
    val coreCount: Int, //核心数
    val cpuCoreInfo: List<CPUCoreInfo>, // 所有核的信息
    val manufacturer : String = "",
    val model : String = ""
)
