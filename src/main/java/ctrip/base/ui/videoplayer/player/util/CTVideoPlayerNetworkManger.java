/*
 * Maps the network type string from NetworkStateUtil onto four int constants and builds the
 * player's network queries on that mapping. An instance owns at most one connectivity broadcast
 * receiver. registerReceiver replaces any earlier receiver and reports only switches from a known
 * non-mobile state to mobile, and unregisterReceiver detaches and drops it. A static set shared by
 * all instances remembers which URIs have already shown a toast, so a non-replay play shows it
 * once per URI.
 */
package ctrip.base.ui.videoplayer.player.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.NetworkStateUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 对网络情况的判断管理类
 *
 */
public class CTVideoPlayerNetworkManger {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_UNKNOWN = 3;
    /**
     * Holds the last type the receiver saw; it is null until registerReceiver sets it and is
     * compared with each new reading to detect a switch.
     */
    private Integer lastNetworkState = null;

    private CTVideoPlayerNetWorkChangeReceiver netWorkChangReceiver = null;
    private static Set<String> hasToastSet = new HashSet<>();

    /**
     * Matching ignores case; "2G" through "5G" count as mobile, and any other string, including
     * null, maps to NETWORK_UNKNOWN.
     */
    public static int getNetWorkType() {
            String networkStatus = NetworkStateUtil.getNetworkTypeInfo();
            if ("None".equalsIgnoreCase(networkStatus)) {
                return NETWORK_NONE;
            } else if ("WIFI".equalsIgnoreCase(networkStatus)) {
                return NETWORK_WIFI;
            } else if ("Unknown".equalsIgnoreCase(networkStatus)) {
                return NETWORK_UNKNOWN;
            } else if ("2G".equalsIgnoreCase(networkStatus) || "3G".equalsIgnoreCase(networkStatus) || "4G".equalsIgnoreCase(networkStatus) || "5G".equalsIgnoreCase(networkStatus)) {
                return NETWORK_MOBILE;
            } else {
                return NETWORK_UNKNOWN;
            }
        }


    /**
     * 视频LT日志使用的网络类型
     */
    public static String getNetWorkTypeForLTLog() {
        // Unknown is reported the same as no network, as "no_network".
        int netType = getNetWorkType();
        if (netType == NETWORK_MOBILE) {
            
            return "non_wifi";
        } else if (netType == NETWORK_WIFI) {
            
            return "wifi";
        } else {
            return "no_network";
        }
    }

    /**
     * 判断当前网络是否是移动网络
     */
    public static boolean is4GNetwork() {
        // True for any mobile generation from 2G to 5G, not only 4G.
        return getNetWorkType() == NETWORK_MOBILE;
    }

    /**
     * 判断当前是否无网络状态
     */
    public static boolean isNoneNetwork() {
        return getNetWorkType() == NETWORK_NONE;
    }

    // 网络切换的监听
    public interface NetWorkChangListener {
        // 网络切换到移动网络
         void onNetWorkChangeTo4g();
    }

    /**
     * 注册网络变化的监听
     */
    public void registerReceiver(NetWorkChangListener netWorkChangListener) {
        // 先进行反注册
        unregisterReceiver();
        // The baseline is taken at registration, so the first broadcast is compared with the state
        // at that moment.
        lastNetworkState = getNetWorkType();
        // 初始化接收者
        netWorkChangReceiver = new CTVideoPlayerNetWorkChangeReceiver();
        netWorkChangReceiver.setNetWorkChangListener(new CTVideoPlayerNetWorkChangeReceiver.OnNetWorkChangListener() {

            @Override
            public void onChange() {
                // For example, WIFI (2) to MOBILE (1) or NONE (0) to MOBILE fires the callback,
                // while UNKNOWN (3) to MOBILE or MOBILE to MOBILE does not. lastNetworkState is
                // updated on every broadcast either way.
                int networkType = getNetWorkType();
                // 从已知的其他网络状态切换到移动网络
                if (lastNetworkState != networkType && lastNetworkState != NETWORK_UNKNOWN && networkType == NETWORK_MOBILE) {
                    if (netWorkChangListener != null) {
                        netWorkChangListener.onNetWorkChangeTo4g();
                    }
                }
                lastNetworkState = networkType;
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // Registered on the application context, so the receiver outlives any single screen
            // and has to be removed with unregisterReceiver; a registration failure is swallowed
            // silently.
            FoundationContextHolder.getContext().getApplicationContext().registerReceiver(netWorkChangReceiver, filter);
        } catch (Exception ignored) {
        }
    }


    /**
     * 反注册网络变化的监听
     */
    public void unregisterReceiver() {
        if (netWorkChangReceiver != null) {
            // The listener is cleared before unregistering, so even if unregistering throws, the
            // receiver stops forwarding changes.
            netWorkChangReceiver.setNetWorkChangListener(null);
            try {
                final Context context = FoundationContextHolder.getContext();
                context.getApplicationContext().unregisterReceiver(netWorkChangReceiver);
            } catch (Exception ignored) {
            }
            netWorkChangReceiver = null;
        }
    }

    /**
     * 判断是否需要弹出toast
     */
    public static boolean needShowToast(String uriString, boolean isRePlay) {
        // A replay always gets the toast; otherwise it shows only for URIs not yet recorded by
        // setToastRecord.
        if (isRePlay) {
            return true;
        } else {
            return !hasToastSet.contains(uriString);
        }
    }

    /**
     * Records live in a static set for the life of the process and are never removed.
     */
    public static void setToastRecord(String uriString) {
        hasToastSet.add(uriString);
    }
}
