/*
 * Decides which vendor push channel a device can use. It checks the build brand or manufacturer
 * and, for some vendors, whether a vendor service package or push client library reports support.
 * All methods are static and share only the Brand value, which is read once from Build.BRAND when
 * the class loads. Each method first asks PatchProxy whether a redirect held in
 * changeQuickRedirect handles the call, and returns that result if so. Otherwise it brackets its
 * own work with AppMethodBeat.i and AppMethodBeat.o using one id, calling o once on each return
 * path.
 */
package ctrip.android.pushsdkv2.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.heytap.msp.push.HeytapPushManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.vivo.push.PushClient;

import java.lang.reflect.Method;

public class DeviceUtil {
    private static final String HUAWEI = "huawei";
    private static final String HONOR = "honor";
    private static final String NEW_HONOR = "HONOR";
    private static final String XIAOMI = "xiaomi";
    private static final String REDMI = "redmi";
    /**
     * Read by every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once at class initialization. Every brand comparison below uses equalsIgnoreCase,
     * so "HUAWEI", "Huawei" and "huawei" all match the same constant.
     */
    private static final String Brand = Build.BRAND;

    /**
     * 判断google是否可用.
     */
    public static boolean isGoogle(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24283, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13441);
        boolean result;
        // Only ConnectionResult.SUCCESS counts as available; any other status code from Play
        // services, such as a missing or disabled install, gives false.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            result = false;
        } else {
            result = true;
        }
        AppMethodBeat.o(13441);
        return result;
    }

    /**
     * 判断是否是华为的设备
     */
    public static boolean isHWDevice(Context context) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,24278,new Class[]{Context.class});
      if (proxyResult.isSupported){
      return (Boolean) proxyResult.result;
    }
        AppMethodBeat.i(13434);
        String mLowerBrand = Brand;
        // All three checks must pass: brand huawei or honor, the com.huawei.hwid package installed
        // with versionCode strictly above 20401300, and the system property
        // ro.build.hw_emui_api_level parsing to at least 9. For example, a level of 8 returns
        // false even when the package version qualifies.
        if (HUAWEI.equalsIgnoreCase(mLowerBrand) || HONOR.equalsIgnoreCase(mLowerBrand)) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
                // SystemProperties is a hidden platform class, so it is reached through
                // reflection. If the package is not installed, getPackageInfo throws; if the
                // property value is not a number, parseInt throws. Either way the catch below
                // leaves the result false.
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getDeclaredMethod("get", String.class);
                String emui = (String) method.invoke(clazz, "ro.build.hw_emui_api_level");
                int apiLevel = Integer.parseInt(emui);
                if (pi != null && apiLevel >= 9 &&
                        pi.versionCode > 20401300) {
                    // There is no finally block, so AppMethodBeat.o is called by hand before this
                    // early return and again before the fall-through return, keeping each i
                    // matched by one o.
                    AppMethodBeat.o(13434);
                    return true;
                }
            } catch (Throwable e) {
                // 取不到包信息或EMUI版本时按不支持处理
            }
        }
        AppMethodBeat.o(13434);
        return false;
    }

    public static boolean isHonorDevice(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24284, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13442);
        // Unlike isHWDevice, this reads Build.MANUFACTURER instead of BRAND and checks no package
        // or version. Any letter case of "honor" matches.
        boolean result = "HONOR".equalsIgnoreCase(android.os.Build.MANUFACTURER);
        AppMethodBeat.o(13442);
        return result;
    }

    /**
     * 判断是否是魅族的设备
     */
    public static boolean isMZDevice(final Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24280, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13437);
        // Delegates fully to the Meizu SDK helper; no brand constant from this class is consulted.
        boolean isBrandMeizu = MzSystemUtils.isBrandMeizu(context);
        AppMethodBeat.o(13437);
        return isBrandMeizu;
    }

    /**
     * 判断是否是oppo的设备
     */
    public static boolean isOppoDevice(final Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24281, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13438);
        // The answer is whatever the HeyTap push library reports for push support on this device,
        // not a brand comparison made here.
        boolean isSupportOppo = HeytapPushManager.isSupportPush(context);
        AppMethodBeat.o(13438);
        return isSupportOppo;
    }

    /**
     * 判断是否是vivo的设备
     */
    public static boolean isViVoDevice(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24282, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13440);
        // Obtains the vivo PushClient for this context and returns its own support check; no brand
        // test happens here.
        boolean isSupportVivo = PushClient.getInstance(context).isSupport();
        AppMethodBeat.o(13440);
        return isSupportVivo;
    }

    /**
     * 判断是否是小米的设备
     */
    public static boolean isXMDevice(Context context) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,24279,new Class[]{Context.class});
      if (proxyResult.isSupported){
        return (Boolean) proxyResult.result;
      }
        AppMethodBeat.i(13436);
        String mLowerBrand = Brand;
        // Requires brand xiaomi or redmi plus the com.xiaomi.xmsf package at versionCode 105 or
        // higher. This bound is inclusive, unlike the strict bound in isHWDevice. Example: 105
        // returns true and 104 returns false. A package that is not installed makes getPackageInfo
        // throw, and the catch returns false.
        if (XIAOMI.equalsIgnoreCase(mLowerBrand) || REDMI.equalsIgnoreCase(mLowerBrand)) {
            PackageInfo info;
            try {
                info = context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 0);
                if (info != null && info.versionCode >= 105) {
                    AppMethodBeat.o(13436);
                    return true;
                }
                AppMethodBeat.o(13436);
                return false;
            } catch (Throwable e) {
                AppMethodBeat.o(13436);
                return false;
            }
        }
        AppMethodBeat.o(13436);
        return false;
    }
}
