package ctrip.android.ai.preload

import ctrip.android.ai.engine.AIEnum

/**
 * Receives preload outcomes; onError covers both fetch and inference failures.
 */
interface PreloadResultCallback {

    fun onError(error: AIEnum.Error)

    /**
     * callback when model init success
     */
    fun onPreloadSuccess(path: String)

    /**
     * model loading progress callback
     */
    fun onDownloading(percent: Int)
}
