/*
 * Static accessors for device facts reported by the app: location, IP address, device ID and MAC
 * address. Each accessor reads a cache first, CacheProvider with an expiry for location and MAC,
 * or CrnStorage for IP and device ID. On a miss it queries the device and stores the result.
 * Exceptions are swallowed and the method returns its default or whatever value it had reached.
 * getInstalledPackages returns an empty array without any lookup.
 */
package com.ctrip.minotro.common;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.EbkLocationUtils;
import com.android.common.utils.NetWorkUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.CacheProvider;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class OSInfo {

    private static final String TAG;
    public static final String CACHE_KEY_INSTALLED_PACKAGES = "OS_INFO_CACHE_KEY_INSTALLED_PACKAGES";
    public static final String CACHE_KEY_LOCATION = "OS_INFO_CACHE_KEY_LOCATION";
    public static final String CACHE_KEY_MAC_ADDRESS = "OS_INFO_CACHE_KEY_MAC_ADDRESS";

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        AppMethodBeat.i(5253);
        TAG = OSInfo.class.getSimpleName();
        AppMethodBeat.o(5253);
    }

    public static String[] getInstalledPackages() {
        // A new empty array on every call; no packages are queried.
        return new String[] {};
    }

    public static double[] getLocation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10568, new Class[0]);
        if (proxy.isSupported) {
            return (double[]) proxy.result;
        } else {
            AppMethodBeat.i(5205);
            // Default returned when no location is known; the order is longitude then latitude.
            double[] location = new double[]{0.0d, 0.0d};
            try {
                // Any non-null cached array is returned as is, without checking its length.
                double[] cs = JSON.parseObject(CacheProvider.getInstance().get(CACHE_KEY_LOCATION), double[].class);
                if (cs != null) {
                    AppMethodBeat.o(5205);
                    return cs;
                }
                Location info = EbkLocationUtils.getLastLocation(EbkAppGlobal.getContext());
                if (info != null) {
                    // For example, latitude 31.2 and longitude 121.4 are stored as {121.4, 31.2}.
                    location = new double[]{info.getLongitude(), info.getLatitude()};
                }
                // The {0, 0} default is also cached when there is no last location, so zeros are
                // served until the entry expires. The expiry is 60 here and 60 * 60 = 3600 for the
                // MAC address, in the same units.
                CacheProvider.getInstance().putWithExpire(CACHE_KEY_LOCATION, JSON.toJSONString(location), 60);
            } catch (Exception e) {
                // The string is discarded, so any exception is silently dropped and the current
                // value of location is returned.
                e.toString();
            }
            AppMethodBeat.o(5205);
            return location;
        }
    }

    public static String getIpAddress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10569, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            AppMethodBeat.i(5229);
            String ip = "0.0.0.0";
            try {
                String cached = CrnStorage.getIpAddress();
                if (cached != null && !cached.isEmpty() && !"0.0.0.0".equals(cached)) {
                    AppMethodBeat.o(5229);
                    return cached;
                }
                ip = NetWorkUtils.getIPAddress(true);
                // If saving throws, ip already holds the looked-up address and that value is still
                // returned.
                CrnStorage.saveIpAddress(ip);
            } catch (Exception e) {
                e.toString();
            }
            AppMethodBeat.o(5229);
            return ip;
        }
    }

    public static String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10571, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            AppMethodBeat.i(5248);
            String deviceId = "";
            try {
                String cached = CrnStorage.getIdfaString();
                // An empty cached ID counts as missing and triggers a fresh read from Storage.
                if (cached != null && !cached.isEmpty()) {
                    AppMethodBeat.o(5248);
                    return cached;
                }
                deviceId = Storage.getDeviceId();
                CrnStorage.saveIdfaString(deviceId);
            } catch (Exception e) {
                e.toString();
            }
            AppMethodBeat.o(5248);
            return deviceId;
        }
    }

    public static String getMacAddress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10570, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            AppMethodBeat.i(5239);
            // The placeholder is both the default return value and the fallback passed into the
            // MAC lookup.
            String macAddress = "mac-adds";
            try {
                String v = CacheProvider.getInstance().get(CACHE_KEY_MAC_ADDRESS);
                // Any non-null cached value is returned before the cache expiry is reached.
                if (v != null) {
                    AppMethodBeat.o(5239);
                    return v;
                }
                macAddress = NetWorkUtils.getMacAddress(FEbkBaseApplicationImpl.mContext, macAddress);
                CacheProvider.getInstance().putWithExpire(CACHE_KEY_MAC_ADDRESS, macAddress, 60 * 60);
            } catch (Exception e) {
                e.toString();
            }
            AppMethodBeat.o(5239);
            return macAddress;
        }
    }
}
