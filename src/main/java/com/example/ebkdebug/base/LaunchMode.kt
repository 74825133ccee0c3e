/*
 * Launch modes a FloatIntent can request, with SINGLE_INSTANCE as its default.
 */
package com.example.ebkdebug.base

/**
 * 启动模式
 */
enum class LaunchMode {
    SINGLE_INSTANCE, NORMAL,
}
