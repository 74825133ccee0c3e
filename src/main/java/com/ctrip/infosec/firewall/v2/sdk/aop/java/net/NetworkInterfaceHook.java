/*
 * Intercepts call sites of NetworkInterface.getHardwareAddress and getInetAddresses.
 * getHardwareAddress passes through only under listen and returns null for every other action; it
 * has no inject path. Under inject, getInetAddresses serializes each address of the interface to
 * Base64. It joins them with a "::::" separator into one string, cached under the interface name.
 * On every injected call it rebuilds a fresh Enumeration from that string.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.java.net;

import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.This;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Vector;

@Weaver
public class NetworkInterfaceHook {

    private static final String TAG = "NetworkInterfaceHook";

    private static final String TARGET_CLASS_NAME = "java.net.NetworkInterface";

    private static final String getHardwareAddressMethod = "getHardwareAddress";

    private static final String getInetAddressesMethod = "getInetAddresses";

    @Proxy
    @TargetMethod(methodName = getHardwareAddressMethod)
    @TargetClass(TARGET_CLASS_NAME)
    public byte [] hookGetHardwareAddress () throws SocketException {

        // Any answer other than listen, including inject, hides the hardware address.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, getHardwareAddressMethod);

        if(ActionType.listen.equals(actionType)) {
            return (byte[]) Origin.call();
        }

        return null;
    }

    @Proxy
    @TargetMethod(methodName = getInetAddressesMethod)
    @TargetClass(TARGET_CLASS_NAME)
    public Enumeration<InetAddress> hookGetInetAddresses () throws SocketException {

        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, getInetAddressesMethod);

        if(ActionType.listen.equals(actionType)) {
            return (Enumeration<InetAddress>) Origin.call();
        }

        if(ActionType.inject.equals(actionType)){
            // Keyed by interface name rather than the object, e.g.
            // "java.net.NetworkInterface:getInetAddresses:wlan0", so separate NetworkInterface
            // objects for the same interface share one entry.
            String cacheKey = TARGET_CLASS_NAME + ":" + getInetAddressesMethod + ":" + ((NetworkInterface) This.get()).getName();
            String result = CacheProvider.getInstance().get(cacheKey);
            if(result == null){
                try{
                    Enumeration<InetAddress> origin = (Enumeration<InetAddress>) Origin.call();
                    StringBuilder sb = new StringBuilder();
                    // Consumes the original enumeration fully; the caller never sees this
                    // instance.
                    while(origin.hasMoreElements()) {
                        InetAddress addr = origin.nextElement();
                        sb.append(Base64Util.serializeToBase64(addr));
                        // Each address is followed by the separator, so two addresses give
                        // "A::::B::::".
                        sb.append("::::");
                    }
                    result = sb.toString();
                }catch(Exception e){
                    Log.e(TAG, e.toString());
                    // A failure caches the empty string, which the check below turns into null.
                    result = "";
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, result, 60);
            }

            // An interface with no addresses also yields "", so it returns null here rather than
            // an empty enumeration.
            if("".equals(result)){
                return null;
            }

            try{
                // String.split drops trailing empty strings, so "A::::B::::" gives ["A", "B"].
                String[] addresses = result.split("::::");
                if(addresses.length == 0){
                    return null;
                }

                Vector<InetAddress> vec = new Vector<>();
                for(String addr : addresses){
                    // Skips any empty piece so it never reaches deserialization.
                    if("".equals(addr)){
                        continue;
                    }
                    InetAddress inetAddress = (InetAddress) Base64Util.deserializeFromBase64(addr);
                    vec.addElement(inetAddress);
                }

                // Vector.elements supplies the Enumeration type that the original method returns.
                return vec.elements();
            }catch(Exception e){
                // A decode failure is logged and yields null; the cached string stays in place.
                Log.e(TAG, e.toString());
                return null;
            }
        }

        // Reached for actions other than listen or inject.
        return null;
    }

}
