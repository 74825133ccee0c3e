package ctrip.android.ad.market.oaid.core

/** The answer of DeviceIdsProvider.requestDeviceIds. */
interface DeviceIdCallback {
    fun onSuccess(deviceIds: DeviceIds)

    fun onFail(exception: DeviceIdException)
}
