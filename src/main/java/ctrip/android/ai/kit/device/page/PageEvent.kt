/*
 * One page view: name, optional URL, and millisecond creation time.
 */
package ctrip.android.ai.kit.device.page

data class PageEvent(
    val pageName: String,
    val pageUrl: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
