package com.ctrip.minotro.common.constant

/**
 * 灰度常量
 */
object GrayscaleKey {

    /**
     * app_重构密钥
     */
    const val APP_REFACTOR_KEY: String = "APP_REFACTOR"

    /**
     * app_重构_缓存前缀
     */
    const val APP_REFACTOR_CACHE_PREFIX: String = "APP_REFACTOR_CACHE_"

    /**
     * app_重构_还原前缀
     */
    const val APP_REFACTOR_REVERT_PREFIX: String = "APP_REFACTOR_REVERT_"
}
