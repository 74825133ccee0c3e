/*
 * Holds one location reading as eight string properties, each starting as an empty string. Every
 * setter first passes the new value to the Robust PatchProxy through the shared static
 * changeQuickRedirect, and stores it only when no patch reports handling the call. reset clears
 * all eight properties through those same setters, so each clearing can be intercepted too. No
 * parsing or checking of values happens here; callers decide the text format.
 */
package ctrip.android.sephone.apiutils.location

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LocationModel {

    var verticalAccuracy: String = ""
        set(value) {
            // The arguments are the new value, this instance, the shared redirect, a number that
            // is different for each setter, and the parameter types; when the result's isSupported
            // is true, the setter returns early and the old value stays.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26955, arrayOf(String::class.java)).isSupported) {
                return
            }
            // This writes the backing field directly, because assigning the property here would
            // call this setter again and never end.
            field = value
        }

    var speed: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26956, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var horizontalAccuracy: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26957, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var course: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26958, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var latitude: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26959, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var longitude: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26960, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var timestamp: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26961, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var altitude: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26962, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    fun reset() {
        // reset assigns through the setters, not the backing fields, so each of these eight clears
        // runs the patch check of its own setter.
        verticalAccuracy = ""
        speed = ""
        horizontalAccuracy = ""
        course = ""
        latitude = ""
        longitude = ""
        timestamp = ""
        altitude = ""
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
