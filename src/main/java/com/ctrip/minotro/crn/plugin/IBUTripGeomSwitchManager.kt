/*
 * Exposes a synchronous React Native method, isEnableTripGeom, that always returns the string 1 to
 * JavaScript without reading any setting.
 */
package com.ctrip.minotro.crn.plugin

import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class IBUTripGeomSwitchManager : ReactContextBaseJavaModule() {

    override fun getName(): String {
        return "IBUTripGeomSwitchManager"
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isEnableTripGeom(): String {
        return "1"
    }
}
