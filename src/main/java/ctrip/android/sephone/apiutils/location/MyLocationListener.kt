package ctrip.android.sephone.apiutils.location

import android.location.GpsStatus
import android.location.Location
import android.os.Bundle

/** What LocationHelper reports: the last known location, each update, provider status and GPS status. */
interface MyLocationListener {
    /**
     * Called once per initLocation, with null when no provider had a last fix.
     */
    fun updateLastLocation(location: Location?)

    fun updateLocation(location: Location?)

    fun updateStatus(provider: String?, status: Int, extras: Bundle?)

    fun updateGpsStatus(event: GpsStatus?)
}
