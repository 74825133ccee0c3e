package ctrip.android.sephone.apiutils.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

/** The permission checks the security SDK's readers make before they read. */
object PermissionManager {

    /**
     * A denied permission, or one this build doesn't know, reads as not granted.
     */
    private fun granted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun isNetWorkPermissionGranted(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_NETWORK_STATE)

    /**
     * Either precision is enough: coarse location alone makes this true.
     */
    fun isLocationPermissionGranted(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** True when the network or the GPS provider is on. */
    fun isLocationProviderEnabled(context: Context): Boolean {
        // A missing or unexpected service counts as no provider being on, instead of throwing.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
