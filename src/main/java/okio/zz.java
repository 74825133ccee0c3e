/*
 * Gathers device and environment readings as strings: screen size, data-partition size, network
 * type, HTTP proxy, VPN address, battery state, brightness and Android ID. b maps an integer key
 * to the matching getter. Many getters get a Context from SecurityUtil on each call and catch
 * their failures, returning an empty or placeholder string instead of throwing. Network type is
 * read through the privacy hook in zz$_boostWeave rather than from NetworkInfo.getType directly. a
 * renders a throwable's stack trace as text.
 */
package okio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import ctrip.android.security.SecurityUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class zz {

    public static File filedir;
    public static final int SCREEN = 0x67;

    /**
     * Keys passed to b; b tests them in an equality chain and takes the first match, so each value
     * must stay distinct.
     */
    public static final int ANDROID_ID = 0;
    public static final int DISK_TOTAL_SIZE = 0x65;
    public static final int DISK_FREE_SIZE = 0x66;
    public static final int APP_NAME = 0x68;
    public static final int NETWORK_TYPE = 0x69;
    public static final int NETWORK_PROXY = 0x6a;

    public static final int IMEI = 1;
    public static final int WIFI_NAME = 9;
    public static final int WIFI_MAC = 10;
    public static final int NETWORK_VPN = 8;
    public static final int BATTERY = 0x6b;
    public static final int BRIGHTNESS = 0x6c;
    public static final int GPS = 0x6d;

    /**
     * printStackTrace writes the trace with its causes into the StringWriter; the finally closes
     * the writer even if printing throws.
     */
    public static String a(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            e.printStackTrace(pw);
            return sw.toString();
        } finally {
            pw.close();
        }
    }

    // Returns the value selected by one of the type constants; unsupported types give an empty string.
    public static String b(int key) {
        String ret = "";
        if (key == 1) {
            ret = getIMEIDeviceId();
        } else if (key == DISK_TOTAL_SIZE) {
            // Concatenating onto the empty string turns the int megabyte count into text, e.g.
            // 61035 becomes "61035"; exceptions from getDiskTotalSize are not caught here.
            ret = ret + getDiskTotalSize();
        } else if (key == DISK_FREE_SIZE) {
        } else if (key == SCREEN) {
            ret = getWindowRealSize();
        } else if (key == NETWORK_TYPE) {
            ret = getNetWorkType();
        } else if (key == NETWORK_PROXY) {
            ret = getProxy();
        } else if (key == NETWORK_VPN) {
            ret = getVpn();
        } else if (key == WIFI_NAME || key == WIFI_MAC) {
        }else if (key == BATTERY) {
            ret = getBattery();
        } else if (key == BRIGHTNESS) {
            ret = getSensor();
        } else if (key == APP_NAME) {
            ret = getAppname();
        } else if (key == ANDROID_ID) {
            ret = getAndroidId();
        }
        // Settings lookups can return null, so null is mapped to "" and a returning call never
        // yields null.
        if (ret == null) {
            ret = "";
        }

        return ret;
    }

    public static String getAppname() {
        return "";
    }

    public static String getAndroidId() {
        String strReturn = "";
        // Any exception leaves the empty string as the result.
        try {
            strReturn = Settings.System.getString(SecurityUtil.getInstance().getContext().getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception e) {
        }
        return strReturn;
    }
    public static String getBattery() {
        String battery = "";
        try {
            // Registering a null receiver for the sticky battery intent returns the last broadcast
            // without subscribing, so nothing has to be unregistered.
            Intent batteryStatus = SecurityUtil.getInstance().getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                String strStatus = "";
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        strStatus = "charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        strStatus = "discharging";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        strStatus = "full";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        strStatus = "notcharging";
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        strStatus = "unknown";
                        break;
                    default:
                }
                // Produces e.g. "[charging-85]"; an unlisted status gives "[-85]" and a missing
                // level extra gives 0.
                battery = "[" + strStatus + "-" + batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) + "]";
            }
        } catch (Throwable localThrowable) {
        }
        return battery;
    }

    public static int getBrightnessMax() {
        try {
            Resources systemres = Resources.getSystem();
            // Looks up the framework's configured maximum brightness by resource name; an
            // identifier of 0 means not found, and that or any exception falls back to 255.
            int resid = systemres.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if (resid != 0) {
                return systemres.getInteger(resid);
            }
        } catch (Exception e) {

        }
        return 255;
    }

    public static int getDiskTotalSize() {
        File file = Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        // Block size times block count gives bytes on the data partition, and two divisions by
        // 1024 give MiB, e.g. 4096 * 15625000 = 64,000,000,000 bytes gives 61035. A StatFs failure
        // is not caught and propagates to the caller.
        long size = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        return (int) (size / 1024 / 1024);
    }
    public static String getDisplay() {
        try {
            DisplayMetrics dm = SecurityUtil.getInstance().getContext().getResources().getDisplayMetrics();
            // Height always comes first, so the string changes with orientation, e.g. "2340*1080"
            // in portrait and "1080*2340" in landscape, unlike getWindowRealSize.
            return dm.heightPixels + "*" + dm.widthPixels;
        } catch (Exception e) {
        }
        return "";
    }
    public static String getGpsStr() {
        try {
            {
                String packName = "ctrip.android.location.CTLocationUtil";

                // Reflection avoids a compile-time dependency on the location class; if it is
                // absent, forName throws and the method returns "".
                Class ctlocation = Class.forName(packName);

                Method m = ctlocation.getMethod("getCachedCoordinate");

                // A null receiver is passed because the looked-up method is invoked as a static
                // method.
                Object coordinate = m.invoke(null);
                if (coordinate != null) {
                    // Only fields declared on the coordinate's own class are searched by name; a
                    // missing one leaves its part empty, e.g. ",31.2". The result is always
                    // longitude before latitude.
                    Field[] flist = coordinate.getClass().getDeclaredFields();
                    String longitude = "";
                    String latitude = "";
                    for (Field f : flist) {
                        String name = f.getName();
                        if (name.equals("longitude")) {
                            longitude = f.get(coordinate) + "";
                        } else if (name.equals("latitude")) {
                            latitude = f.get(coordinate) + "";
                        }
                    }

                    return longitude + "," + latitude;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }
    public static String getIMEIDeviceId() {
        return "";
    }
    public static String getNetWorkType() {

        String type = "NULL";
        // Without ACCESS_NETWORK_STATE the method returns "NULL" and never touches
        // ConnectivityManager.
        if (ContextCompat.checkSelfPermission(SecurityUtil.getInstance().getContext(), Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                ConnectivityManager manager = (ConnectivityManager) SecurityUtil.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // No active network also gives "NULL".
                if (info == null) {
                    return type;
                }
                // The network type is read through the privacy firewall hook.
                int ty = zz$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_net_NetworkInfoHook_getType(info);
                // Any other type, including the hook's -1, leaves "NULL".
                if (ty == ConnectivityManager.TYPE_WIFI) {
                    type = "WIFI";
                } else if (ty == ConnectivityManager.TYPE_MOBILE) {
                    type = "MOBILE";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return type;
    }
    public static String getProxy() {
        String host = System.getProperty("http.proxyHost");
        String portstr = System.getProperty("http.proxyPort");

        // A missing port becomes -1, so a host with no port gives "host:-1"; a non-numeric port
        // throws NumberFormatException out of this method.
        int port = Integer.parseInt(portstr != null ? portstr : "-1");
        if (TextUtils.isEmpty(host)) {
            host = "0.0.0.0";
            port = 0;
        }

        return host + ":" + port;
    }
    public static String getSensor() {

        int screenBrightness = 0;
        try {
            // Only SettingNotFoundException is caught and leaves 0; the raw setting is returned
            // unscaled, and getBrightnessMax gives the device's upper bound.
            screenBrightness = Settings.System.getInt(
                    SecurityUtil.getInstance().getContext().getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return "" + screenBrightness;
    }

    public static String getVpn() {
        try {
            // Returns the address of the first up interface named tun0 or ppp0. SocketException
            // and any other Throwable fall through to the fallback.
            Enumeration<NetworkInterface> nilist = NetworkInterface.getNetworkInterfaces();
            if (nilist != null) {
                for (NetworkInterface ni : Collections.list(nilist)) {
                    if (ni.isUp()) {
                        // Interfaces without addresses are skipped before the name check, so the
                        // get below never runs on an empty list.
                        if (ni.getInterfaceAddresses().size() == 0) {
                            continue;
                        }
                        String interfacestr = ni.getName();
                        if ("tun0".equals(interfacestr) || "ppp0".equals(interfacestr)) {
                            // Index 1 is used when present. With only one address, index 0
                            // is used.
                            InterfaceAddress ad = ni.getInterfaceAddresses().get(Math.min(1, ni.getInterfaceAddresses().size() - 1));
                            return ad.getAddress().getHostAddress();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "0.0.0.0:0";
    }
    public static String getWindowRealSize() {
        WindowManager mwindowm = null;
        Point size = new Point();

        try {
            mwindowm = (WindowManager) SecurityUtil.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
            mwindowm.getDefaultDisplay().getRealSize(size);

            String bttmp = null;
            // The longer side comes first, so 1080x2340 gives "2340*1080" in either rotation.
            if (size.y > size.x) {
                bttmp = size.y + "*" + size.x;
            } else {
                bttmp = size.x + "*" + size.y;
            }

            return bttmp;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure "*" is returned rather than an empty string.
        return "*";
    }

}
