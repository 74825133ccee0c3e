package ctrip.flipper.business

import ctrip.foundation.ProguardKeep

/**
 * RN 性能数据的上报接口。
 */
@ProguardKeep
interface IRNProfileReporter {
    /**
     * data may be null, so implementations must accept that.
     */
    fun reportRNProfile(data: String?)
}
