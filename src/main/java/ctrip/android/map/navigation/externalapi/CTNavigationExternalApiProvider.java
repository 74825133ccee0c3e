/*
 * One static entry point for host-app services: remote configuration by category, localized text,
 * install and dark-mode checks, text styling, toasts, and a confirmation gate before opening
 * another app. Calls through the injected INavigationExternalApi first check it for null and catch
 * any Throwable, falling back to null or false, so the code still runs if nothing was injected.
 * openThirdAppFilter turns the base info provider's dialog callbacks into
 * OnOpenThirdAppFilterCallback calls, and showToast hands its message to the UI thread.
 */
package ctrip.android.map.navigation.externalapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.accessible.CTAccessibleManger;
import ctrip.android.basebusiness.utils.CommonUtil;
import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageModel;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通过外部注入的方式，实现对具体接口的调用。
 */
public class CTNavigationExternalApiProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fetches the raw configuration text for a category and parses it as a JSON object. A missing
     * or empty config gives null, and text that fails to parse also gives null after the stack
     * trace is printed.
     */
    public static JSONObject getMCDConfig(String categroy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{categroy}, null, changeQuickRedirect, true, 22955,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }

        String mcdConfigStr = getMCDConfigStr(categroy);
        JSONObject result = null;
        try {
            if (!TextUtils.isEmpty(mcdConfigStr)) {
                result = new JSONObject(mcdConfigStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the configContent of the category's model, or null when the config manager has no
     * model for that category.
     */
    private static String getMCDConfigStr(String categroy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{categroy}, null, changeQuickRedirect, true, 22954,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        CtripMobileConfigManager.CtripMobileConfigModel result = CtripMobileConfigManager.getMobileConfigModelByCategory(categroy);
        return result != null ? result.configContent : null;
    }

    /**
     * Asks the injected API for the string under the model's appid and shark key, with no format
     * arguments. It returns null when no API is injected or the call throws; languageModel is
     * dereferenced inside the try, so a null model also ends in null rather than an exception.
     */
    public static String getSharkStringWithAppid(CTNavigationLanguageModel languageModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{languageModel}, null, changeQuickRedirect, true, 22948,
                new Class[]{CTNavigationLanguageModel.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String sharkStr = null;
        try {
            if (CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi() != null) {
                sharkStr = CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi().getSharkStringWithAppid(languageModel.getAppid(), languageModel.getSharkKey());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sharkStr;
    }

    /**
     * Delegates to DeviceUtil, using the shared application context from FoundationContextHolder.
     */
    public static boolean isAppInstalled(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, null, changeQuickRedirect, true, 22956,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return DeviceUtil.isAppInstalled(FoundationContextHolder.context, packageName);
    }

    /**
     * Returns false when no API is injected or the query throws.
     */
    public static boolean isDarkMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22952, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            if (CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi() != null) {
                return CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi().isDarkMode();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads accessibility font support straight from CTAccessibleManger rather than from the
     * injected API, so it works without injection.
     */
    public static boolean isDynamicTypeFontSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22950, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return CTAccessibleManger.INSTANCE.isDynamicTypeFontSupported();
    }

    /**
     * Same fallback as isDarkMode: false when nothing is injected or the call throws.
     */
    public static boolean isInternationalSDK() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22951, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            if (CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi() != null) {
                return CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi().isInternationalSDK();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 第三方应用访问链接过滤器
     */
    public static void openThirdAppFilter(Context context, Intent intent, String appName, final OnOpenThirdAppFilterCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, intent, appName, callback}, null, changeQuickRedirect, true, 22957,
                new Class[]{Context.class, Intent.class, String.class, OnOpenThirdAppFilterCallback.class}).isSupported) {
            return;
        }
        // The extras tell the base info provider which app is being opened and that the request
        // comes from "map".
        Map<String, String> extra = new HashMap<>();
        extra.put("ijaakey", "");
        extra.put("appName", appName);
        extra.put("source", "map");
        try {
            // A positive click in the provider's dialog callback becomes onPass, and a negative
            // click becomes onNoPass.
            FoundationLibConfig.getBaseInfoProvider().openThirdApp(context, intent, extra, new FoundationLibConfig.DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPositiveClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22959, new Class[0]).isSupported) {
                        return;
                    }
                    callback.onPass();
                }

                @Override
                public void onNegativeClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22960, new Class[0]).isSupported) {
                        return;
                    }
                    callback.onNoPass();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            //如果出错则直接通过
            callback.onPass();
        }
    }

    /**
     * 第三方应用访问链接过滤器的回调
     */
    public interface OnOpenThirdAppFilterCallback {
        /**
         * Means the launch may proceed; NavigationUtil.startThirdMapActivity starts the activity
         * here.
         */
        void onPass();

        /**
         * Means the launch is declined; the map launcher does nothing in this case.
         */
        void onNoPass();
    }

    /**
     * Forwards styling to the injected API, whose default implementation does nothing; any
     * Throwable is printed and not propagated.
     */
    public static void setTextAppearance(TextView textView, String versionName) {
        if (PatchProxy.proxy(new Object[]{textView, versionName}, null, changeQuickRedirect, true, 22949,
                new Class[]{TextView.class, String.class}).isSupported) {
            return;
        }
        try {
            if (CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi() != null) {
                CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi().setTextAppearance(textView, versionName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the toast to ThreadUtils.runOnUiThread, so callers off the main thread, such as the
     * failed-launch path, can show it.
     */
    public static void showToast(final String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 22953, new Class[]{String.class}).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22958, new Class[0]).isSupported) {
                    return;
                }
                CommonUtil.showToast(msg);
            }
        });
    }
}
