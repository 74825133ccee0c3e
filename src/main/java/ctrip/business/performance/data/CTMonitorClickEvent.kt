/*
 * Immutable record of one click event; xPath and extra may be null.
 */
package ctrip.business.performance.data

data class CTMonitorClickEvent(
    val timeMs: Long,
    val token: String,
    val xPath: String?,
    val extra: Map<String, String>?
) {}
