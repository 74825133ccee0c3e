/*
 * Splits log text into pieces of at most MAX_CHUNK_LENGTH characters and routes each piece by
 * level to android.util.Log under LOG_TAG. A global switch, on by default, is checked first by
 * logInfo, the only public entry point for writing.
 */
package ctrip.flipper

object FlpLogUtil {
    const val LOG_TAG = "FlpLog"

    private const val LEVEL_VERBOSE = 1
    private const val LEVEL_DEBUG = 2
    private const val LEVEL_INFO = 3
    private const val LEVEL_WARN = 4
    private const val LEVEL_ERROR = 5

    /**
     * Integer math gives 4096 * 3 / 4 = 3072 characters per piece.
     */
    const val MAX_CHUNK_LENGTH = 4096 * 3 / 4

    private var enabled: Boolean = true

    fun setEnabled(enabled: Boolean) {
        FlpLogUtil.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    // 按MAX_CHUNK_LENGTH分段输出，只有LEVEL_ERROR会真正打印
    private fun printChunked(logType: Int, msg: String) {
        var start = 0
        while (start < msg.length) {
            // Example: a 7000-character message yields [0,3072), [3072,6144) and then [6144,7000),
            // where the last piece uses substring(start) so end never runs past the length.
            val end = start + MAX_CHUNK_LENGTH
            val subString =
                if (msg.length <= end) msg.substring(start) else msg.substring(start, end)
            when (logType) {
                LEVEL_VERBOSE -> {
                }
                LEVEL_DEBUG -> {
                }
                LEVEL_INFO -> {
                }
                LEVEL_WARN -> {
                }
                LEVEL_ERROR -> {
                    android.util.Log.e(LOG_TAG, subString)
                }
            }
            start = end
        }
    }


    @JvmStatic
    fun logInfo(msg: String?) {
        // A disabled switch or a null message logs nothing; an empty message skips the loop
        // entirely.
        if (!enabled) return
        msg?.let { printChunked(LEVEL_INFO, it) }
    }

}
