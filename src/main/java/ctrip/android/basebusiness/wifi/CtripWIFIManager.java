/*
 * Runs Wi‑Fi scanning and connecting from one singleton that shares a single BroadcastReceiver,
 * context, WifiManager and callback across requests. scanWifi asks for location and Wi‑Fi
 * permissions, then scanWifiInfo turns Wi‑Fi on, registers mReceiver for SCAN_RESULTS and starts a
 * scan. The receiver converts the results to WiFiInfo JSON for onScanResult. connectWifi
 * re-registers mReceiver for STATE_CHANGE and adds a WifiConfiguration for the chosen network, and
 * the receiver reports progress for the saved BSSID through onConnectedResult. All methods except
 * getInstance and unregisterReceiver first offer the call to PatchProxy, and a supported result
 * replaces the body.
 */
package ctrip.android.basebusiness.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import com.android.app.permission.PermissionUtils;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CtripWIFIManager {
    /**
     * Passed to each PatchProxy.proxy call in this class together with a per-method number; the
     * returned isSupported flag decides whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * wifi加密类型
     */
    public enum WifiCipherType {
        /**
         * getWifiCipherType produces WEP, WPA or NOPASS for non-empty capabilities, and
         * WIFICIPHER_INVALID for empty ones.
         */
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * onScanResult gets an empty code with JSON data (or an empty string when no network was
     * found) on success, or a negative code such as -201, -202 or -204 with empty data on failure.
     */
    public interface WIFIManagerCallback {
        /**
         * wifi扫描回调
         */
        void onScanResult(String code, String data);

        /**
         * 连接结果回调，返回0表示连接中，1表示连接成功，2表示连接失败
         */
        void onConnectedResult(int code, String msg);
    }

    private final static String tag = "CtripWIFIManager";
    /**
     * 没有权限
     */
    private static final String WIFI_ERROR_NO_PERMISSION = "-201";
    /**
     * 权限检测，底层抛出的异常
     */
    private static final String WIFI_ERROR_PERMISSION_ERROR = "-202";
    /**
     * 参数错误
     */
    private static final String WIFI_ERROR_PARAM_ERROR = "-203";
    /**
     * 内部错误
     */
    private static final String WIFI_ERROR_INTERNAL_ERROR = "-204";

    /**
     * Application context taken from the activity in scanWifi; mReceiver is registered and
     * unregistered only on this context, which is what lets unregisterReceiver remove any earlier
     * registration.
     */
    private Context context;

    /**
     * Assigned only in scanWifiInfo; the receiver's scan read, createWifiConfig and isExist all
     * use this field, while the private connectWifi looks up its own WifiManager from context.
     */
    private WifiManager wifiManager;

    /**
     * BSSID of the network the latest connectWifi call is joining; STATE_CHANGE broadcasts
     * carrying any other BSSID are ignored by the receiver.
     */
    private String connectBssid = "";

    /**
     * Shared by scan and connect requests; each scanWifi or connectWifi call overwrites it, so an
     * earlier caller stops receiving results once a new request starts.
     */
    private WIFIManagerCallback wifiManagerCallback;

    /**
     * 静态内部类单例模式
     */
    public static class CtripWIFIManagerHolder {
        /**
         * Created when the holder class is first initialised, which happens on the first
         * getInstance call; JVM class initialisation runs this once even if several threads call
         * getInstance together.
         */
        private final static CtripWIFIManager INSTANCE = new CtripWIFIManager();

        private CtripWIFIManagerHolder() {
        }
    }

    public static CtripWIFIManager getInstance() {
        return CtripWIFIManagerHolder.INSTANCE;
    }

    /**
     * wifi扫描结果及连接状态广播接收器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 15596, new Class[]{Context.class, Intent.class}).isSupported) {
                return;
            }
            if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                // The scan is answered once; later system scans are not reported to it.
                unregisterReceiver();
                // Goes through the privacy-checked wrapper rather than WifiManager directly, so a
                // refused check yields an empty list and is reported as no networks found.
                List<ScanResult> scanResults = CtripWIFIManager$2$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiManagerHook_getScanResults(wifiManager);
                List<WiFiInfo> wiFiInfoList = new ArrayList<>();
                if (scanResults != null && scanResults.size() > 0) {
                    for (int i = 0; i < scanResults.size(); i++) {
                        ScanResult scanResult = scanResults.get(i);
                        // Numeric fields become strings. For example, level -55 becomes "-55" and
                        // frequency 2412 becomes "2412"; SSID, BSSID and capabilities are passed
                        // unchanged.
                        wiFiInfoList.add(new WiFiInfo(scanResult.SSID, scanResult.BSSID, String.valueOf(scanResult.level), scanResult.capabilities, String.valueOf(scanResult.frequency)));
                    }
                }
                // An empty code marks success; when the list is empty the data is an empty string
                // rather than the JSON "[]".
                triggerCallback("", wiFiInfoList.size() > 0 ? JSON.toJSONString(wiFiInfoList) : "");
            } else if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
                // The network state in this extra decides which onConnectedResult code, if any, is
                // sent below.
                NetworkInfo extraNetworkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                String receiveBssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
                // 只检测当前连接需要连接的wifi状态
                if (connectBssid.equals(receiveBssid)) {
                    // States other than DISCONNECTED, CONNECTED and CONNECTING produce no
                    // callback. Connected and disconnected end the connect, so the receiver is taken
                    // off then.
                    if (NetworkInfo.State.DISCONNECTED == extraNetworkInfo.getState()) {//wifi没连接上
                        unregisterReceiver();
                        wifiManagerCallback.onConnectedResult(2, "wifi没连接上");
                    } else if (NetworkInfo.State.CONNECTED == extraNetworkInfo.getState()) {//wifi连接上了
                        unregisterReceiver();
                        wifiManagerCallback.onConnectedResult(1, "wifi已连接");
                    } else if (NetworkInfo.State.CONNECTING == extraNetworkInfo.getState()) {//wifi正在连接
                        wifiManagerCallback.onConnectedResult(0, "正在连接...");
                    }
                }
            }
        }
    };

    /**
     * 扫描附近可用wifi列表
     */
    public void scanWifi(Activity activity, WIFIManagerCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 15585, new Class[]{Activity.class, WIFIManagerCallback.class}).isSupported) {
            return;
        }
        // The callback is stored before the null-activity check, so a null activity still replaces
        // the earlier callback but never reports anything.
        wifiManagerCallback = callback;
        if (activity == null) {
            return;
        }
        // The application context rather than the activity is kept in the singleton, so the stored
        // field does not hold on to the activity after it finishes.
        context = activity.getApplicationContext();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};
        CTPermissionHelper.requestPermissions(activity, permissions, true, new CTPermissionHelper.CTPermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionCallback(String[] permissionNames, CTPermissionHelper.PermissionResult[] lastPermissionResults) {
                if (PatchProxy.proxy(new Object[]{permissionNames, lastPermissionResults}, this, changeQuickRedirect, false, 15594, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                // Grants are read again from the activity instead of from lastPermissionResults.
                // Only location and CHANGE_WIFI_STATE decide the outcome; ACCESS_WIFI_STATE is
                // requested but not checked here.
                boolean hasLocationPermission = PermissionUtils.hasSelfPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                boolean hasWifiUpdatePermission = PermissionUtils.hasSelfPermissions(activity, Manifest.permission.CHANGE_WIFI_STATE);
                if (hasLocationPermission && hasWifiUpdatePermission) {
                    // 有权限，进行业务逻辑
                    scanWifiInfo(context);
                } else {
                    // Missing either permission reports -201 with empty data, and no scan is
                    // started.
                    triggerCallback(WIFI_ERROR_NO_PERMISSION, "");
                }
            }

            @Override
            public void onPermissionsError(String operationName, String[] permissionNames, CTPermissionHelper.PermissionResult[] lastPermissionResults) {
                if (PatchProxy.proxy(new Object[]{operationName, permissionNames, lastPermissionResults}, this, changeQuickRedirect, false, 15595, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                // -202 reports an error raised during the permission request itself, distinct from
                // a plain denial.
                triggerCallback(WIFI_ERROR_PERMISSION_ERROR, "");
            }
        });

    }

    /**
     * 获取当前已经连接的wifi的基本信息
     */
    public Map<String, String> getConnectedWifiSSID(Activity activity) {
        // The activity is only handed to PatchProxy; the unpatched path ignores it and returns
        // DeviceUtil's map as is.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15593, new Class[]{Activity.class});
        if (patchProxyResult.isSupported) {
            return (Map<String, String>) patchProxyResult.result;
        }
        return DeviceUtil.getConnectedWifiSSID();
    }

    /**
     * 连接指定wifi
     *
     * @param wiFiInfo 需要连接的wifi信息
     * @param callback 回调接口，
     */
    public void connectWifi(WiFiInfo wiFiInfo, WIFIManagerCallback callback) {
        if (PatchProxy.proxy(new Object[]{wiFiInfo, callback}, this, changeQuickRedirect, false, 15588, new Class[]{WiFiInfo.class, WIFIManagerCallback.class}).isSupported) {
            return;
        }
        // A null wiFiInfo returns without storing the callback or reporting anything, so the
        // previous callback stays in place.
        if (wiFiInfo == null) {
            return;
        }
        wifiManagerCallback = callback;
        connectBssid = wiFiInfo.getBssid();
        // 注册Wifi切换状态广播接收
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.STATE_CHANGE");
        // Uses the context saved by scanWifi, so scanWifi must have run first. An earlier scan's
        // or connect's registration is taken off first, as only this caller gets the results.
        unregisterReceiver();
        context.registerReceiver(mReceiver, intentFilter);
        // A false result is reported as a failure; otherwise progress is reported through the
        // STATE_CHANGE broadcasts.
        if (!connectWifi(wiFiInfo.getSsid(), wiFiInfo.getPassword(), wiFiInfo.getEncryption()) && wifiManagerCallback != null) {
            unregisterReceiver();
            wifiManagerCallback.onConnectedResult(2, "wifi没连接上");
        }
    }

    /**
     * Takes mReceiver off the saved context; a receiver that is not registered is left as it is.
     */
    private void unregisterReceiver() {
        try {
            context.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    /**
     * 检测Wifi加密类型
     *
     * @param capabilities wifi加密能力描述
     */
    private WifiCipherType getWifiCipherType(String capabilities) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{capabilities}, this, changeQuickRedirect, false, 15589, new Class[]{String.class});
        if (patchProxyResult.isSupported) {
            return (WifiCipherType) patchProxyResult.result;
        }
        // WPA is tested before WEP, so a string mentioning both counts as WPA. For example,
        // "[WPA2-PSK-CCMP][ESS]" gives WPA, "[WEP][ESS]" gives WEP, and "[ESS]" gives NOPASS.
        WifiCipherType wifiCipherType = WifiCipherType.WIFICIPHER_INVALID;
        if (!TextUtils.isEmpty(capabilities)) {
            if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                wifiCipherType = WifiCipherType.WIFICIPHER_WPA;
            } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                wifiCipherType = WifiCipherType.WIFICIPHER_WEP;
            } else {
                wifiCipherType = WifiCipherType.WIFICIPHER_NOPASS;
            }
        }
        return wifiCipherType;
    }

    /**
     * 根据指定参数创建wifi配置
     *
     * @param SSID     wifi名称
     * @param Password wifi密码
     * @param Type     wifi加密类型
     */
    private WifiConfiguration createWifiConfig(String SSID, String Password, WifiCipherType Type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{SSID, Password, Type}, this, changeQuickRedirect, false, 15591, new Class[]{String.class, String.class, WifiCipherType.class});
        if (patchProxyResult.isSupported) {
            return (WifiConfiguration) patchProxyResult.result;
        }
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // Clearing the five bit sets leaves only the bits that the branch for the chosen type sets
        // below.
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        // The SSID is wrapped in double quotes, so Home is stored as "Home" with the quotes;
        // isExist and the private connectWifi compare against this same quoted form.
        wifiConfiguration.SSID = "\"" + SSID + "\"";

        // A saved entry with the same SSID is removed and the configuration saved first, so the
        // SSID search after addNetwork finds the new entry rather than the old one.
        WifiConfiguration existConfig = isExist(SSID);
        if (existConfig != null) {
            wifiManager.removeNetwork(existConfig.networkId);
            wifiManager.saveConfiguration();
        }

        // WIFICIPHER_INVALID matches none of the three branches and returns a config that has only
        // the SSID and no key-management bit set.
        if (Type == WifiCipherType.WIFICIPHER_NOPASS) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (Type == WifiCipherType.WIFICIPHER_WEP) {
            wifiConfiguration.hiddenSSID = true;
            // The WEP password goes quoted into slot 0, and wepTxKeyIndex 0 selects that same slot
            // for sending.
            wifiConfiguration.wepKeys[0] = "\"" + Password + "\"";
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.wepTxKeyIndex = 0;
        } else if (Type == WifiCipherType.WIFICIPHER_WPA) {
            // The WPA password is quoted the same way as the SSID before being stored as the
            // pre-shared key.
            wifiConfiguration.preSharedKey = "\"" + Password + "\"";
            wifiConfiguration.hiddenSSID = true;
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        }

        return wifiConfiguration;
    }

    /**
     * Returns the first configured network whose SSID equals the quoted form of ssid, or null when
     * none matches.
     */
    private WifiConfiguration isExist(String ssid) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ssid}, this, changeQuickRedirect, false, 15592, new Class[]{String.class});
        if (patchProxyResult.isSupported) {
            return (WifiConfiguration) patchProxyResult.result;
        }
        List<WifiConfiguration> wifiConfigList = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration existingConfig : wifiConfigList) {
            if (existingConfig.SSID.equals("\"" + ssid + "\"")) {
                return existingConfig;
            }
        }
        return null;
    }

    /**
     * 开启wifi并开始扫描
     */
    private void scanWifiInfo(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15587, new Class[]{Context.class}).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // Uses the saved application context passed in by scanWifi. This assignment is what later
        // lets connectWifi, createWifiConfig and isExist reach the field.
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi‑Fi is switched on each time, without first checking whether it is already on, because
        // a scan needs the radio enabled.
        wifiManager.setWifiEnabled(true);
        // 注册wifi扫描结果广播接收
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.SCAN_RESULTS");
        // Registers before startScan so a quick SCAN_RESULTS broadcast is not missed; an earlier
        // scan's or connect's registration is taken off first, as only this caller gets the results.
        unregisterReceiver();
        context.registerReceiver(mReceiver, intentFilter);
        // A false result means no SCAN_RESULTS broadcast is expected, so the receiver is removed
        // and -204 is reported instead of waiting.
        boolean startScan = wifiManager.startScan();
        if (!startScan) {
            unregisterReceiver();
            triggerCallback(WIFI_ERROR_INTERNAL_ERROR, "");
        }
    }

    /**
     * 连接指定wifi
     *
     * @param SSID     wifi名称
     * @param Password wifi密码
     * @param Type     wifi加密类型
     */
    private boolean connectWifi(String SSID, String Password, String Type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{SSID, Password, Type}, this, changeQuickRedirect, false, 15590, new Class[]{String.class, String.class, String.class});
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Type is a capabilities string, not a type name. For example, "[WPA2-PSK-CCMP]" becomes
        // WIFICIPHER_WPA, so the password is used as a pre-shared key.
        WifiCipherType wifiCipherType = getWifiCipherType(Type);
        WifiConfiguration wifiConfig = createWifiConfig(SSID, Password, wifiCipherType);
        // This local WifiManager hides the field for the rest of the method, while
        // createWifiConfig above still used the field.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        boolean connectStatus = false;
        // The network id returned by addNetwork is not used; the entry is found again by its
        // quoted SSID in the loop below.
        wifiManager.addNetwork(wifiConfig);
        List<WifiConfiguration> wifiList = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration wifi : wifiList) {
            if (wifi == null) {
                continue;
            }
            // The first matching entry is used. The current network is dropped, enableNetwork with
            // true makes this network the one to join, and the result of reconnect becomes the
            // returned status.
            if (null != wifi.SSID && wifi.SSID.equals(wifiConfig.SSID)) {
                wifiManager.disconnect();
                wifiManager.enableNetwork(wifi.networkId, true);
                connectStatus = wifiManager.reconnect();
                break;
            }
        }

        // Stays false when no configured entry matched the SSID or when reconnect returned false;
        // the public connectWifi reports that as code 2.
        return connectStatus;
    }

    /**
     * 触发结果回调
     */
    private void triggerCallback(String code, String wifi_infos) {
        if (PatchProxy.proxy(new Object[]{code, wifi_infos}, this, changeQuickRedirect, false, 15586, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // Reports go only to onScanResult, so permission and scan errors never reach
        // onConnectedResult; with no callback set, the report is dropped.
        if (wifiManagerCallback != null) {
            wifiManagerCallback.onScanResult(code, wifi_infos);
        }
    }
}
