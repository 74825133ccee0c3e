/*
 * Exposes static device queries, most of which delegate straight to DeviceUtil, while a few build
 * their own results: cell tower data, nearby Wi-Fi networks, a cached emulator report, a Build
 * property map, and phone-versus-tablet detection. Every method except getSerialNum first calls
 * PatchProxy.proxy and returns its result when isSupported is set. Cell location and Wi-Fi scans
 * are read through the DeviceInfoUtil$_boostWeave hooks, so a privacy refusal shows up here as
 * null or an empty list. isTablet and getPhoneUserAgent share the ctrip_config.prefs preferences,
 * where the user-agent verdict is cached and later read back.
 */
package ctrip.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtil {
    /**
     * Built on the first getEmulatorInfo call and returned as the same instance afterwards, so
     * changes a caller makes to it are seen by later callers.
     */
    private static Map<String, String> emulatorInfoMap;
    /**
     * Passed to every PatchProxy.proxy call in this class; a result with isSupported set replaces
     * the method's normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Turns a value that StringUtil.emptyOrNull flags into an empty string and returns any other
     * value unchanged.
     */
    private static String getUnNullString(String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 24967, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : StringUtil.emptyOrNull(value) ? "" : value;
    }

    public static String getDeviceBrand() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24985, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getDeviceBrand();
    }

    public static String getDeviceModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24984, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getDeviceModel();
    }

    public static String getTelePhoneIMEI() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24970, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getTelePhoneIMEI();
    }

    public static String getTelePhoneIMSI() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24971, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getTelePhoneIMSI();
    }

    public static float getDesity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24993, new Class[]{Context.class}, Float.TYPE);
        return proxy.isSupported ? ((Float) proxy.result).floatValue() : DeviceUtil.getDesity(context);
    }

    /**
     * Converts using the application's display metrics, so no caller Context is needed; the
     * two-argument overload takes explicit metrics instead.
     */
    public static int getPixelFromDip(float dip) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dip)}, null, changeQuickRedirect, true, 24991, new Class[]{Float.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getPixelFromDip(FoundationContextHolder.getApplication().getResources().getDisplayMetrics(), dip);
    }

    public static int getPixelFromDip(DisplayMetrics displayMetrics, float dip) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{displayMetrics, new Float(dip)}, null, changeQuickRedirect, true, 24992, new Class[]{DisplayMetrics.class, Float.TYPE}, Integer.TYPE);
        // Both overloads end here, and the conversion itself happens in DeviceUtil.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : DeviceUtil.getPixelFromDip(displayMetrics, dip);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 24995, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : DeviceUtil.isIntentAvailable(context, intent);
    }

    public static boolean isNubia() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24986, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : DeviceUtil.isNubia();
    }

    public static String checkAndGetMIUIVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24975, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.checkAndGetMIUIVersion();
    }

    public static String checkAndGetEmuiVesion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24976, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.checkAndGetEmuiVesion();
    }

    public static String getSystemProperty(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 24979, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getSystemProperty(key);
    }

    public static String getRomVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24974, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getRomVersion();
    }

    public static boolean isRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24973, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : DeviceUtil.isRoot();
    }

    /**
     * True only when the stored push option equals "T"; any other value, including a missing one,
     * gives false.
     */
    public static boolean isRemoteNotificationEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24972, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "T".equals(UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_PUSH_OPEN));
    }

    public static boolean isEmulator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24983, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : DeviceUtil.isEmulator();
    }

    public static int getSDKVersionInt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24987, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : DeviceUtil.getSDKVersionInt();
    }

    public static String getMacAddress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24968, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getMacAddress();
    }

    public static String getMac() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24969, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getMac();
    }

    public static double getRunningMemory(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24980, new Class[]{Context.class}, Double.TYPE);
        return proxy.isSupported ? ((Double) proxy.result).doubleValue() : DeviceUtil.getRunningMemory(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 24994, new Class[]{Context.class, String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : DeviceUtil.isAppInstalled(context, packageName);
    }

    public static String getAvailMemory(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24981, new Class[]{Context.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : DeviceUtil.getAvailMemory(context);
    }

    /**
     * Relies on getDeviceType, so both TABLET and UNKNOW count as not a phone.
     */
    public static boolean isPhone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24982, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getDeviceType() == DeviceType.PHONE;
    }

    public static float getScreenBrightness(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 24978, new Class[]{Activity.class}, Float.TYPE);
        return proxy.isSupported ? ((Float) proxy.result).floatValue() : DeviceUtil.getScreenBrightness(activity);
    }

    /**
     * Returns without changing brightness when PatchProxy supplies a result, since a void method
     * has nothing else to hand back.
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        if (PatchProxy.proxy(new Object[]{activity, new Float(brightness)}, null, changeQuickRedirect, true, 24977, new Class[]{Activity.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DeviceUtil.setScreenBrightness(activity, brightness);
    }

    public static boolean isARMCPU() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24988, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : DeviceUtil.isARMCPU();
    }

    public static int[] getScreenSize(DisplayMetrics displayMetrics) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{displayMetrics}, null, changeQuickRedirect, true, 24990, new Class[]{DisplayMetrics.class}, int[].class);
        return proxy.isSupported ? (int[]) proxy.result : DeviceUtil.getScreenSize(displayMetrics);
    }

    public static boolean getAnimationSetting(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24989, new Class[]{Context.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : DeviceUtil.getAnimationSetting(context);
    }

    /**
     * Builds a CellInfo from the network operator code and the current cell location, choosing
     * CDMA or GSM fields by phone type. It returns null for other phone types and for any
     * exception, including a null or mismatched location from the privacy hook.
     */
    public static CellInfo getPhoneCellInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25002, new Class[0], CellInfo.class);
        if (proxy.isSupported) {
            return (CellInfo) proxy.result;
        }
        try {
            // The literal "phone" is the Context.TELEPHONY_SERVICE name; a failed cast or missing
            // service lands in the catch below and yields null.
            TelephonyManager telephonyManager = (TelephonyManager) FoundationContextHolder.getApplication().getSystemService("phone");
            String networkOperator = telephonyManager.getNetworkOperator();
            CellInfo cellInfo = new CellInfo();
            // The operator code is split after its first three characters: for example "12345"
            // gives mcc "123" and mnc "45". A code of three characters or fewer leaves both null.
            if (networkOperator != null && networkOperator.length() > 3) {
                cellInfo.mcc = networkOperator.substring(0, 3);
                cellInfo.mnc = networkOperator.substring(3);
            }
            // For CDMA the base station id fills cid and the network id fills lac.
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) DeviceInfoUtil$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_telephony_TelephonyManagerHook_getCellLocation(telephonyManager);
                cellInfo.cid = cdmaCellLocation.getBaseStationId();
                cellInfo.lac = cdmaCellLocation.getNetworkId();
                return cellInfo;
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_GSM) {
                // Phone types other than CDMA and GSM are not handled and yield null even though
                // mcc and mnc may already be set.
                return null;
            } else {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) DeviceInfoUtil$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_telephony_TelephonyManagerHook_getCellLocation(telephonyManager);
                cellInfo.cid = gsmCellLocation.getCid();
                cellInfo.lac = gsmCellLocation.getLac();
                return cellInfo;
            }
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Maps each scan result to SSID, BSSID and a signal level. A refused or null scan yields an
     * empty list, never null.
     */
    public static List<WifiExtInfo> getWifiListInfo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24998, new Class[]{Context.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The "wifi" service name gives the WifiManager; the hook returns an empty list when the
        // privacy check refuses.
        List<ScanResult> scanResults = DeviceInfoUtil$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiManagerHook_getScanResults((WifiManager) context.getSystemService("wifi"));
        ArrayList arrayList = new ArrayList();
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                WifiExtInfo wifiExtInfo = new WifiExtInfo();
                wifiExtInfo.SSID = scanResult.SSID;
                wifiExtInfo.BSSID = scanResult.BSSID;
                // calculateSignalLevel buckets the RSSI into five levels, 0 weakest to 4
                // strongest.
                wifiExtInfo.SignalLevel = WifiManager.calculateSignalLevel(scanResult.level, 5);
                arrayList.add(wifiExtInfo);
            }
        }
        return arrayList;
    }

    /**
     * Collects build, ROM, memory, MAC, IMEI and root details once and caches them; a PatchProxy
     * result bypasses the cache entirely.
     */
    public static Map<String, String> getEmulatorInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25000, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // The map is filled only on first use; later calls return it as is, even if root or MAC
        // state has changed since.
        if (emulatorInfoMap == null) {
            emulatorInfoMap = new HashMap();
            emulatorInfoMap.put("Manufacturer", Build.MANUFACTURER);
            emulatorInfoMap.put("Brand", Build.BRAND);
            emulatorInfoMap.put("Model", Build.MODEL);
            emulatorInfoMap.put("Android Version", Build.VERSION.RELEASE);
            // getRomVersion, getMacAddress, getTelePhoneIMEI and isRoot here go through this
            // class's own PatchProxy-checked wrappers.
            emulatorInfoMap.put("RomVersion", getRomVersion());
            emulatorInfoMap.put("Product", Build.PRODUCT);
            emulatorInfoMap.put("Cpu Type", Build.CPU_ABI);
            emulatorInfoMap.put("API Level", String.valueOf(Build.VERSION.SDK_INT));
            // maxMemory is in bytes, so two divisions by 1024 give megabytes: 268435456 becomes
            // "256".
            emulatorInfoMap.put("Heap Size", String.valueOf((Runtime.getRuntime().maxMemory() / 1024) / 1024));
            emulatorInfoMap.put("Mac Address", getMacAddress());
            emulatorInfoMap.put("IMEI", getTelePhoneIMEI());
            emulatorInfoMap.put("Root Access", String.valueOf(isRoot()));
        }
        return emulatorInfoMap;
    }

    /**
     * Returns a fresh map of Build fields on every call, unlike getEmulatorInfo which caches.
     */
    public static Map<String, String> getBuildExtInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24999, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("BID", Build.ID);
        hashMap.put("Board", Build.BOARD);
        hashMap.put("Brand", Build.BRAND);
        hashMap.put("Device", Build.DEVICE);
        hashMap.put("Display", Build.DISPLAY);
        hashMap.put("FingerPrint", Build.FINGERPRINT);
        hashMap.put("HardWare", Build.HARDWARE);
        hashMap.put("Manufacturer", Build.MANUFACTURER);
        hashMap.put("Model", Build.MODEL);
        hashMap.put("Product", Build.PRODUCT);
        hashMap.put("User", Build.USER);
        return hashMap;
    }

    /**
     * Reads Build.SERIAL directly with no PatchProxy check.
     */
    public static String getSerialNum() {
        return Build.SERIAL;
    }

    /**
     * Classifies by radio: no phone radio means TABLET, GSM, CDMA or SIP means PHONE, and any
     * other type falls back to UNKNOW.
     */
    public static DeviceType getDeviceType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25001, new Class[0], DeviceType.class);
        if (proxy.isSupported) {
            return (DeviceType) proxy.result;
        }
        DeviceType deviceType = DeviceType.UNKNOW;
        int phoneType = ((TelephonyManager) FoundationContextHolder.getApplication().getSystemService("phone")).getPhoneType();
        if (phoneType != TelephonyManager.PHONE_TYPE_NONE) {
            return (phoneType == TelephonyManager.PHONE_TYPE_GSM || phoneType == TelephonyManager.PHONE_TYPE_CDMA || phoneType == TelephonyManager.PHONE_TYPE_SIP) ? DeviceType.PHONE : deviceType;
        }
        return DeviceType.TABLET;
    }

    /**
     * Decides in layers. A cached user-agent flag wins when present. Otherwise an is_phone flag,
     * set from a hard-coded model or a remote model list, forces false. Failing that, a screen
     * diagonal of 7.5 inches or more means tablet.
     */
    public static boolean isTablet() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24997, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Mode 0 is Context.MODE_PRIVATE; the same file and keys are written by getPhoneUserAgent.
        SharedPreferences sharedPreferences = FoundationContextHolder.context.getSharedPreferences("ctrip_config.prefs", 0);
        // getPhoneUserAgent is called from here only on the main thread, so on other threads a
        // first call with no cached flag goes straight to the fallback checks.
        if (!sharedPreferences.contains("is_phone_ua") && ThreadUtils.isMainThread()) {
            getPhoneUserAgent();
        }
        if (sharedPreferences.contains("is_phone_ua")) {
            // XOR with true negates the flag: a mobile user agent means not a tablet.
            return true ^ sharedPreferences.getBoolean("is_phone_ua", false);
        }
        String model = Build.MODEL;
        // Marks this one model as a phone only when no is_phone value exists yet; the remote list
        // below can still overwrite it.
        if (!sharedPreferences.contains("is_phone") && model.equals("NX507J")) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("is_phone", true);
            edit.commit();
        }
        // The config holds a JSON object whose Configs array lists entries with a DeviceModel;
        // when the array is non-empty, is_phone is rewritten to whether the current model appears
        // in it.
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("MyCtripPageBlocks");
        if (mobileConfigModelByCategory != null && mobileConfigModelByCategory.configContent != null) {
            // Malformed JSON or a missing key is swallowed, leaving is_phone as it was.
            try {
                JSONArray jSONArray = new JSONObject(mobileConfigModelByCategory.configContent).getJSONArray("Configs");
                int length = jSONArray.length();
                if (length > 0) {
                    boolean isListedModel = false;
                    for (int i = 0; i < length; i++) {
                        if (model.equals(jSONArray.getJSONObject(i).getString("DeviceModel"))) {
                            isListedModel = true;
                            break;
                        }
                    }
                    // The write happens only for a non-empty list, so an empty Configs array keeps
                    // any earlier is_phone value.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("is_phone", isListedModel);
                    edit.commit();
                }
            } catch (JSONException unused) {
            }
        }
        if (!sharedPreferences.getBoolean("is_phone", false)) {
            // Diagonal example: 1200 by 1920 pixels at 240 dpi on both axes gives 5 and 8 inches,
            // and sqrt(25 + 64) is about 9.43, so the device counts as a tablet.
            Display defaultDisplay = ((WindowManager) FoundationContextHolder.context.getSystemService("window")).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // screen diagonal in inches
            return Math.sqrt(Math.pow(((double) displayMetrics.widthPixels) / ((double) displayMetrics.xdpi), 2.0d) + Math.pow(((double) displayMetrics.heightPixels) / ((double) displayMetrics.ydpi), 2.0d)) >= 7.5d;
        }
        // A stored is_phone of true forces the phone answer regardless of screen size.
        return false;
    }

    /**
     * Reads a fresh WebView's default user agent and stores is_phone_ua as true only when it
     * contains both "Android" and "Mobile". Any exception is printed and nothing is stored, so
     * isTablet keeps using its fallback checks.
     */
    public static void getPhoneUserAgent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = FoundationContextHolder.context.getSharedPreferences("ctrip_config.prefs", 0);
            WebView webView = new WebView(FoundationContextHolder.context);
            webView.layout(0, 0, 0, 0);
            String userAgentString = webView.getSettings().getUserAgentString();
            LogUtil.d("ua = " + userAgentString);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // For example a user agent with "Android" but no "Mobile" stores false, which isTablet
            // turns into true.
            if (userAgentString.contains("Android") && userAgentString.contains("Mobile")) {
                edit.putBoolean("is_phone_ua", true);
            } else {
                edit.putBoolean("is_phone_ua", false);
            }
            // commit writes synchronously, so isTablet can read the flag right after this call
            // returns.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cell tower details filled by getPhoneCellInfo; mcc and mnc stay null when the operator code
     * is too short.
     */
    public static class CellInfo {
        public int cid;
        public int lac;
        public String mcc;
        public String mnc;
    }

    /**
     * One scanned network as returned by getWifiListInfo; SignalLevel ranges from 0 to 4.
     */
    public static class WifiExtInfo {
        public String BSSID;
        public String SSID;
        public int SignalLevel;
    }

    public static class AppInfo {
        public String appName;
        public String packageName;
    }

    /**
     * Result of getDeviceType; UNKNOW covers phone radio types that are neither none, GSM, CDMA
     * nor SIP.
     */
    public enum DeviceType {
        PHONE,
        TABLET,
        UNKNOW;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
