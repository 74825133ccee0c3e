/*
 * Gathers device identifiers, network state and process details for the speech recognizer, reading
 * protected platform values through DeviceUtilsHooks rather than calling the platform directly.
 * getDeviceInfo builds a semicolon-joined string whose first field comes from getDeviceId, which
 * hashes the MAC from getMac together with the build serial. getMac tries the wlan0 address via a
 * shell command, then the eth0 sysfs file, then the NetworkInterface list. getNetworkClassByType
 * reduces the raw code from getNetworkType to one of the NETWORK_* classes. Failures generally end
 * in an empty string, a fixed default or null rather than an exception.
 */
package com.ctrip.lib.speechrecognizer.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Network classes returned by getNetworkClassByType; callers compare against these, not
     * against the raw type codes below.
     */
    public final static int NETWORK_UNKNOWN = 0;

    public final static int NETWORK_WIFI = 1;

    public final static int NETWORK_2G = 2;

    public final static int NETWORK_3G = 3;

    public final static int NETWORK_4G = 4;

    public final static int NETWORK_UNAVAILABLE = 5;

    /**
     * Private values that getNetworkType returns for no connection and for Wi-Fi; they are
     * negative so they cannot collide with the telephony codes 0 to 15 below.
     */
    private static final int NETWORK_TYPE_UNAVAILABLE = -1;
    private static final int NETWORK_TYPE_WIFI = -101;

    /**
     * Telephony network type codes as returned by TelephonyManager.getNetworkType;
     * getNetworkClassByType groups them into 2G, 3G and 4G.
     */
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_GPRS = 1;
    public static final int NETWORK_TYPE_EDGE = 2;
    public static final int NETWORK_TYPE_UMTS = 3;
    public static final int NETWORK_TYPE_CDMA = 4;
    public static final int NETWORK_TYPE_EVDO_0 = 5;
    public static final int NETWORK_TYPE_EVDO_A = 6;
    public static final int NETWORK_TYPE_1xRTT = 7;
    public static final int NETWORK_TYPE_HSDPA = 8;
    public static final int NETWORK_TYPE_HSUPA = 9;
    public static final int NETWORK_TYPE_HSPA = 10;
    public static final int NETWORK_TYPE_IDEN = 11;
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;

    /**
     * Returns the device id read through the privacy hook, or "" when the hook yields null or a
     * SecurityException is thrown because the phone-state permission is missing.
     */
    public static final String getIMEI(Context context) {
        String ret = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = DeviceUtilsHooks.android_telephony_TelephonyManager_getDeviceId(tm);
            if (ret == null)
                ret = "";
        } catch (SecurityException e) {
            ret = "";
        }
        return ret;
    }

    /**
     * Same pattern as getIMEI, for the subscriber id: null and SecurityException both become "".
     */
    public static String getIMSI(Context context) {
        String ret = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = DeviceUtilsHooks.android_telephony_TelephonyManager_getSubscriberId(tm);
            if (ret == null)
                ret = "";
        } catch (SecurityException e) {
            ret = "";
        }
        return ret;
    }

    /**
     * The context is not used; the MAC comes from the file and interface probes in getMac.
     */
    public static String getMAC(Context context) {
        return getMac();
    }

    /**
     * Scans the network interfaces for the first one named wlan0 (case-insensitive) and formats
     * its hardware address. Returns "" if the hook gives no address, and "02:00:00:00:00:00" if no
     * wlan0 exists or the enumeration throws.
     */
    private static String getAndroid7MAC() {

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = DeviceUtilsHooks.java_net_NetworkInterface_getHardwareAddress(nif);
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X on a byte prints its unsigned value, so bytes {0x02, 0xAB} give
                    // "02:AB:" before the trailing colon is removed.
                    macBuilder.append(String.format("%02X:", b));
                }

                if (macBuilder.length() > 0) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                return macBuilder.toString();
            }

        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";

    }

    /**
     * Joins device id, "Android", OS release, CommonUtils.getVERSION(), the MD5 of protocol
     * version and OS, and sVersion with semicolons. For example, protocol "1.0" and OS "android"
     * hash the string "1.0#android".
     */
    public static String getDeviceInfo(Context context, String sProtocolVersion, String sOS, String sVersion) {
        String sHashStr = sProtocolVersion + "#" + sOS;
        sHashStr = CommonUtils.md5(sHashStr);
        String sDeviceInfo = getDeviceId(context) + ";" + "Android" + ";" + Build.VERSION.RELEASE +
                ";" + CommonUtils.getVERSION() + ";" + sHashStr + ";" + sVersion;

        return sDeviceInfo;
    }

    /**
     * Derives a stable id: the same MAC and serial always produce the same name-based (MD5,
     * version 3) UUID. Only when that concatenation is empty does it fall back to a ClientID kept
     * in shared preferences. The first time, it generates and saves a random UUID, so later calls
     * return the same value.
     */
    public static String getDeviceId(Context context) {
        String deviceId = getMAC(context) + Build.SERIAL;
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
        } else {
            deviceId = CommonUtils.getSharedPreference("ClientID");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                CommonUtils.saveSharedPreference("ClientID", deviceId);
            }
        }
        return deviceId;
    }

    /**
     * Tries three sources in order and stops at the first that yields text: the first line of
     * wlan0's address via a shell cat, then the eth0 sysfs file, then getAndroid7MAC. Any failure
     * of the shell step is swallowed and leaves strMac empty.
     */
    private static String getMac() {
        String line = "";
        String strMac = "";
        String wlanAddress = "cat /sys/class/net/wlan0/address ";
        try {
            Process process = Runtime.getRuntime().exec(wlanAddress);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // line starts as "" so the loop runs at least once. It ends at the first non-null
            // line, which is kept trimmed, or at end of stream.
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    strMac = line.trim();// 去空格
                    break;
                }
            }

        } catch (Exception ex) {
        }
        if (strMac == null || "".equals(strMac)) {
            try {
                // Uppercases the text and keeps the first 17 characters, which are six two-digit
                // groups and five colons, dropping the trailing newline. For example,
                // "aa:bb:cc:dd:ee:ff\n" becomes "AA:BB:CC:DD:EE:FF". A missing file or shorter
                // content throws and falls through to getAndroid7MAC.
                strMac = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                strMac = getAndroid7MAC();
            }
        }
        return strMac;
    }

    /**
     * Reads the whole file into a string; exceptions propagate to the caller, where getMac catches
     * them.
     */
    private static String loadFileAsString(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    /**
     * Reads in 4096-char chunks until read returns -1, appending only the count actually read each
     * time.
     */
    private static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the host address of the first non-loopback, non-link-local address found, scanning
     * interfaces in enumeration order; it may be IPv4 or IPv6. Returns null when none qualifies or
     * any call throws, including when the hook returns null and hasMoreElements is called on it.
     */
    public static String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = DeviceUtilsHooks.java_net_NetworkInterface_getInetAddresses(intf); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Maps the raw code to a class: 13 (LTE) gives NETWORK_4G, 8 (HSDPA) gives NETWORK_3G and -101
     * gives NETWORK_WIFI. Code 0 and any code not listed, such as a telephony type above 15, give
     * NETWORK_UNKNOWN.
     */
    public static int getNetworkClassByType(Context context) {
        int netWorkType = getNetworkType(context);

        switch (netWorkType) {
            case NETWORK_TYPE_WIFI:
                return NETWORK_WIFI;
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case NETWORK_TYPE_UNAVAILABLE:
                return NETWORK_UNAVAILABLE;

            default:
                return NETWORK_UNKNOWN;
        }
    }

    /**
     * Returns -1 when there is no active, available, connected network, -101 for Wi-Fi, and the
     * telephony code for mobile. It stays 0 for other connection types, for a -1 from the getType
     * hook, and when any call throws.
     */
    public static int getNetworkType(Context context) {
        int netWorkType = 0;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo == null || !networkInfo.isAvailable()
                    || !networkInfo.isConnected()) {
                netWorkType = NETWORK_TYPE_UNAVAILABLE;
            } else {
                int connectionType = DeviceUtilsHooks.android_net_NetworkInfo_getType(networkInfo);
                if (connectionType == ConnectivityManager.TYPE_WIFI) {
                    netWorkType = NETWORK_TYPE_WIFI;
                } else if (connectionType == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManage = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    netWorkType = DeviceUtilsHooks.android_telephony_TelephonyManager_getNetworkType(telephonyManage);
                }
            }

        } catch (Exception ex) {
        }
        return netWorkType;
    }

    /**
     * Finds this process's name by matching its pid in the running-process list from the hook.
     * Returns "" when the list is null or empty, which the hook returns unless access is allowed,
     * or when no entry matches. If several entries match, the last one wins.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = DeviceUtilsHooks.android_app_ActivityManager_getRunningAppProcesses(manager);

        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : infos) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
        }

        return processName;
    }
}
