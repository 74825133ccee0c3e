/*
 * Reports whether both the device's API level and the app's target SDK reach 33, 34 or 35, which
 * the permission helpers use to pick which media permissions to request and check. Each combined
 * check requires both conditions, and the target SDK is read from the application info on every
 * call, giving 0 when reading fails.
 */
package ctrip.base.ui.mediatools.util;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationContextHolder;

public class CTMediaToolsTargetSDKAdapterUtil {

    /**Android targetSDK版本*/
    private static int getTargetSdkVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34217, new Class[0]);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        int target = 0;
        try {
            // Any exception here is swallowed and 0 is returned, so every target SDK check reports
            // false.
            target = FoundationContextHolder.getApplication().getApplicationInfo().targetSdkVersion;
        } catch (Exception e) {
        }
        return target;
    }
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**手机版本+targetSDK均大于等于33*/
    public static boolean isSDKAndTargetSdkVersionAbove33() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34215, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The device check runs first, so on devices below API 33 the target SDK is never read.
        return isSDKVersionAbove33() && isTargetSdkVersionAbove33();
    }

    /**手机版本+targetSDK均大于等于34*/
    public static boolean isSDKAndTargetSdkVersionAbove34() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34214, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // UPSIDE_DOWN_CAKE is API 34; example: device 34 with target 33 gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && getTargetSdkVersion() >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**手机版本+targetSDK均大于等于35*/
    public static boolean isSDKAndTargetSdkVersionAbove35() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34213, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // VANILLA_ICE_CREAM is API 35; both the device and the target must reach it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && getTargetSdkVersion() >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public static boolean isTargetSdkVersionAbove33() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34216, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getTargetSdkVersion() >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isSDKVersionAbove33() {
        // TIRAMISU is API 33, so level 33 itself passes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
