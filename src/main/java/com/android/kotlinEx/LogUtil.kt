package com.android.kotlinEx

/**
 * 单项数据输出测试专用Tag
 */
val debugTag: String = "DEBUG"

/**
 * @param prefix 打印标签（当前未使用）
 * @param level 打印消息等级（当前未使用），不指定默认为 D
 *
 * 返回对象的字符串形式
 */
fun Any.describe(prefix: String = "EBK_DEBUG", level: Level = Level.D): String {
    // Both parameters are ignored, so the result is always just toString() of the receiver.
    return toString()
}
