/*
 * Static helpers that hand a route to an external map app. They translate a shared travel mode
 * ("transit", "walking", anything else treated as driving) and a coordinate system name into each
 * app's own values, percent-encode text for launch URIs, classify a point by region for logging,
 * and launch the prepared Intent. Every method first offers its arguments to PatchProxy with the
 * changeQuickRedirect field; when the proxy reports isSupported, it returns the proxy's result
 * instead of running its own body. startThirdMapActivity sends the launch through
 * CTNavigationExternalApiProvider's filter, so the Activity starts only once the filter calls
 * onPass. transAddressTitle feeds URLEncodeWithMCDConfig, which calls URLEncode only when
 * configuration allows.
 */
package ctrip.android.map.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.navigation.externalapi.CTNavigationExternalApiProvider;
import ctrip.android.map.navigation.language.CTNavigationLanguageData;
import ctrip.android.map.navigation.language.CTNavigationLanguageManager;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import com.ctrip.minotro.crn.plugin.navigation.type.CTMapNavigationBehaviorType;
import ctrip.android.map.navigation.type.NavigationMapType;
import ctrip.android.map.navigation.util.CTMapNavigationConfigUtil;
import ctrip.android.map.navigation.util.CTMapNavigationLogUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.net.URLEncoder;

/**
 * 导航组件公用代码
 *
 */
public class NavigationUtil {
    /**
     * Static hook read by each PatchProxy.proxy check in this class; the anonymous classes below
     * declare their own field of the same name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Percent-encodes text as UTF-8 for a URI. URLEncoder produces form encoding, where a space
     * becomes "+", so each "+" is rewritten to "%20"; a literal plus in the input is already
     * emitted as "%2B" and is left alone. Example: "Tokyo Tower" becomes "Tokyo%20Tower".
     */
    static String URLEncode(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 22932,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        // Null or empty input is returned as is; if encoding throws, the stack trace is printed
        // and the unencoded text is returned.
        if (!TextUtils.isEmpty(url)) {
            try {
                url = URLEncoder.encode(url, "UTF-8").replaceAll("\\+", "%20");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;

    }

    /**
     * Encodes only when CTMapNavigationConfigUtil.useURLEncode() is true and otherwise returns the
     * text unchanged, so URIs built from it carry raw or encoded text depending on that
     * configuration.
     */
    static String URLEncodeWithMCDConfig(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 22933,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if (CTMapNavigationConfigUtil.useURLEncode()) {
            url = URLEncode(url);
        }
        return url;
    }

    /**
     * Maps a case-insensitive coordinate system name to the value used for the Baidu launch:
     * "BD09" becomes "bd09ll", "GCJ02" and "WGS84" are lowercased, and null or any unknown name
     * falls back to "gcj02".
     */
    static String convertBaiduCooType(String coordType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordType}, null, changeQuickRedirect, true, 22940,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String codeType;
        // Calling equalsIgnoreCase on the literal means a null coordType just fails every test and
        // reaches the default.
        if ("GCJ02".equalsIgnoreCase(coordType)) {
            codeType = "gcj02";
        } else if ("BD09".equalsIgnoreCase(coordType)) {
            codeType = "bd09ll";
        } else if ("WGS84".equalsIgnoreCase(coordType)) {
            codeType = "wgs84";
        } else {
            codeType = "gcj02";
        }
        return codeType;
    }

    /**
     * Returns "transit" or "walking" unchanged and turns null or any other value into "driving";
     * the match is case-sensitive, so "Walking" yields "driving".
     */
    static String convertBaiduNavigationMode(String mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, null, changeQuickRedirect, true, 22935,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if ("transit".equals(mode)) {
            mode = "transit";
        } else if ("walking".equals(mode)) {
            mode = "walking";
        } else {
            mode = "driving";
        }
        return mode;
    }

    /**
     * Same three-way mapping as the Baidu mode: only exact "transit" and "walking" survive, and
     * everything else becomes "driving".
     */
    static String convertGoogleNavigationMode(String mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, null, changeQuickRedirect, true, 22934,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String retMode;
        if ("transit".equals(mode)) {
            retMode = "transit";
        } else if ("walking".equals(mode)) {
            retMode = "walking";
        } else {
            retMode = "driving";
        }
        return retMode;
    }

    /**
     * Uses the same table as convertBaiduCooType: "BD09" to "bd09ll", "GCJ02" and "WGS84"
     * lowercased, and anything else, including null, to "gcj02".
     */
    static String convertBeijingMapCooType(String coordType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordType}, null, changeQuickRedirect, true, 22941,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String codeType;
        if ("GCJ02".equalsIgnoreCase(coordType)) {
            codeType = "gcj02";
        } else if ("BD09".equalsIgnoreCase(coordType)) {
            codeType = "bd09ll";
        } else if ("WGS84".equalsIgnoreCase(coordType)) {
            codeType = "wgs84";
        } else {
            codeType = "gcj02";
        }
        return codeType;
    }

    /**
     * Returns an integer code rather than a string: "transit" gives 1, "walking" gives 4, and any
     * other value, including null, gives 2.
     */
    static int convertGaodeNavigationMode(String mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, null, changeQuickRedirect, true, 22936,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int iModelRes = 0;

        if ("transit".equals(mode)) {
            iModelRes = 1;
        } else if ("walking".equals(mode)) {
            iModelRes = 4;
        } else {
            iModelRes = 2;
        }
        return iModelRes;
    }

    /**
     * Maps "transit" to "bus", "walking" to "walk" and all else to "drive". Unlike the other
     * converters it is public, so code outside this package can call it.
     */
    public static String convertTencentNavigationMode(String mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, null, changeQuickRedirect, true, 22937,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String retMode;

        if ("transit".equals(mode)) {
            retMode = "bus";
        } else if ("walking".equals(mode)) {
            retMode = "walk";
        } else {
            retMode = "drive";
        }

        return retMode;
    }

    /**
     * Produces the same words as the Tencent mapping ("bus", "walk", "drive"), using a nested
     * conditional instead of an if chain.
     */
    static String convertNaverNavigationMode(String mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, null, changeQuickRedirect, true, 22938,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return "transit".equals(mode) ? "bus" : ("walking".equals(mode) ? "walk" : "drive");
    }

    /**
     * Maps "transit" to "publictransit", "walking" to "foot", and every other value, including
     * null, to "car".
     */
    static String convertKakaoNavigationMode(String mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, null, changeQuickRedirect, true, 22939,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return "transit".equals(mode) ? "publictransit" : ("walking".equals(mode) ? "foot" : "car");
    }

    /**
     * 根据经纬度获取区域类型
     *
     * @return 1：大陆，2：港澳，3：台湾，4：海外，其他为null
     */
    public static String getRegionTypeForLog(CTMapNavigationLatLng point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point}, null, changeQuickRedirect, true, 22945,
                new Class[]{CTMapNavigationLatLng.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null point returns null before any region test runs.
        if (point == null) {
            return null;
        }
        String regionType = null;
        // The order matters: isAbroad is checked first, so a point it accepts is logged as "4"
        // even if a later test would also match. A point that none of the four tests accepts
        // leaves regionType null.
        if (NavigationRegionUtil.isAbroad(point)) {
            /**海外标示*/
            regionType = "4";
        } else if (NavigationRegionUtil.isMainland(point)) {
            regionType = "1";
        } else if (NavigationRegionUtil.isGangao(point)) {
            regionType = "2";
        } else if (NavigationRegionUtil.isTaiwan(point)) {
            regionType = "3";
        }
        return regionType;
    }


    /**
     * Looks up the installed version code of packageName through the application context's
     * PackageManager. If the package is not installed, the NameNotFoundException is caught and 0
     * is returned.
     */
    static int getVersionCodeByPackageName(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, null, changeQuickRedirect, true, 22944,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The shared application context from FoundationContextHolder is dereferenced at once, so
        // the holder must hold a context before this is called.
        android.content.Context context = FoundationContextHolder.context;
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            code = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return code;
    }

    /**
     * 确保在主线程中执行代码块
     */
    static void runOnMainThread(final Runnable myRunnable) {
        // This method returns nothing, so it only checks isSupported and ignores any proxy result.
        if (PatchProxy.proxy(new Object[]{myRunnable}, null, changeQuickRedirect, true, 22931,
                new Class[]{Runnable.class}).isSupported) {
            return;
        }
        // On the main thread the task runs synchronously and finishes before this method returns;
        // from any other thread it is handed to ThreadUtils.runOnUiThread and runs later.
        if (ThreadUtils.isMainThread()) {
            myRunnable.run();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22946, new Class[0]).isSupported) {
                        return;
                    }
                    myRunnable.run();
                }
            });
        }
    }


    /**
     * Launches a prepared external map Intent only after the third-party app filter approves it;
     * if the filter calls onNoPass, nothing starts.
     */
    static void startThirdMapActivity(final Activity activity, final Intent intent,
                                      final String intentUriStr, final NavigationMapType mapType,
                                      final CTMapNavigationBehaviorType behaviorType) {
        if (PatchProxy.proxy(new Object[]{activity, intent, intentUriStr, mapType, behaviorType}, null,
                changeQuickRedirect, true, 22943,
                new Class[]{Activity.class, Intent.class, String.class, NavigationMapType.class,
                        CTMapNavigationBehaviorType.class}).isSupported) {
            return;
        }
        // The map type's display name is passed to the filter as the app name. mapType is
        // dereferenced here, before any launch, so it must be non-null.
        CTNavigationExternalApiProvider.openThirdAppFilter(activity, intent, mapType.getDisplayName(), new CTNavigationExternalApiProvider.OnOpenThirdAppFilterCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPass() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22947, new Class[0]).isSupported) {
                    return;
                }
                // A failing startActivity, for example when no app resolves the Intent, is caught.
                // The user sees the localized not-supported toast, and the error is logged with
                // the URI string and the exception text, so a failed launch does not propagate to
                // the caller.
                try {
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (behaviorType == CTMapNavigationBehaviorType.NAVIGATE) {
                        CTNavigationExternalApiProvider.showToast(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getNotSupportToastData()));
                    } else {
                        CTNavigationExternalApiProvider.showToast(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getNotSupportToastData()));
                    }
                    String errorMsg = "intentUriStr=" + intentUriStr + ",e=" + e.toString();
                    CTMapNavigationLogUtil.logNavigateError(behaviorType, "startThirdMapActivity", mapType, errorMsg, null);
                }
            }

            @Override
            public void onNoPass() {
                // do nothing
            }
        });

    }

    /**
     * 将地址箭头行的起始点经过语言换和迁移编码转换
     */
    static String transAddressTitle(String text, boolean isFrom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Byte(isFrom ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 22942, new Class[]{String.class, boolean.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty label is replaced by the localized default for its end of the route: the
        // from text when isFrom is true, the to text otherwise. The label is then encoded
        // according to configuration. Example: "" with isFrom true yields the localized from
        // label, URL-encoded if useURLEncode() is on.
        if (TextUtils.isEmpty(text)) {
            if (isFrom) {
                text = CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getFromTextData());
            } else {
                text = CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getToTextData());
            }
        }

        text = NavigationUtil.URLEncodeWithMCDConfig(text);

        return text;
    }

}
