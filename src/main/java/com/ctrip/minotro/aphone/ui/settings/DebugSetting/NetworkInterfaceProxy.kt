/*
 * Replaces NetworkInterface.getInetAddresses with a version gated by the privacy manager's
 * verdict. A listen verdict passes through to the real call. An inject verdict serves addresses
 * from a timed cache: a miss reads the real addresses, serializes them and stores the string,
 * while a hit deserializes the stored string back into an Enumeration. Any other verdict returns
 * null.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.util.Log
import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider
import com.knightboost.lancet.api.annotations.Proxy
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.TargetClass
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Vector

object NetworkInterfaceProxy {

    @Proxy
    @TargetMethod(methodName = "getInetAddresses")
    @TargetClass("java.net.NetworkInterface")
    @JvmStatic
    @Throws(SocketException::class)
     fun proxyGetInetAddresses(nif: NetworkInterface):  Enumeration<*>? {

        // Stays null for any verdict other than listen or inject.
        var ret: Enumeration<*>? = null;
        val type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "java.net.NetworkInterface", "getInetAddresses");
        if (ActionType.listen.equals(type)) {
            ret = nif.getInetAddresses();
        } else if (ActionType.inject.equals(type)) {
            // addresses are cached as Base64 strings joined by "::::"
            var arrayStr = CacheProvider.getInstance().get("java.net.NetworkInterface" + ":" + "getInetAddresses" + ":" + nif.name);
            // A cache miss reads the real addresses and stores them for later calls on the same
            // interface name.
            if (arrayStr == null) {
                try {
                    val inetAddressEnumeration: Enumeration<InetAddress> = nif.getInetAddresses();
                     val sb = StringBuilder();
                    while (inetAddressEnumeration.hasMoreElements()) {
                        sb.append(Base64Util.serializeToBase64(
                                inetAddressEnumeration.nextElement())).append("::::");
                    }
                    arrayStr = sb.toString();
                } catch (e: Exception) {
                    arrayStr = "";
                    Log.e("NetworkInterfaceHook", e.toString());
                }
                // The cache entry lasts 60 and is keyed per interface, by its name.
                CacheProvider.getInstance().putWithExpiry("java.net.NetworkInterface" + ":"
                        + "getInetAddresses" + ":" + nif.name, arrayStr, 60);
            }
            // An empty string comes from a cached failure or from an interface with no addresses;
            // both give null.
            if ("" == (arrayStr)) {
                ret = null;
            } else {
                try {
                    // The trailing separator leaves an empty last piece, which dropLastWhile
                    // removes: "A::::B::::" gives ["A", "B"].
                    val aInetStr = arrayStr!!.split("::::").dropLastWhile { it.isEmpty() }
                    if (aInetStr.isEmpty()) {
                        ret = null;
                    } else {
                         val aInetAddress = Vector<InetAddress>();
                        for ( item in aInetStr) {
                            if ("" != (item)) {
                                aInetAddress.addElement(Base64Util.deserializeFromBase64(
                                        item) as InetAddress?);
                            }
                        }
                        // Vector.elements turns the list back into the Enumeration type that the
                        // real method returns.
                        ret = aInetAddress.elements()
                    }
                } catch (e: Exception) {
                    ret = null;
                    Log.e("NetworkInterfaceHook", e.toString());
                }

            }
        }
        return ret
    }


}
