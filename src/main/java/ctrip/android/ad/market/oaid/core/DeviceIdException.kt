package ctrip.android.ad.market.oaid.core

/** Why the identifiers could not be had: the SDK's (or the provider's) code, a message, the time spent (ms). */
class DeviceIdException(
    val code: Int,
    message: String,
    val cost: Long
) : Exception(message)
