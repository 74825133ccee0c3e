/*
 * Static helpers that prepare and launch navigation requests for map apps. They percent-encode
 * text and map a generic travel mode ("transit", "walking", anything else treated as driving) and
 * a coordinate type to each map's own values. They also fill empty place titles with language text
 * for "from" or "to", and start the map Activity only after
 * CTNavigationExternalApiProvider.openThirdAppFilter lets it through. Each static method first
 * asks PatchProxy whether to return a substituted result, and brackets its own body with matching
 * AppMethodBeat.i/o calls, so any new return path must call o first.
 */
package com.ctrip.minotro.crn.plugin.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ctrip.minotro.crn.plugin.navigation.externalapi.CTNavigationExternalApiProvider;
import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageData;
import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageManager;
import com.ctrip.minotro.crn.plugin.navigation.type.CTMapNavigationBehaviorType;
import ctrip.android.map.navigation.type.NavigationMapType;
import com.ctrip.minotro.crn.plugin.navigation.util.CTMapNavigationLogUtil;
import com.ctrip.minotro.crn.plugin.navigation.util.CTMapNavigationMCDConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.net.URLEncoder;

public class NavigationUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, and every member is static, so an instance carries no state.
     */
    NavigationUtil() {
    }

    /**
     * Percent-encodes content as UTF-8 and turns the '+' that URLEncoder emits for spaces into
     * %20, so "A B&C" becomes "A%20B%26C". Null or empty input comes back unchanged, and if
     * encoding throws, the original text is returned instead of a partial result.
     */
    static String URLEncode(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, (Object) null, changeQuickRedirect, true, 11921, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5679);
        String result = content;
        if (!TextUtils.isEmpty(content)) {
            try {
                result = URLEncoder.encode(content, "UTF-8").replaceAll("\\+", "%20");
            } catch (Exception e) {
                e.printStackTrace();
                // Closes the trace bracket before this early return so i/o stay paired on the
                // failure path too.
                AppMethodBeat.o(5679);
                return content;
            }
        }
        AppMethodBeat.o(5679);
        return result;
    }

    /**
     * Encodes only when CTMapNavigationMCDConfigUtil.useURLEncode() is true; otherwise the text is
     * returned as given, so callers must not assume the result is encoded.
     */
    static String URLEncodeWithMCDConfig(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, (Object) null, changeQuickRedirect, true, 11922, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5686);
        String result = content;
        if (CTMapNavigationMCDConfigUtil.useURLEncode()) {
            result = URLEncode(content);
        }
        AppMethodBeat.o(5686);
        return result;
    }

    /**
     * "transit" and "walking" pass through unchanged, and any other value becomes "driving".
     * Comparing from the constant side makes a null mode fall to that default instead of throwing.
     */
    static String convertGoogleNavigationMode(String mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode}, (Object) null, changeQuickRedirect, true, 11923, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5693);
        String gMode = "driving";
        if ("transit".equals(mode)) {
            gMode = "transit";
        } else if ("walking".equals(mode)) {
            gMode = "walking";
        }
        AppMethodBeat.o(5693);
        return gMode;
    }

    /**
     * Same mapping as the Google variant: "transit" and "walking" pass through, while null or any
     * other value gives "driving".
     */
    static String convertBaiduNavigationMode(String mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode}, (Object) null, changeQuickRedirect, true, 11924, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5698);
        String baiduMode = "driving";
        if ("transit".equals(mode)) {
            baiduMode = "transit";
        } else if ("walking".equals(mode)) {
            baiduMode = "walking";
        }
        AppMethodBeat.o(5698);
        return baiduMode;
    }

    /**
     * Returns a number rather than a string: transit gives 1, walking gives 4, and null or
     * anything else gives 2.
     */
    static int convertGaodeNavigationMode(String mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode}, (Object) null, changeQuickRedirect, true, 11925, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(5705);
        int gaodeMode = 2;
        if ("transit".equals(mode)) {
            gaodeMode = 1;
        } else if ("walking".equals(mode)) {
            gaodeMode = 4;
        }
        AppMethodBeat.o(5705);
        return gaodeMode;
    }

    /**
     * Public, unlike the other converters. Transit gives "bus", walking gives "walk", and null or
     * anything else gives "drive".
     */
    public static String convertTencentNavigationMode(String mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode}, (Object) null, changeQuickRedirect, true, 11926, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5710);
        String tencentMode = "drive";
        if ("transit".equals(mode)) {
            tencentMode = "bus";
        } else if ("walking".equals(mode)) {
            tencentMode = "walk";
        }
        AppMethodBeat.o(5710);
        return tencentMode;
    }

    /**
     * Matches the coordinate type case-insensitively: "BD09" or "bd09" gives "bd09ll", "WGS84"
     * gives "wgs84", and "GCJ02", null or any unknown name gives "gcj02".
     */
    static String convertBaiduCooType(String coordType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coordType}, (Object) null, changeQuickRedirect, true, 11927, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5716);
        // Because "gcj02" is already the default, the GCJ02 branch below only restates it.
        String cooType = "gcj02";
        if ("GCJ02".equalsIgnoreCase(coordType)) {
            cooType = "gcj02";
        } else if ("BD09".equalsIgnoreCase(coordType)) {
            cooType = "bd09ll";
        } else if ("WGS84".equalsIgnoreCase(coordType)) {
            cooType = "wgs84";
        }
        AppMethodBeat.o(5716);
        return cooType;
    }

    /**
     * Builds the place title for a map request. A null or empty title is replaced by the "from"
     * language text when isFrom is true, else by the "to" text. The chosen title then goes through
     * URLEncodeWithMCDConfig, so whether it is encoded depends on that config.
     */
    static String transAddressTitle(String originTitle, boolean isFrom) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originTitle, new Byte(isFrom ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 11928, new Class[]{String.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5722);
        String title = originTitle;
        if (TextUtils.isEmpty(originTitle)) {
            if (isFrom) {
                title = CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getFromTextData());
            } else {
                title = CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getToTextData());
            }
        }
        String resultTitle = URLEncodeWithMCDConfig(title);
        AppMethodBeat.o(5722);
        return resultTitle;
    }

    /**
     * Asks openThirdAppFilter, under the map's display name, whether the app may be opened, and
     * starts intent from context only in onPass. onNoPass does nothing, so a refusal gives the
     * user no message. If startActivity throws, for instance when no installed app handles the
     * intent, a not-supported toast is shown and the failure is logged with behavior and mapType.
     * intentUriStr is used only in that log.
     */
    static void startThirdMapActivity(final Activity context, final Intent intent, final String intentUriStr, final NavigationMapType mapType, final CTMapNavigationBehaviorType behavior) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, intent, intentUriStr, mapType, behavior}, (Object) null, changeQuickRedirect, true, 11929, new Class[]{Activity.class, Intent.class, String.class, NavigationMapType.class, CTMapNavigationBehaviorType.class});
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(5729);
        CTNavigationExternalApiProvider.openThirdAppFilter(context, intent, mapType.getDisplayName(), new CTNavigationExternalApiProvider.OnOpenThirdAppFilterCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPass() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11932, new Class[0]).isSupported) {
                    AppMethodBeat.i(5685);
                    try {
                        context.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (behavior == CTMapNavigationBehaviorType.NAVIGATE) {
                            CTNavigationExternalApiProvider.showToast(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getNotSupportToastData()));
                        } else {
                            CTNavigationExternalApiProvider.showToast(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getNotSupportToastData()));
                        }
                        // The detail reads like "intentUriStr=<uri>,e=<exception text>", so the
                        // failing URI can be matched to its error.
                        CTMapNavigationLogUtil.logNavigateError(behavior, "startThirdMapActivity", mapType, "intentUriStr=" + intentUriStr + ",e=" + e.toString(), null);
                    }
                    AppMethodBeat.o(5685);
                }
            }

            public void onNoPass() {
            }
        });
        AppMethodBeat.o(5729);
    }

    /**
     * Reads the installed versionCode of packageName through the application context's
     * PackageManager. A package that is not installed is caught and yields 0, so callers cannot
     * tell 0 from "absent".
     */
    static int getVersionCodeByPackageName(String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName}, (Object) null, changeQuickRedirect, true, 11930, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(5739);
        PackageManager manager = FoundationContextHolder.context.getPackageManager();
        int info = 0;
        try {
            info = manager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5739);
        return info;
    }

    /**
     * Runs myRunnable at once when already on the main thread, so it finishes before this method
     * returns. Otherwise it is handed to ThreadUtils.runOnUiThread and runs on the UI thread
     * instead.
     */
    public static void runOnMainThread(final Runnable myRunnable) {
        if (!PatchProxy.proxy(new Object[]{myRunnable}, (Object) null, changeQuickRedirect, true, 11920, new Class[]{Runnable.class}).isSupported) {
            AppMethodBeat.i(5673);
            if (ThreadUtils.isMainThread()) {
                myRunnable.run();
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11931, new Class[0]).isSupported) {
                            AppMethodBeat.i(5665);
                            myRunnable.run();
                            AppMethodBeat.o(5665);
                        }
                    }
                });
            }
            AppMethodBeat.o(5673);
        }
    }
}
