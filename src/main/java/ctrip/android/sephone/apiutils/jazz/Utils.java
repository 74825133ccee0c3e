/*
 * Turns device, app, network, location, permission, motion and environment readings into strings
 * through one static method per reading. Each method first asks the Robust patch hook in
 * changeQuickRedirect whether a patch replaces it, and returns the patched result if so. Otherwise
 * it reads one value from DeviceUtils, AppInfoUtils, EnvCheck, StateUtils, FakeLocation or a model
 * held by Instance. Any Exception or Error is caught and turned into an empty string, and so are
 * null and empty readings, so callers get either real text or "". The only state the methods share
 * is changeQuickRedirect, and they can be called in any order.
 */
package ctrip.android.sephone.apiutils.jazz;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.sephone.api.Instance;
import ctrip.android.sephone.apiutils.device.DeviceUtils;
import ctrip.android.sephone.apiutils.device.EnvCheck;
import ctrip.android.sephone.apiutils.location.FakeLocation;

/**
 * Static-only helper; nothing here keeps data between calls, so each getter reads its source again
 * on every call and holds no cache.
 */
public class Utils {
    /**
     * Shared by every method as the target of PatchProxy.proxy; while it holds no patch, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String sTag = "sephone_Utils";

    /**
     * Does nothing unless Instance.sIsDebug is set and fun has text; the checks on fun and data
     * give no result back to the caller.
     */
    public static void doDebugLog(String fun, String data) {
        // The patch hook runs before the debug gate, so a patch can replace this method even in
        // release builds; the number 26924 names this method to the patch.
        if (PatchProxy.proxy(new Object[]{fun, data}, null, changeQuickRedirect, true, 26924, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // Global debug flag from the api layer; with it off the method returns right after the
        // hook.
        if (!Instance.sIsDebug) {
            return;
        }
        if (!isStringEmpty(fun)) {
            isStringEmpty(data);
        }
    }

    /**
     * Central emptiness test behind every getter's fallback: null and "" both count as empty,
     * while " " (one space) has length 1 and counts as text.
     */
    public static boolean isStringEmpty(String value) {
        // Unlike the getters, the patched result here is unboxed to boolean, so a patch must
        // return a Boolean for this method id or the cast fails.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 26847, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Checking null first keeps length() from throwing; e.g. null gives true, "" gives true
        // and "a" gives false.
        return value == null || value.length() <= 0;
    }

    /**
     * Same shape as most getters below: hook, a guarded read, then a non-empty value or "".
     */
    public static String getkernelVersion() {
        // fallback is always "" here and in the other getters, so an empty or null reading comes
        // back as "", never as null.
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26863, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String kernelVersion;
        // Anything the kernel-version read throws becomes "" through one of the two catch blocks.
        try {
            kernelVersion = DeviceUtils.Companion.getkernelVersion();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        // Worked case: a null reading gives isStringEmpty(null) == true, so "" is returned; "4.19"
        // is returned unchanged.
        return !isStringEmpty(kernelVersion) ? kernelVersion : fallback;
    }

    /**
     * Reads the OS name from DeviceUtils; a failure or empty reading gives "".
     */
    public static String getOsName() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26865, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String osName;
        try {
            osName = DeviceUtils.Companion.getOsName();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(osName) ? osName : fallback;
    }

    /**
     * getMachine returns DeviceUtils' device name, not a separate "machine" field; the method name
     * and the source call differ.
     */
    public static String getMachine() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26872, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String deviceName;
        try {
            deviceName = DeviceUtils.Companion.getDeviceName();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(deviceName) ? deviceName : fallback;
    }

    /**
     * Device model string from DeviceUtils, with the usual empty-string fallback.
     */
    public static String getDeviceModel() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26873, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String deviceModel;
        try {
            deviceModel = DeviceUtils.Companion.getDeviceModel();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(deviceModel) ? deviceModel : fallback;
    }

    /**
     * System version from DeviceUtils; callers cannot tell an empty reading from a failed read,
     * since both give "".
     */
    public static String getSystemVersion() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26862, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String systemVersion;
        try {
            systemVersion = DeviceUtils.Companion.getSystemVersion();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(systemVersion) ? systemVersion : fallback;
    }

    /**
     * getHostName returns DeviceUtils.getROMHost, so the host is the ROM's host string rather than
     * a network host lookup.
     */
    public static String getHostName() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26861, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String romHost;
        try {
            romHost = DeviceUtils.Companion.getROMHost();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(romHost) ? romHost : fallback;
    }

    /**
     * Reads AppInfoUtils.getAppVersionCode, the same source as getAppVersionCode below; only the
     * patch id differs (26860 against 26859), so a patch can change one without the other.
     */
    public static String getidfv() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26860, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String appVersionCode;
        try {
            appVersionCode = AppInfoUtils.Companion.getAppVersionCode();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(appVersionCode) ? appVersionCode : fallback;
    }

    /**
     * The reading and its emptiness check run inside the try, so an Error thrown after the read
     * can still return what was read.
     */
    public static String getAppVersion() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26858, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Starts as "" so the Error branch has a defined value to test when the read itself threw
        // before assigning.
        String value = "";
        boolean empty;
        try {
            value = AppInfoUtils.Companion.getAppVersion();
            empty = isStringEmpty(value);
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            // On an Error the value read so far is returned if non-empty; if getAppVersion itself
            // threw, value is still "" and the result is "".
            return !isStringEmpty(value) ? value : fallback;
        }
        // Both branches return the same expression, so the result is the non-empty version or ""
        // whether or not the read was empty.
        if (empty) {
            return !isStringEmpty(value) ? value : fallback;
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * App version code from AppInfoUtils, the value getidfv also returns when neither method is
     * patched.
     */
    public static String getAppVersionCode() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26859, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String appVersionCode;
        try {
            appVersionCode = AppInfoUtils.Companion.getAppVersionCode();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(appVersionCode) ? appVersionCode : fallback;
    }

    /**
     * The CPU count is turned into text with String.valueOf; for a numeric count such as 8 this
     * gives "8", which is never empty, so "" comes back only when the read throws.
     */
    public static String getActiveCpuCount() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26870, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value;
        try {
            value = String.valueOf(DeviceUtils.Companion.getActiveCpuCount());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * Active memory as DeviceUtils formats it; this class does no unit conversion.
     */
    public static String getActiveMemory() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26876, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String activeMemory;
        try {
            activeMemory = DeviceUtils.Companion.getActiveMemory();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(activeMemory) ? activeMemory : fallback;
    }

    /**
     * Needs the current Application from ApplicationHolder; if that lookup throws, the catch
     * blocks return "" as for any other failure.
     */
    public static String getBootTime() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26883, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String bootTime;
        try {
            bootTime = DeviceUtils.Companion.getBootTime(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(bootTime) ? bootTime : fallback;
    }

    /**
     * getBatteryStatus reads DeviceUtils.getBattery with the Application context; the charging
     * flag is read separately by getBatteryState.
     */
    public static String getBatteryStatus() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26882, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String battery;
        try {
            battery = DeviceUtils.Companion.getBattery(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(battery) ? battery : fallback;
    }

    /**
     * Up time from DeviceUtils, given the current Application as context.
     */
    public static String getUpTime() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26884, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String upTime;
        try {
            upTime = DeviceUtils.Companion.getUpTime(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(upTime) ? upTime : fallback;
    }

    /**
     * Like getAppVersion, it keeps the converted text outside the try so the Error branch can
     * return a value already read.
     */
    public static String getVolume() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26886, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value = "";
        boolean empty;
        try {
            // String.valueOf turns the volume into text; a null object reference would become
            // "null", which counts as non-empty.
            value = String.valueOf(DeviceUtils.Companion.getVolume(ApplicationHolder.Companion.getCurrentApplication()));
            empty = isStringEmpty(value);
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            // An Error thrown after the conversion still returns the converted text; before it,
            // value is "" and the result is "".
            return !isStringEmpty(value) ? value : fallback;
        }
        // Every exit returns the same non-empty-or-"" expression, so the result does not depend on
        // which branch runs.
        if (empty) {
            return !isStringEmpty(value) ? value : fallback;
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * CPU usage of this app as DeviceUtils reports it, given the Application context.
     */
    public static String getCPUUsageForApp() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26881, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String cpuUsageForApp;
        try {
            cpuUsageForApp = DeviceUtils.Companion.getCPUUsageForApp(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(cpuUsageForApp) ? cpuUsageForApp : fallback;
    }

    /**
     * Free memory reading; DeviceUtils needs no context for it, unlike getUsedMemory and
     * getTotalMemory.
     */
    public static String getFreeMemory() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26878, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String freeMemory;
        try {
            freeMemory = DeviceUtils.Companion.getFreeMemory();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(freeMemory) ? freeMemory : fallback;
    }

    /**
     * Inactive memory reading from DeviceUtils, with the empty-string fallback.
     */
    public static String getInActiveMemory() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26877, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String inActiveMemory;
        try {
            inActiveMemory = DeviceUtils.Companion.getInActiveMemory();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(inActiveMemory) ? inActiveMemory : fallback;
    }

    /**
     * Free disk space as text from DeviceUtils.
     */
    public static String getFreeDiskSpace() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26874, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String freeDiskSpace;
        try {
            freeDiskSpace = DeviceUtils.Companion.getFreeDiskSpace();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(freeDiskSpace) ? freeDiskSpace : fallback;
    }

    /**
     * Total memory comes from the context-based DeviceUtils call, so it also depends on
     * ApplicationHolder being ready.
     */
    public static String getTotalMemory() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26888, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String totalMemory;
        try {
            totalMemory = DeviceUtils.Companion.getTotalMemory(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(totalMemory) ? totalMemory : fallback;
    }

    /**
     * The total disk space is passed through String.valueOf, so a numeric result is never empty
     * and only a thrown failure gives "".
     */
    public static String getTotalDiskSpace() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26887, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value;
        try {
            value = String.valueOf(DeviceUtils.Companion.getTotalDiskSpace());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * Used disk space from DeviceUtils; total and free are read by the two getters above.
     */
    public static String getUseDiskSpace() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26875, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String useDiskSpace;
        try {
            useDiskSpace = DeviceUtils.Companion.getUseDiskSpace();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(useDiskSpace) ? useDiskSpace : fallback;
    }

    /**
     * Used memory, read through the Application context.
     */
    public static String getUsedMemory() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26879, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String usedMemory;
        try {
            usedMemory = DeviceUtils.Companion.getUsedMemory(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(usedMemory) ? usedMemory : fallback;
    }

    /**
     * Wired memory, read through the Application context.
     */
    public static String getWiredMemory() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26880, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String wiredMemory;
        try {
            wiredMemory = DeviceUtils.Companion.getWiredMemory(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(wiredMemory) ? wiredMemory : fallback;
    }

    /**
     * Session UUID from AppInfoUtils; whether it changes between calls is decided there, since
     * this method keeps nothing.
     */
    public static String getUUIDForSession() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26848, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String uuidForSession;
        try {
            uuidForSession = AppInfoUtils.Companion.getUUIDForSession();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(uuidForSession) ? uuidForSession : fallback;
    }

    /**
     * Installation UUID from AppInfoUtils.
     */
    public static String getUUIDForInstallation() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26849, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String uuidForInstallation;
        try {
            uuidForInstallation = AppInfoUtils.Companion.getUUIDForInstallation();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(uuidForInstallation) ? uuidForInstallation : fallback;
    }

    /**
     * Vendor UUID from AppInfoUtils.
     */
    public static String getUUIDForVendor() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26850, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String uuidForVendor;
        try {
            uuidForVendor = AppInfoUtils.Companion.getUUIDForVendor();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(uuidForVendor) ? uuidForVendor : fallback;
    }

    /**
     * Device UUID from AppInfoUtils.
     */
    public static String getUUIDForDevice() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26851, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String uuidForDevice;
        try {
            uuidForDevice = AppInfoUtils.Companion.getUUIDForDevice();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(uuidForDevice) ? uuidForDevice : fallback;
    }

    /**
     * App install path from AppInfoUtils; the native library directory is read separately by
     * getAppNativeDir.
     */
    public static String getAppInstallPath() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26852, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String appInstallPath;
        try {
            appInstallPath = AppInfoUtils.Companion.getAppInstallPath();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(appInstallPath) ? appInstallPath : fallback;
    }

    /**
     * Bundle name from AppInfoUtils.
     */
    public static String getBundleName() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26857, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String bundleName;
        try {
            bundleName = AppInfoUtils.Companion.getBundleName();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(bundleName) ? bundleName : fallback;
    }

    /**
     * First install time as AppInfoUtils formats it, passed through unchanged.
     */
    public static String getFirstInstallTime() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26853, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String firstInstallTime;
        try {
            firstInstallTime = AppInfoUtils.Companion.getFirstInstallTime();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(firstInstallTime) ? firstInstallTime : fallback;
    }

    /**
     * First use time from AppInfoUtils.
     */
    public static String getFirstUseTime() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26855, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String firstUseTime;
        try {
            firstUseTime = AppInfoUtils.Companion.getFirstUseTime();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(firstUseTime) ? firstUseTime : fallback;
    }

    /**
     * Last update time from AppInfoUtils.
     */
    public static String getLastUpdateTime() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26854, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String lastUpdateTime;
        try {
            lastUpdateTime = AppInfoUtils.Companion.getLastUpdateTime();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(lastUpdateTime) ? lastUpdateTime : fallback;
    }

    /**
     * Network node name, read through the Application context.
     */
    public static String getNetNodeName() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26864, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String netNodeName;
        try {
            netNodeName = DeviceUtils.Companion.getNetNodeName(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(netNodeName) ? netNodeName : fallback;
    }

    /**
     * MAC address as DeviceUtils returns it with the Application context; an empty reading or a
     * failure gives "".
     */
    public static String getMacAddress() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26866, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String macAddress;
        try {
            macAddress = DeviceUtils.Companion.getMacAddress(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(macAddress) ? macAddress : fallback;
    }

    /**
     * Screen description from DeviceUtils; its format is set there, not here.
     */
    public static String getScreen() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26871, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String screen;
        try {
            screen = DeviceUtils.Companion.getScreen(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(screen) ? screen : fallback;
    }

    /**
     * The brightness value is turned into text with String.valueOf, so for a numeric reading such
     * as 128 the result is "128".
     */
    public static String getScreenBrightness() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26885, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value;
        try {
            value = String.valueOf(DeviceUtils.Companion.getScreenBrightness(ApplicationHolder.Companion.getCurrentApplication()));
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * Time zone text from DeviceUtils.
     */
    public static String getTimeZone() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26890, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String timeZone;
        try {
            timeZone = DeviceUtils.Companion.getTimeZone();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(timeZone) ? timeZone : fallback;
    }

    /**
     * Locale identifier from DeviceUtils.
     */
    public static String getLocaleIdentifier() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26889, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String localeIdentifier;
        try {
            localeIdentifier = DeviceUtils.Companion.getLocaleIdentifier();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(localeIdentifier) ? localeIdentifier : fallback;
    }

    /**
     * Reads Wi-Fi data from the network model held by Instance; if getNetworkModel returns null,
     * the call throws a NullPointerException, which is caught and gives "".
     */
    public static String getWifi() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26896, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String wifi;
        try {
            wifi = Instance.getInstance().getNetworkModel().getWifi();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(wifi) ? wifi : fallback;
    }

    /**
     * VPN state from the shared network model; the text is whatever that model holds at call time.
     */
    public static String getVpn() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26895, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String vpn;
        try {
            vpn = Instance.getInstance().getNetworkModel().getVpn();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(vpn) ? vpn : fallback;
    }

    /**
     * Proxy setting from the network model; the local name networkProxy keeps it apart from the
     * PatchProxyResult named proxy.
     */
    public static String getProxy() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26894, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String networkProxy;
        try {
            networkProxy = Instance.getInstance().getNetworkModel().getProxy();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(networkProxy) ? networkProxy : fallback;
    }

    /**
     * Mobile network data from the shared network model.
     */
    public static String getMobile() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26893, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String mobile;
        try {
            mobile = Instance.getInstance().getNetworkModel().getMobile();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(mobile) ? mobile : fallback;
    }

    /**
     * Carrier name from the shared network model.
     */
    public static String getCarrierName() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26892, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String carrierName;
        try {
            carrierName = Instance.getInstance().getNetworkModel().getCarrierName();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(carrierName) ? carrierName : fallback;
    }

    /**
     * App signature from AppInfoUtils.
     */
    public static String getSignature() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26891, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String signature;
        try {
            signature = AppInfoUtils.Companion.getSignature();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(signature) ? signature : fallback;
    }

    /**
     * IP address from the network model; it reads the value stored there and does no lookup of its
     * own.
     */
    public static String getIp() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26898, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String ip;
        try {
            ip = Instance.getInstance().getNetworkModel().getIP();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(ip) ? ip : fallback;
    }

    /**
     * Altitude from the location model held by Instance; the location getters below read the same
     * model, so a null model gives "" for all of them.
     */
    public static String getAltitude() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26901, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String altitude;
        try {
            altitude = Instance.getInstance().getLocationModel().getAltitude();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(altitude) ? altitude : fallback;
    }

    /**
     * Timestamp of the location model's reading, not the current time.
     */
    public static String getTimestamp() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26906, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String timestamp;
        try {
            timestamp = Instance.getInstance().getLocationModel().getTimestamp();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(timestamp) ? timestamp : fallback;
    }

    /**
     * Speed from the location model.
     */
    public static String getSpeed() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26905, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String speed;
        try {
            speed = Instance.getInstance().getLocationModel().getSpeed();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(speed) ? speed : fallback;
    }

    /**
     * Course from the location model.
     */
    public static String getCourse() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26904, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String course;
        try {
            course = Instance.getInstance().getLocationModel().getCourse();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(course) ? course : fallback;
    }

    /**
     * Latitude from the location model, passed through as text.
     */
    public static String getLatitude() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26899, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String latitude;
        try {
            latitude = Instance.getInstance().getLocationModel().getLatitude();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(latitude) ? latitude : fallback;
    }

    /**
     * Longitude from the location model; reading it apart from latitude means the two can come
     * from different updates if the model changes between calls.
     */
    public static String getLongitude() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26900, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String longitude;
        try {
            longitude = Instance.getInstance().getLocationModel().getLongitude();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(longitude) ? longitude : fallback;
    }

    /**
     * Horizontal accuracy from the location model.
     */
    public static String getHorizontalAccuracy() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26902, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String horizontalAccuracy;
        try {
            horizontalAccuracy = Instance.getInstance().getLocationModel().getHorizontalAccuracy();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(horizontalAccuracy) ? horizontalAccuracy : fallback;
    }

    /**
     * Vertical accuracy from the location model.
     */
    public static String getVerticalAccuracy() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26903, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String verticalAccuracy;
        try {
            verticalAccuracy = Instance.getInstance().getLocationModel().getVerticalAccuracy();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(verticalAccuracy) ? verticalAccuracy : fallback;
    }

    /**
     * RAM size through the Application context; getTotalMemory reads a separate DeviceUtils call.
     */
    public static String getRamSize() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26868, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String ramSize;
        try {
            ramSize = DeviceUtils.Companion.getRamSize(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(ramSize) ? ramSize : fallback;
    }

    /**
     * Core count turned into text by String.valueOf; a numeric count is never empty, so "" means
     * the read failed.
     */
    public static String getCPUCores() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26869, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value;
        try {
            value = String.valueOf(DeviceUtils.Companion.getCPUCores());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * CPU style string from DeviceUtils.
     */
    public static String getCpuStyle() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26867, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String cpuStyle;
        try {
            cpuStyle = DeviceUtils.Companion.getCpuStyle();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(cpuStyle) ? cpuStyle : fallback;
    }

    /**
     * Joins SoC manufacturer and model with a comma, e.g. manufacturer "M" and model "X" give
     * "M,X".
     */
    public static String getSoc() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26929, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Kept outside the try so the Error branch can return the manufacturer alone when reading
        // the model fails.
        String manufacturer = "";
        String soc;
        try {
            DeviceUtils.Companion companion = DeviceUtils.Companion;
            manufacturer = companion.getSOC_MANUFACTURER();
            // The comma is always present, so even two empty parts give ",", which is non-empty; a
            // null part would appear as "null" through string concatenation.
            soc = manufacturer + "," + companion.getSOC_MODEL();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            // An Error from getSOC_MODEL returns just the manufacturer, e.g. "M"; an Exception at
            // the same point returns "" instead.
            return !isStringEmpty(manufacturer) ? manufacturer : fallback;
        }
        return !isStringEmpty(soc) ? soc : fallback;
    }

    /**
     * Second Android id variant from DeviceUtils, read through the Application context.
     */
    public static String getA2() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26931, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String androidId2;
        try {
            androidId2 = DeviceUtils.Companion.getAndroidId2(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(androidId2) ? androidId2 : fallback;
    }

    /**
     * Third Android id variant from DeviceUtils.
     */
    public static String getA3() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26932, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String androidId3;
        try {
            androidId3 = DeviceUtils.Companion.getAndroidId3(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(androidId3) ? androidId3 : fallback;
    }

    /**
     * Mock-provider check from FakeLocation, given as text through "" + result, so a boolean
     * becomes "true" or "false" and a null becomes "null".
     */
    public static String getMP() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26933, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String mockProvider;
        try {
            mockProvider = "" + FakeLocation.isFromMockProvider(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(mockProvider) ? mockProvider : fallback;
    }

    /**
     * OAID from EnvCheck; the "" + prefix turns a null into "null", so only a thrown failure or an
     * empty string gives "".
     */
    public static String getOaid() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26944, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String oaid;
        try {
            oaid = "" + EnvCheck.getOaid();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(oaid) ? oaid : fallback;
    }

    /**
     * First Android id variant from DeviceUtils.
     */
    public static String getA1() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26930, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String androidId1;
        try {
            androidId1 = DeviceUtils.Companion.getAndroidId1(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(androidId1) ? androidId1 : fallback;
    }

    /**
     * Apart from a patch, this always returns ""; it reads no source, which is why it has no try
     * block.
     */
    public static String getSystemPhotoUUID() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26856, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        isStringEmpty("");
        return "";
    }

    /**
     * Marked for API 23 and up, so lint flags calls from code that may run on older Android
     * versions; the method itself does no version check.
     */
    @RequiresApi(api = 23)
    public static String getNetList() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26928, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String netList;
        try {
            // Network list from the network model.
            netList = Instance.getInstance().getNetworkModel().getNetList();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(netList) ? netList : fallback;
    }

    /**
     * getWifi2 reads the auth model's Wi-Fi entry, while getWifi reads the network model; the two
     * can differ.
     */
    public static String getWifi2() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26911, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String wifi;
        try {
            wifi = Instance.getInstance().getAuthModel().getWifi();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(wifi) ? wifi : fallback;
    }

    /**
     * Calendar permission state from the auth model held by Instance; a null auth model gives ""
     * for this and the other auth getters.
     */
    public static String getAuthCalendar() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26918, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String calendar;
        try {
            calendar = Instance.getInstance().getAuthModel().getCalendar();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(calendar) ? calendar : fallback;
    }

    /**
     * Location permission state from the auth model.
     */
    public static String getAuthLocation() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26912, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String location;
        try {
            location = Instance.getInstance().getAuthModel().getLocation();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(location) ? location : fallback;
    }

    /**
     * Camera permission state from the auth model.
     */
    public static String getAuthCamera() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26914, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String camera;
        try {
            camera = Instance.getInstance().getAuthModel().getCamera();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(camera) ? camera : fallback;
    }

    /**
     * Push permission state from the auth model.
     */
    public static String getAuthPush() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26913, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String push;
        try {
            push = Instance.getInstance().getAuthModel().getPush();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(push) ? push : fallback;
    }

    /**
     * Audio permission state from the auth model.
     */
    public static String getAuthAudio() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26915, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String audio;
        try {
            audio = Instance.getInstance().getAuthModel().getAudio();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(audio) ? audio : fallback;
    }

    /**
     * Photo permission state from the auth model.
     */
    public static String getAuthPhoto() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26916, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String photo;
        try {
            photo = Instance.getInstance().getAuthModel().getPhoto();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(photo) ? photo : fallback;
    }

    /**
     * Address permission state from the auth model.
     */
    public static String getAuthAddress() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26917, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String address;
        try {
            address = Instance.getInstance().getAuthModel().getAddress();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(address) ? address : fallback;
    }

    /**
     * Reminder permission state from the auth model.
     */
    public static String getAuthRemind() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26919, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String remind;
        try {
            remind = Instance.getInstance().getAuthModel().getRemind();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(remind) ? remind : fallback;
    }

    /**
     * Voltage text from EnvCheck, returned as EnvCheck gives it.
     */
    public static String getVoltage() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26937, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String voltage;
        try {
            voltage = EnvCheck.getVoltage();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(voltage) ? voltage : fallback;
    }

    /**
     * Accelerometer permission state from the auth model.
     */
    public static String getAuthAccelerometer() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26921, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String accelerometer;
        try {
            accelerometer = Instance.getInstance().getAuthModel().getAccelerometer();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(accelerometer) ? accelerometer : fallback;
    }

    /**
     * Step-counting permission state from the auth model.
     */
    public static String getAuthStepCounting() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26922, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String stepCounting;
        try {
            stepCounting = Instance.getInstance().getAuthModel().getStepCounting();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(stepCounting) ? stepCounting : fallback;
    }

    /**
     * Same shape as getAppVersion: the reading is kept outside the try so an Error thrown after it
     * can still return the value.
     */
    public static String getAuthGyro() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26920, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String gyro = "";
        boolean empty;
        try {
            gyro = Instance.getInstance().getAuthModel().getGyro();
            empty = isStringEmpty(gyro);
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            // If getGyro itself threw an Error, gyro is still "" and the result is "".
            return !isStringEmpty(gyro) ? gyro : fallback;
        }
        // Both exits give the same result: the gyro text when non-empty, else "".
        if (empty) {
            return !isStringEmpty(gyro) ? gyro : fallback;
        }
        return !isStringEmpty(gyro) ? gyro : fallback;
    }

    /**
     * Fingerprint permission state from the auth model.
     */
    public static String getAuthFpr() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26910, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String fpr;
        try {
            fpr = Instance.getInstance().getAuthModel().getFpr();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(fpr) ? fpr : fallback;
    }

    /**
     * Native library directory from AppInfoUtils.
     */
    public static String getAppNativeDir() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26923, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String appNativeDir;
        try {
            appNativeDir = AppInfoUtils.Companion.getAppNativeDir();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(appNativeDir) ? appNativeDir : fallback;
    }

    /**
     * SIM presence from StateUtils, as "true" or "false" text when it returns a boolean; getSIM
     * reads a different source, DeviceUtils.
     */
    public static String getSimCard() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26927, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String hasSimCard;
        try {
            hasSimCard = "" + StateUtils.hasSimCard();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(hasSimCard) ? hasSimCard : fallback;
    }

    /**
     * Charging state from StateUtils, turned into text by concatenation; the battery level text
     * comes from getBatteryStatus.
     */
    public static String getBatteryState() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26926, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String isCharging;
        try {
            isCharging = "" + StateUtils.isCharging();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(isCharging) ? isCharging : fallback;
    }

    /**
     * AID value from AppInfoUtils.
     */
    public static String getAid() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26925, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String aid;
        try {
            aid = AppInfoUtils.Companion.getAID();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(aid) ? aid : fallback;
    }

    /**
     * The motion model hands back a StringBuilder; toString takes a copy, so later appends to the
     * builder do not change the returned text.
     */
    public static String getAccelerationData() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26908, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value;
        try {
            StringBuilder accelerationData = Instance.getInstance().getMotionModel().getAccelerationData();
            // A null builder becomes "", which then leads to the "" fallback.
            if (accelerationData != null) {
                value = accelerationData.toString();
            } else {
                value = "";
            }
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * Gyro samples from the motion model, copied out of its StringBuilder; a null builder gives
     * "".
     */
    public static String getGyroData() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26907, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value;
        try {
            StringBuilder gyroData = Instance.getInstance().getMotionModel().getGyroData();
            if (gyroData != null) {
                value = gyroData.toString();
            } else {
                value = "";
            }
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * Step data from the motion model, with the same null handling and copy as the two methods
     * above.
     */
    public static String getSteps() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26909, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String value;
        try {
            StringBuilder steps = Instance.getInstance().getMotionModel().getSteps();
            if (steps != null) {
                value = steps.toString();
            } else {
                value = "";
            }
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(value) ? value : fallback;
    }

    /**
     * EnvCheck's count turned into text, e.g. 3 becomes "3".
     */
    public static String getPtsCount() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26942, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String ptsCount;
        try {
            ptsCount = "" + EnvCheck.ptsCount();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(ptsCount) ? ptsCount : fallback;
    }

    /**
     * EnvCheck.getReq result as text; a null becomes "null" through concatenation.
     */
    public static String getReq() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26945, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String req;
        try {
            req = "" + EnvCheck.getReq();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(req) ? req : fallback;
    }

    /**
     * Sensor list from EnvCheck with the Application context, turned into text.
     */
    public static String getSL() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26940, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String sensorList;
        try {
            sensorList = "" + EnvCheck.sensorList(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(sensorList) ? sensorList : fallback;
    }

    /**
     * App list from EnvCheck with the Application context; the text is whatever form EnvCheck
     * builds.
     */
    public static String getAL() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26941, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String appList;
        try {
            appList = "" + EnvCheck.getAList(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(appList) ? appList : fallback;
    }

    /**
     * Navigation-bar check from EnvCheck, as text such as "true" or "false" when it returns a
     * boolean.
     */
    public static String getDHNB() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26939, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String checkDeviceHasNavigationBar;
        try {
            checkDeviceHasNavigationBar = "" + EnvCheck.checkDeviceHasNavigationBar(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(checkDeviceHasNavigationBar) ? checkDeviceHasNavigationBar : fallback;
    }

    /**
     * Property check from EnvCheck, as text.
     */
    public static String getBP() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26938, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String detectProperties;
        try {
            detectProperties = "" + EnvCheck.detectProperties();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(detectProperties) ? detectProperties : fallback;
    }

    /**
     * Maps EnvCheck's ROM check to a digit string, so the result is "1", "0", or "" when the check
     * fails.
     */
    public static String getTencentRom() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26943, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String tencentRom;
        try {
            // "1" when the ROM is a Tencent YYB ROM, "0" otherwise
            if (EnvCheck.isTencentYYBRom()) {
                // "" + 1 is the string "1", which is non-empty, so the fallback below never
                // replaces it.
                tencentRom = "" + 1;
            } else {
                tencentRom = "" + 0;
            }
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(tencentRom) ? tencentRom : fallback;
    }

    /**
     * Text about location-faking apps from FakeLocation, read through the Application context.
     */
    public static String getFakeLoc() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26934, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String fakeLocationAppInfo;
        try {
            fakeLocationAppInfo = FakeLocation.getFakeLocationAppInfo(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(fakeLocationAppInfo) ? fakeLocationAppInfo : fallback;
    }

    /**
     * Input method list from DeviceUtils, read through the Application context.
     */
    public static String getIMList() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26935, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String printInputMethodList;
        try {
            printInputMethodList = DeviceUtils.Companion.printInputMethodList(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(printInputMethodList) ? printInputMethodList : fallback;
    }

    /**
     * SIM presence from DeviceUtils as a string; getSimCard reads StateUtils instead, so the two
     * can disagree.
     */
    public static String getSIM() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26936, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String hasSimCard;
        try {
            hasSimCard = DeviceUtils.Companion.hasSimCard(ApplicationHolder.Companion.getCurrentApplication());
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(hasSimCard) ? hasSimCard : fallback;
    }

    /**
     * Network type from the shared network model; like the other model getters, a missing model
     * gives "".
     */
    public static String getNet() {
        String fallback = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26897, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String net;
        try {
            net = Instance.getInstance().getNetworkModel().getNet();
        } catch (Exception e) {
            isStringEmpty("");
            return "";
        } catch (Throwable t) {
            isStringEmpty("");
            return "";
        }
        return !isStringEmpty(net) ? net : fallback;
    }
}
