package com.ctrip.minotro.common.constant

/**
 * 设备配置常量
 */
object DeviceConfigKey {
    /**
     * 订单通知开关密钥
     */
    const val ORDER_NOTIFY_SWITCH_KEY: String = "NOTIFY_SWITCH_ORDER"

    /**
     * IM消息通知开关密钥
     */
    const val IM_NOTIFY_SWITCH_KEY: String = "NOTIFY_SWITCH_IM"

    /**
     * 系统通知开关密钥
     */
    const val NOTIFY_SWITCH_KEY: String = "NOTIFY_SWITCH_NOTIFY"

    /**
     * 订单通知开关时间密钥
     */
    const val ORDER_NOTIFY_SWITCH_TIME_KEY: String = "NOTIFY_SWITCH_ORDER_TIME"

    /**
     * IM消息通知开关时间密钥
     */
    const val IM_NOTIFY_SWITCH_TIME_KEY: String = "NOTIFY_SWITCH_IM_TIME"

    /**
     * 系统通知开关时间密钥
     */
    const val NOTIFY_SWITCH_TIME_KEY: String = "NOTIFY_SWITCH_NOTIFY_TIME"

    /**
     * Android CPU 架构密钥
     */
    const val ANDROID_CPU_ARCHITECTURE_KEY: String = "APP_ANDROID_CPU_ARCHITECTURE"

    /**
     * 是否是调试包密钥
     */
    const val IS_DEBUG_PACKAGE_KEY: String = "APP_IS_DEBUG_PACKAGE"

    /**
     * 是否是自动化测试包密钥
     */
    const val IS_AUTOTEST_PACKAGE_KEY: String = "APP_IS_AUTOTEST_PACKAGE"
}
