/*
 * A click handler that walks every network interface and reads the host string of each address. It
 * gets the addresses through NetworkInterfaceProxy, so the privacy manager's verdict applies.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.view.View
import java.net.InetAddress
import java.net.NetworkInterface

object NetworkInterfaceClickListener :  View.OnClickListener{
    override fun onClick(view: View?) {
        try {
            var enu = NetworkInterface.getNetworkInterfaces();
            while (enu.hasMoreElements()) {
                val ni: NetworkInterface = enu.nextElement();
                val ips = NetworkInterfaceProxy.proxyGetInetAddresses(ni);
                // If the proxy returns null, the !! throws, the catch swallows it, and the
                // remaining interfaces are not visited.
                while (ips!!.hasMoreElements()) {
                    val  address = ips.nextElement() as InetAddress;
                    address.getHostAddress();
                }
            }
        } catch (e: Exception) {

        };
    }
}
