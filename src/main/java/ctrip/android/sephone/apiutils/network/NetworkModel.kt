/*
 * Holds network details for the device as nine string properties, each starting as an empty
 * string. Each setter passes the new value to the Robust PatchProxy through the shared static
 * changeQuickRedirect before it stores anything. When a patch reports handling a call, the
 * assignment is skipped and the property keeps its earlier value. reset clears every property
 * through those setters, so a patch can intercept each clear.
 */
package ctrip.android.sephone.apiutils.network

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NetworkModel {

    var mobile: String = ""
        set(value) {
            // The arguments are the new value, this instance, the redirect, a number unique to
            // this setter, and the parameter types; an isSupported result makes the setter return
            // without storing.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26991, arrayOf(String::class.java)).isSupported) {
                return
            }
            // Only the backing field is written here, because assigning mobile would call this
            // setter again.
            field = value
        }

    var proxy: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26992, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var wifi: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26993, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var carrierName: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26994, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var iP: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26995, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var mobileCountryCode: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26996, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var vpn: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26997, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var net: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26998, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    var netList: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26999, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }

    fun reset() {
        // The properties are cleared one at a time through their setters; if a patch intercepts
        // some of these calls, those properties keep their old values while the rest become empty.
        mobile = ""
        proxy = ""
        wifi = ""
        carrierName = ""
        iP = ""
        mobileCountryCode = ""
        vpn = ""
        net = ""
        netList = ""
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
