/*
 * Bridges the navigation code to the host-supplied INavigationExternalApi and to foundation
 * services. The text, dark-mode, international and text-appearance lookups read the API from
 * CTNavigationExternalApiConfig. They fall back to null, false or a no-op when none is set, and
 * swallow any Throwable it throws. openThirdAppFilter hands the launch decision to the host's
 * openThirdApp and reports the answer through OnOpenThirdAppFilterCallback, while showToast hands
 * its message to the UI thread.
 */
package com.ctrip.minotro.crn.plugin.navigation.externalapi;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class CTNavigationExternalApiProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onPass runs when the host accepts the launch or when the host call itself throws. onNoPass
     * runs only on the negative answer.
     */
    public interface OnOpenThirdAppFilterCallback {
        void onNoPass();

        void onPass();
    }

    /**
     * Looks up text for the model's appid and sharkKey with no format arguments. Returns null when
     * no API is set or the lookup throws, so callers must handle null.
     */
    public static String getSharkStringWithAppid(CTNavigationLanguageModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, (Object) null, changeQuickRedirect, true, 11934, new Class[]{CTNavigationLanguageModel.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5793);
        String sharkString = null;
        try {
            if (CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi() != null) {
                sharkString = CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi().getSharkStringWithAppid(model.getAppid(), model.getSharkKey(), new Object[0]);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5793);
        return sharkString;
    }

    /**
     * False when no API is registered or the call throws.
     */
    public static boolean isInternationalSDK() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 11936, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(5808);
        boolean isInternationalSDK = false;
        try {
            if (CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi() != null) {
                isInternationalSDK = CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi().isInternationalSDK();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5808);
        return isInternationalSDK;
    }

    /**
     * Same fallback as isInternationalSDK: false without an API or on any Throwable.
     */
    public static boolean isDarkMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 11937, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(5817);
        boolean isDarkModel = false;
        try {
            if (CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi() != null) {
                isDarkModel = CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi().isDarkMode();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5817);
        return isDarkModel;
    }

    /**
     * No-op without an API. Otherwise it forwards to the API, whose default setTextAppearance does
     * nothing unless overridden.
     */
    public static void setTextAppearance(TextView textView, String key) {
        if (!PatchProxy.proxy(new Object[]{textView, key}, (Object) null, changeQuickRedirect, true, 11935, new Class[]{TextView.class, String.class}).isSupported) {
            AppMethodBeat.i(5800);
            try {
                if (CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi() != null) {
                    CTNavigationExternalApiConfig.getInstance().getNavigationExternalApi().setTextAppearance(textView, key);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(5800);
        }
    }

    /**
     * Asks DeviceUtil, with the application context held by FoundationContextHolder, whether
     * packageName is installed.
     */
    public static boolean isAppInstalled(String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName}, (Object) null, changeQuickRedirect, true, 11939, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(5828);
        boolean result = DeviceUtil.isAppInstalled(FoundationContextHolder.context, packageName);
        AppMethodBeat.o(5828);
        return result;
    }

    /**
     * Wraps CommonUtil.showToast in a Runnable passed to ThreadUtils.runOnUiThread, so the toast
     * is shown from the UI thread whichever thread calls this.
     */
    public static void showToast(final String message) {
        if (!PatchProxy.proxy(new Object[]{message}, (Object) null, changeQuickRedirect, true, 11938, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(5820);
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11941, new Class[0]).isSupported) {
                        AppMethodBeat.i(5777);
                        CommonUtil.showToast(message);
                        AppMethodBeat.o(5777);
                    }
                }
            });
            AppMethodBeat.o(5820);
        }
    }

    /**
     * Builds the map for the host's openThirdApp, with appName, source "map" and an empty ijaakey,
     * and lets the host decide. Its DialogCallback answer is passed on: the positive click becomes
     * onPass and the negative click becomes onNoPass.
     */
    public static void openThirdAppFilter(Context context, final Intent intent, String appName, final OnOpenThirdAppFilterCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, intent, appName, callback}, (Object) null, changeQuickRedirect, true, 11940, new Class[]{Context.class, Intent.class, String.class, OnOpenThirdAppFilterCallback.class});
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(5838);
        Map<String, String> map = new HashMap<>();
        map.put("ijaakey", "");
        map.put("appName", appName);
        map.put("source", "map");
        try {
            FoundationLibConfig.getBaseInfoProvider().openThirdApp(context, intent, map, new FoundationLibConfig.DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onNegativeClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11943, new Class[0]).isSupported) {
                        AppMethodBeat.i(5786);
                        callback.onNoPass();
                        AppMethodBeat.o(5786);
                    }
                }

                public void onPositiveClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11942, new Class[0]).isSupported) {
                        AppMethodBeat.i(5781);
                        callback.onPass();
                        AppMethodBeat.o(5781);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // If fetching the provider or calling openThirdApp throws, the launch is not blocked:
            // onPass is called directly.
            callback.onPass();
        }
        AppMethodBeat.o(5838);
    }
}
