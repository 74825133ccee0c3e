package ctrip.android.ai.kit.user

/**
 * 模式循环检测结果数据类
 *
 * @property loopCount 循环次数
 * @property pattern 循环模式
 */
internal data class PatternLoopResult(
    val loopCount: Int,
    val pattern: List<String> = emptyList()
)
