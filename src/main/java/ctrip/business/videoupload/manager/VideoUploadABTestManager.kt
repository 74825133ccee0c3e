/*
 * Decides whether video uploads take the new bitrate setting: the type must equal B or E ignoring
 * case, and since videoUploadBitrateType always returns E, useVideoUploadNewBitrateType returns
 * true; a null type would fail both checks.
 */
package ctrip.business.videoupload.manager

import kotlin.jvm.JvmStatic

object VideoUploadABTestManager {
    const val VIDEO_UPLOAD_BITRATE_TYPE_B = "B"

    const val VIDEO_UPLOAD_BITRATE_TYPE_E = "E"

    /**
     * 码率是否使用新的配置值
     * @return true:视频的码率为新的设置值
     *         false:码率为保持原版设置值
     */
    @JvmStatic
    fun useVideoUploadNewBitrateType(): Boolean {
        val videoUploadBitrateType = videoUploadBitrateType()
        return VIDEO_UPLOAD_BITRATE_TYPE_B.equals(
            videoUploadBitrateType,
            ignoreCase = true
        ) || VIDEO_UPLOAD_BITRATE_TYPE_E.equals(
            videoUploadBitrateType, ignoreCase = true
        )
    }

    @JvmStatic
    fun videoUploadBitrateType(): String? = "E"
}
