package com.ctrip.minotro.common.constant

/**
 * 挂钩常量
 */
object HookKey {
    /**
     * 显示通话提醒同意密钥
     */
    const val SHOW_CALL_ALERT_AGREED_KEY: String = "SHOW_CALL_ALERT_AGREED"
}
