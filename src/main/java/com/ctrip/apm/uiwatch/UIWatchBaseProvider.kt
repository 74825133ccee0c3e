package com.ctrip.apm.uiwatch

import java.util.concurrent.ConcurrentHashMap

/**
 * 其他业务方对于UIWatch服务的基本支持
 */
interface UIWatchBaseProvider {
    /**
     * ui watch 服务是否开启
     */
    fun isEnabled(): Boolean

    /**
     * ui watch 需要客户的额外支持
     */
    fun getExtraData(): ConcurrentHashMap<String, String>?
}
