package com.ctrip.ibu.localization.network

/**
 * Lets the host app redirect Shark requests to other hosts during downgrade retries.
 */
interface SharkUrlMapHostProxy {
    /**
     * URL映射。
     * @param url soa2 url
     * @param downgradeCount 本次降级的次数
     * @return 映射后的url，为空时沿用原url
     */
    fun mapUrl(url: String, downgradeCount: Int): String?
}
