package com.android.common.utils.devices

import kotlin.jvm.JvmStatic

/**
 * @description: 操作系统相关工具类
 */
object DeviceOsUtils {

    /**
     *  判断是否是鸿蒙系统
     */
    @JvmStatic
    val isHarmony: Boolean by lazy { HarmonyOsUtils.isHarmonyOs() }
}
