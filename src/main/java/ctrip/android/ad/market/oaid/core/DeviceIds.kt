package ctrip.android.ad.market.oaid.core

/**
 * The device identifiers the MSA SDK gave: whether the device supports them, whether the user
 * limited ad tracking, the OAID, AAID and VAID, and how long the request took (ms).
 */
data class DeviceIds(
    val isSupported: Boolean,
    val isLimited: Boolean,
    val oaid: String,
    val aaid: String,
    val vaid: String,
    val cost: Long
)
