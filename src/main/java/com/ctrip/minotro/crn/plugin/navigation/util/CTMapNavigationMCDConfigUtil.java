/*
 * Exposes navigation switches read from remote mobile config. useURLEncode re-reads the
 * "NavigationConfig" category on every call and caches the last value seen in a static field,
 * while useV3Navigation is fixed.
 */
package com.ctrip.minotro.crn.plugin.navigation.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

public class CTMapNavigationMCDConfigUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as true and keeps its last value whenever the config is missing, lacks the key, or
     * fails to parse.
     */
    private static boolean useURLEncode = true;

    private static void getMcdConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11976, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5819);
        try {
            CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("NavigationConfig");
            if (mobileConfigModel == null || mobileConfigModel.configContent == null) {
                // Closes the trace pair before this early return, because the final
                // AppMethodBeat.o below is not reached from here.
                AppMethodBeat.o(5819);
                return;
            }
            JSONObject jsonObject = JSON.parseObject(mobileConfigModel.configContent);
            if (jsonObject != null) {
                // Checking for the key first keeps the previous value when the key is absent,
                // since fastjson's getBooleanValue would otherwise give false.
                if (jsonObject.containsKey("useURLEncode")) {
                    useURLEncode = jsonObject.getBooleanValue("useURLEncode");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5819);
    }

    public static boolean useURLEncode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11977, new Class[0]);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(5826);
        getMcdConfig();
        AppMethodBeat.o(5826);
        return useURLEncode;
    }

    /**
     * Returns true unconditionally; no config is consulted.
     */
    public static boolean useV3Navigation() {
        return true;
    }
}
