package com.android.kotlinEx

/**
 * 变量输出消息等级
 *
 * V  Verbose
 * D  Debug
 * I  Info
 * W  Warning
 * E  Error
 *
 */
enum class Level {
    V,
    D,
    E,
    I,
    W
}
