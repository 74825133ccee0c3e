/*
 * Fills a caller-supplied LocationModel with location readings, but only when location permission
 * is granted and a provider is enabled. getLocationInfo checks these, initLocation starts a
 * LocationHelper with a listener, and each last-known or updated fix is copied into that same
 * model object, so the caller sees its fields change as callbacks arrive rather than when the call
 * returns.
 */
package ctrip.android.sephone.apiutils.jazz

import android.content.Context
import android.location.GpsStatus
import android.location.Location
import android.os.Build
import android.os.Bundle
import com.alibaba.fastjson.JSON
import ctrip.android.sephone.apiutils.location.LocationHelper
import ctrip.android.sephone.apiutils.location.LocationModel
import ctrip.android.sephone.apiutils.location.MyLocationListener
import ctrip.android.sephone.apiutils.permission.PermissionManager

object LocationInfoUtils{
    private fun initLocation(context: Context, locationModel: LocationModel){
        val locationHelper = LocationHelper(context)
        locationHelper.initLocation(object: MyLocationListener{
            override fun updateLastLocation(location: Location?) {
                updateLocationModel(location,locationModel)
            }
            // GPS status and provider status events are ignored; only location fixes touch the
            // model.
            override fun updateGpsStatus(event: GpsStatus?) {
            }

            override fun updateStatus(provider: String?, status: Int, extras: Bundle?) {
            }
            override fun updateLocation(location: Location?) {
                updateLocationModel(location,locationModel)
            }

        })
    }

    /**
     * Every field is overwritten as a string, and a null location clears each one to "", so a
     * missing fix erases earlier values.
     */
    private fun updateLocationModel(location: Location?,locationModel: LocationModel){
        locationModel.longitude = location?.longitude?.toString() ?: ""
        locationModel.latitude = location?.latitude?.toString() ?: ""
        locationModel.altitude = location?.altitude?.toString() ?: ""
        locationModel.speed = location?.speed?.toString() ?: ""
        locationModel.horizontalAccuracy = location?.accuracy?.toString() ?: ""
        locationModel.timestamp = location?.time?.toString() ?: ""
        locationModel.course = location?.bearing?.toString() ?: ""
        // Vertical accuracy only exists from API 26, so on older devices that field keeps its
        // previous value.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            locationModel.verticalAccuracy = location?.verticalAccuracyMeters?.toString() ?: ""
        }
        // The whole model is serialized with fastjson after each update and passed to the debug
        // log.
        Utils.doDebugLog("LocationInfoUtils",JSON.toJSONString(locationModel))
    }

    fun getLocationInfo(context: Context,locationModel: LocationModel){
        // If either check fails nothing is started and the model is left untouched.
        if(PermissionManager.isLocationPermissionGranted(context)
            && PermissionManager.isLocationProviderEnabled(context)){
            initLocation(context,locationModel)
        }
    }
}
