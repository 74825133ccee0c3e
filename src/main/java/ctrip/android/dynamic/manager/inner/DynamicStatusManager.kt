package ctrip.android.dynamic.manager.inner

import ctrip.android.dynamic.status.DynamicLoadStatus

/**
 * The status the dynamic loading last reported, over all SDKs.
 */
object DynamicStatusManager {
    /**
     * Volatile, so any thread sees the last status. The last write wins across SDKs.
     */
    @Volatile
    var status: DynamicLoadStatus = DynamicLoadStatus.STATUS_IDLE
        private set

    @JvmStatic
    fun changeStatus(status: DynamicLoadStatus) {
        this.status = status
    }
}
