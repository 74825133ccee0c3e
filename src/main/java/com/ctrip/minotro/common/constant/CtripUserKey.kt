package com.ctrip.minotro.common.constant

/**
 * 携程用户常量
 */
object CtripUserKey {
    /**
     * 用户验证密钥
     */
    const val USER_AUTH_KEY: String = "USER_AUTH"

    /**
     * 用户身份Ticket超时时间密钥
     */
    const val USER_AUTH_TIMESTAMP_KEY: String = "USER_AUTH_TIMESTAMP"
}
