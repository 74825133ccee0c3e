package ctrip.business.performance.data

/**
 * The token of the work that is running while a frame freezes, added to the frozen frame report
 * and cleared once reported; empty when there is none.
 */
object CTMonitorBlockToken {
    @Volatile
    private var activeToken: String = ""

    @JvmStatic
    fun getActiveToken(): String {
        return activeToken
    }

    @JvmStatic
    fun clear() {
        activeToken = ""
    }
}
