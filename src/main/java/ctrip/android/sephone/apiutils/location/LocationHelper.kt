package ctrip.android.sephone.apiutils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

/**
 * Reads the device location for the security SDK: hands the last known location to the listener
 * at once, then keeps reporting updates from the network and GPS providers that are enabled.
 */
class LocationHelper(private val context: Context) {

    /**
     * Uses the application context, so holding the manager keeps no Activity alive. Stays null
     * where there is no location service, and then initLocation does nothing.
     */
    private val locationManager: LocationManager? =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    /** Callers check the location permission first (PermissionManager.isLocationPermissionGranted). */
    @SuppressLint("MissingPermission")
    fun initLocation(listener: MyLocationListener) {
        val manager = locationManager ?: return
        // Network comes first. Only providers enabled at this call are read and asked for updates.
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
        var last: Location? = null
        for (provider in providers) {
            val location = try {
                manager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            }
            // The newest fix across providers wins, so a network fix at 10000 ms is replaced by a
            // GPS fix at 12000 ms.
            if (location != null && (last == null || location.time > last.time)) {
                last = location
            }
        }
        // Called even when no provider has a fix, with null.
        listener.updateLastLocation(last)
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                listener.updateLocation(location)
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                listener.updateStatus(provider, status, extras)
            }

            // Providers enabled or disabled later are ignored; the list is fixed at this call.
            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
            }
        }
        for (provider in providers) {
            try {
                // Asks for updates at most every 60 s and after 100 m of movement, delivered on
                // the main looper. Nothing here removes the listener, so each initLocation call
                // adds another stream of updates.
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper())
            } catch (e: SecurityException) {
            }
        }
    }

    companion object {
        private const val MIN_TIME_MS = 60_000L
        private const val MIN_DISTANCE_M = 100f
    }
}
