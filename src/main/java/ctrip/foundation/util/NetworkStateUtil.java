package ctrip.foundation.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.foundation.FoundationContextHolder;

/**
 * Network state from ConnectivityManager: whether there is a network, its type ("WIFI", "4G",
 * "5G", "3G", "2G", "Unknown", "None"), the carrier, the device IP; and change listeners.
 */
public class NetworkStateUtil {

    public static final String NETWORK_TYPE_NONE = "None";
    public static final String NETWORK_TYPE_WIFI = "WIFI";
    public static final String NETWORK_TYPE_UNKNOWN = "Unknown";

    public interface CTNetworkChangeListener {
        void onChange(String networkTypeInfo, boolean isNetworkReady);
    }

    private static final List<CTNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Read and written only inside registerCallback's lock. Set only after the system accepted the
     * callback, so a failed registration is tried again when the next new listener is added.
     */
    private static boolean callbackRegistered = false;

    private static ConnectivityManager connectivityManager() {
        Context context = FoundationContextHolder.getContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressLint("MissingPermission")
    private static NetworkCapabilities capabilities() {
        try {
            ConnectivityManager cm = connectivityManager();
            if (cm == null) {
                return null;
            }
            Network network = cm.getActiveNetwork();
            return network == null ? null : cm.getNetworkCapabilities(network);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether there is a connected network. True when it cannot be told (no context). */
    public static boolean checkNetworkState() {
        // Without a context the state cannot be read, so it is reported as connected rather than
        // offline.
        if (connectivityManager() == null) {
            return true;
        }
        NetworkCapabilities caps = capabilities();
        // Connected means the active network claims internet capability; whether it was validated
        // is not checked.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @SuppressLint("MissingPermission")
    public static String getNetworkTypeInfo() {
        NetworkCapabilities caps = capabilities();
        if (caps == null) {
            return NETWORK_TYPE_NONE;
        }
        // Ethernet is reported as WIFI.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NETWORK_TYPE_WIFI;
        }
        // Any transport other than Wi-Fi, Ethernet or cellular gives Unknown.
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NETWORK_TYPE_UNKNOWN;
        }
        try {
            Context context = FoundationContextHolder.getContext();
            // Reading the data network type can need phone-state permission; the resulting
            // SecurityException maps to Unknown.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int type = tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                default:
                    return NETWORK_TYPE_UNKNOWN;
            }
        } catch (SecurityException e) {
            return NETWORK_TYPE_UNKNOWN;
        }
    }

    public static String getCarrierName() {
        try {
            Context context = FoundationContextHolder.getContext();
            TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            // "" instead of null when there is no context, no telephony service or an error.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The first non-loopback address of the device (IPv4 or IPv6 as asked), or "". */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and addresses are walked in the order the system lists them; the first
            // match wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String text = address.getHostAddress();
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 && isIPv4) {
                        return text;
                    }
                    if (!useIPv4 && !isIPv4 && text != null) {
                        // IPv6 text drops the zone after '%' and is upper-cased, e.g.
                        // "fe80::1%wlan0" becomes "FE80::1".
                        int zone = text.indexOf('%');
                        return (zone < 0 ? text : text.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("NetworkStateUtil", "getIPAddress", e);
        }
        return "";
    }

    public static void addNetworkChangeListener(CTNetworkChangeListener listener) {
        // Null and already added listeners are ignored.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // The system callback is registered once, on the first listener, and stays registered
        // after all listeners are removed.
        registerCallback();
    }

    public static void removeNetworkChangeListener(CTNetworkChangeListener listener) {
        // Only leaves the list; the system callback stays registered.
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    private static synchronized void registerCallback() {
        if (callbackRegistered) {
            return;
        }
        ConnectivityManager cm = connectivityManager();
        if (cm == null) {
            return;
        }
        try {
            // Callbacks arrive for every network matching the default request, not only the active
            // one, so one change can notify listeners more than once.
            cm.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    notifyChange();
                }

                @Override
                public void onLost(Network network) {
                    notifyChange();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    notifyChange();
                }
            });
            callbackRegistered = true;
        } catch (Exception e) {
            LogUtil.e("NetworkStateUtil", "registerNetworkCallback", e);
        }
    }

    private static void notifyChange() {
        // State is read again from the active network, not from the callback's network, so every
        // listener gets the same current values.
        String type = getNetworkTypeInfo();
        boolean ready = checkNetworkState();
        // The copy-on-write list lets a listener remove itself inside onChange.
        for (CTNetworkChangeListener listener : listeners) {
            listener.onChange(type, ready);
        }
    }
}
