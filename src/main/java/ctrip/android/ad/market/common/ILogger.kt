package ctrip.android.ad.market.common

/** Where the market/ad helpers write their log lines; the app supplies it. */
interface ILogger {
    fun logInfo(tag: String, message: String)

    fun logError(tag: String, message: String, throwable: Throwable? = null)
}
