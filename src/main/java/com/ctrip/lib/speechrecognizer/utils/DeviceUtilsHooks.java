/*
 * Stands in for privacy-sensitive platform calls made elsewhere in the app. Each static proxy
 * first asks PrivacyManager about the target class and method. A listen answer passes the real
 * call through, inject serves a value from CacheProvider that is fetched once and then reused
 * until its expiry, and most other answers yield a neutral default ("", -1, 0, null or an empty
 * list). CacheProvider holds strings, so integers are stored as decimal text and parsed back, and
 * internet addresses are stored Base64-serialized. DeviceUtils calls these proxies directly for
 * its device and network lookups.
 */
package com.ctrip.lib.speechrecognizer.utils;

import android.app.ActivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.NameRegex;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class DeviceUtilsHooks {

    /**
     * Private so the class is used only through its static proxies.
     */
    private DeviceUtilsHooks() {
    }

    /**
     * The name pattern matches any class name not starting with the firewall package prefix, so
     * the firewall's own calls are left alone. Callers get an empty list unless the answer is
     * listen; inject also gives an empty list.
     */
    @Proxy
    @TargetMethod(methodName = "getRunningAppProcesses")
    @TargetClass("android.app.ActivityManager")
    @NameRegex("(?!com/ctrip/infosec/firewall/).*")
    static List android_app_ActivityManager_getRunningAppProcesses(ActivityManager mgr) {
        // The app context comes from FwBaseContext, not from the caller.
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.app.ActivityManager", "getRunningAppProcesses");
        if (ActionType.listen.equals(result)) {
            return mgr.getRunningAppProcesses();
        }
        return new ArrayList();
    }

    /**
     * Returns -1 for answers other than listen and inject. DeviceUtils.getNetworkType then matches
     * neither Wi-Fi nor mobile and reports 0.
     */
    @Proxy
    @TargetMethod(methodName = "getType")
    @TargetClass("android.net.NetworkInfo")
    static int android_net_NetworkInfo_getType(NetworkInfo info) {
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.NetworkInfo", "getType");

        if (ActionType.listen.equals(result)) {
            return info.getType();
        } else if (ActionType.inject.equals(result)) {
            int ret = -1;
            // Each network has a key of its own, so one network's type never answers for another.
            final String key = "android.net.NetworkInfo:getType:" + String.valueOf(info);
            String cacheValue = CacheProvider.getInstance().get(key);

            // On a miss the real value is read and stored, so later calls within the expiry see
            // the same type even if the network changes.
            if(cacheValue==null){
                try {
                    cacheValue = String.valueOf(info.getType());
                } catch (Exception e) {
                    Log.e("NetworkInfoHook", e.toString());
                    // A failed read is cached as -1, so errors are not retried until the entry
                    // expires.
                    cacheValue = String.valueOf(-1);
                }
                CacheProvider.getInstance().putWithExpiry(key, cacheValue, 60); //缓存时长 1分钟
            }
            ret=Integer.parseInt(cacheValue);
            return ret;
        }
        return -1;
    }

    /**
     * Unlike getType, the cache key is fixed, so one cached MAC answers for every WifiInfo
     * instance until it expires.
     */
    @Proxy
    @TargetMethod(methodName = "getMacAddress")
    @TargetClass("android.net.wifi.WifiInfo")
    static java.lang.String android_net_wifi_WifiInfo_getMacAddress(WifiInfo info) {
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiInfo", "getMacAddress");

        if (ActionType.listen.equals(result)) {
            return info.getMacAddress();
        } else if (ActionType.inject.equals(result)) {
            String ret = "";

            final String key = "android.net.wifi.WifiInfo:getMacAddress";
            String cacheValue = CacheProvider.getInstance().get(key);

            if(cacheValue==null){
                try {
                    cacheValue = info.getMacAddress();
                } catch (Exception e) {
                    Log.e("WifiInfoHook", e.toString());
                    cacheValue="";
                }
                CacheProvider.getInstance().putWithExpiry(key, cacheValue, 300); //缓存时长 5分钟
            }
            ret=cacheValue;
            return ret;
        }
        return "";
    }

    /**
     * Returns null unless the answer is listen. There is no cached path, so inject also gives null
     * and callers must handle it.
     */
    @Proxy
    @TargetMethod(methodName = "getConnectionInfo")
    @TargetClass("android.net.wifi.WifiManager")
    static WifiInfo android_net_wifi_WifiManager_getConnectionInfo(WifiManager manager) {
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiManager", "getConnectionInfo");
        if (ActionType.listen.equals(result)) {
            return manager.getConnectionInfo();
        }
        return null;
    }

    /**
     * Inject serves one device id under a fixed key; a thrown exception is cached as "" for the
     * same period as a real value.
     */
    @Proxy
    @TargetMethod(methodName = "getDeviceId")
    @TargetClass("android.telephony.TelephonyManager")
    static String android_telephony_TelephonyManager_getDeviceId(TelephonyManager manager) {
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.telephony.TelephonyManager", "getDeviceId");
        if (ActionType.listen.equals(result)) {
            return manager.getDeviceId();
        } else if (ActionType.inject.equals(result)) {
            String ret = "";
            final String key = "android.telephony.TelephonyManager:getDeviceId";
            String cacheValue = CacheProvider.getInstance().get(key);

            if(cacheValue==null){
                try {
                    cacheValue = manager.getDeviceId();
                } catch (Exception e) {
                    Log.e("TelephonyManagerHook", e.toString());
                    cacheValue = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, cacheValue, 900); //缓存时长 15分钟
            }
            ret=cacheValue;
            return ret;
        }
        return "";
    }

    /**
     * Same structure as the device id proxy, with its own key for the subscriber id.
     */
    @Proxy
    @TargetMethod(methodName = "getSubscriberId")
    @TargetClass("android.telephony.TelephonyManager")
    static String android_telephony_TelephonyManager_getSubscriberId(TelephonyManager manager) {
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.telephony.TelephonyManager", "getSubscriberId");

        if (ActionType.listen.equals(result)) {
            return manager.getSubscriberId();
        } else if (ActionType.inject.equals(result)) {
            String ret = "";
            final String key = "android.telephony.TelephonyManager:getSubscriberId";
            String cacheValue = CacheProvider.getInstance().get(key);

            if(cacheValue==null){
                try {
                    cacheValue = manager.getSubscriberId();
                } catch (Exception e) {
                    Log.e("TelephonyManagerHook", e.toString());
                    cacheValue = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, cacheValue, 900); //缓存时长 15分钟
            }
            ret=cacheValue;
            return ret;
        }
        return "";
    }

    /**
     * Default and failure both yield 0, which getNetworkClassByType reports as NETWORK_UNKNOWN.
     * The code is cached as text and parsed back with Integer.parseInt.
     */
    @Proxy
    @TargetMethod(methodName = "getNetworkType")
    @TargetClass("android.telephony.TelephonyManager")
    static int android_telephony_TelephonyManager_getNetworkType(TelephonyManager manager) {
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.telephony.TelephonyManager", "getNetworkType");

        if (ActionType.listen.equals(result)) {
            return manager.getNetworkType();
        } else if (ActionType.inject.equals(result)) {
            int ret = 0;
            final String key = "android.telephony.TelephonyManager:getNetworkType";
            String cacheValue = CacheProvider.getInstance().get(key);

            if(cacheValue==null){
                try {
                    cacheValue = String.valueOf(manager.getNetworkType());
                } catch (Exception e) {
                    Log.e("TelephonyManagerHook", e.toString());
                    cacheValue = String.valueOf(0);
                }
                CacheProvider.getInstance().putWithExpiry(key, cacheValue, 60); //缓存时长 1分钟
            }
            ret=Integer.parseInt(cacheValue);
            return ret;
        }
        return 0;
    }

    /**
     * Only listen returns the real address. Inject and every other answer return null, which
     * DeviceUtils.getAndroid7MAC turns into "".
     */
    @Proxy
    @TargetMethod(methodName = "getHardwareAddress")
    @TargetClass("java.net.NetworkInterface")
    static byte[] java_net_NetworkInterface_getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "java.net.NetworkInterface", "getHardwareAddress");

        if (ActionType.listen.equals(result)) {
            return networkInterface.getHardwareAddress();
        } else if (ActionType.inject.equals(result)) {
            return null;
        }
        return null;
    }

    /**
     * Inject caches each address serialized to Base64 and followed by the separator "::::", then
     * rebuilds the Enumeration from that text on every call. Answers other than listen and inject
     * return null rather than an empty Enumeration.
     */
    @Proxy
    @TargetMethod(methodName = "getInetAddresses")
    @TargetClass("java.net.NetworkInterface")
    static Enumeration java_net_NetworkInterface_getInetAddresses(NetworkInterface networkInterface) throws SocketException {
        ActionType result = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "java.net.NetworkInterface", "getInetAddresses");
        if (ActionType.listen.equals(result)) {
            return networkInterface.getInetAddresses();
        } else if (ActionType.inject.equals(result)) {
            Enumeration ret = new Vector<InetAddress>().elements();
            // The key includes the interface name, so each interface caches its own addresses
            // for 60 seconds.
            final String key = "java.net.NetworkInterface:getInetAddresses:" + networkInterface.getName();
            String cacheValue = CacheProvider.getInstance().get(key);

            if(cacheValue==null){
                try {
                    Enumeration<InetAddress> all = networkInterface.getInetAddresses();
                    StringBuilder sb = new StringBuilder();
                    while (all.hasMoreElements()) {
                        sb.append(Base64Util.serializeToBase64(all.nextElement()));
                        sb.append("::::");
                    }
                    cacheValue = sb.toString();
                } catch (Exception e) {
                    Log.e("NetworkInterfaceHook", e.toString());
                    cacheValue = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, cacheValue, 60); //缓存时长 1分钟
            }

            // An empty cache returns an empty Enumeration. This applies both when the
            // interface has no addresses and when reading failed.
            if("".equals(cacheValue))
                return ret;

            try {
                // split drops trailing empty strings, so "A::::B::::" yields ["A", "B"]; the empty
                // check below skips any empty element left elsewhere.
                String[] inetArr = cacheValue.split("::::");
                if(inetArr==null||inetArr.length==0)
                    return ret;
                Vector<InetAddress> tempV= new Vector<>();
                for(String inet : inetArr){
                    if(!"".equals(inet))
                        tempV.addElement((InetAddress) Base64Util.deserializeFromBase64(inet));
                }
                ret=tempV.elements();
            } catch (Exception ex) {
                // On a decode failure, ret is still empty, so the caller receives an empty Enumeration.
                Log.e("NetworkInterfaceHook", ex.toString());
            }
            return ret;
        }
        return null;
    }
}
