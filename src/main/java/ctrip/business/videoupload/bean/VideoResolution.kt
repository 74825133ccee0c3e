/*
 * Defines three video resolutions, each with a code, a label and a pixel count, such as 1920×1080
 * = 2073600 for 1080P.
 */
package ctrip.business.videoupload.bean

import ctrip.foundation.ProguardKeep

@ProguardKeep
enum class VideoResolution(val intValue: Int, val description: String, val resolution: Long) {
    /**
     * 1080P
     */
    RESOLUTION_1080P(0, "1080P", 2073600),
    /**
     * 720P
     */
    RESOLUTION_720P(1, "720P", 921600),
    /**
     * 480P
     */
    RESOLUTION_480P(2, "480P", 307200);

    companion object {
        /**
         * Filled once in the companion's init from the codes 0, 1 and 2, so fromValue is a single
         * map lookup.
         */
        private val valueMap: MutableMap<Int, VideoResolution> = HashMap()

        init {
            for (resolution in values()) {
                valueMap[resolution.intValue] = resolution
            }
        }

        /**
         * 找不到就用1080P
         */
        @JvmStatic
        fun fromValue(value: Int): VideoResolution {
            return valueMap[value] ?: RESOLUTION_1080P
        }
    }
}
