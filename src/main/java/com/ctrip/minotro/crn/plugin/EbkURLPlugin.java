/*
 * Opens a page for React Native through the "openURL" method, which takes "pageUrl". Web addresses
 * are wrapped into the app's internal web-view scheme, with the address URL-encoded as its url
 * parameter, and then handed to SchemeFilter for navigation. Non-web URLs, and URLs that carry
 * "ebkAppNoEncode=1", pass through unchanged.
 */
package com.ctrip.minotro.crn.plugin;

import android.app.Activity;

import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.minotro.crn.plugin.EbkCRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * RN → 通用 → 拉起URL
 */
public class EbkURLPlugin extends EbkCRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拉起URI, [Internal]
     */
    public void navigationTo(String url, Activity activityPlugin) {
        if (PatchProxy.proxy(new Object[]{url, activityPlugin}, this, changeQuickRedirect, false, 11790, new Class[]{String.class, Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5621);

        SchemeFilter.navScheme(activityPlugin, url);
        AppMethodBeat.o(5621);
    }

    @CRNPluginMethod("openURL")
    public void openURL(final Activity activityPlugin, String function, ReadableMap paramJSONMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activityPlugin, function, paramJSONMap, callback}, this, changeQuickRedirect, false, 11789, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5617);

        RNPluginTraceUtils.traceUrlPlugin(function, paramJSONMap);

        if (activityPlugin == null) {
            AppMethodBeat.o(5617);
            return;
        }

        String url = paramJSONMap.getString("pageUrl");
        if (!StringUtils.isEmpty(url) && url.startsWith("http") && !url.contains("ebkAppNoEncode=1")) {
            String encodeUrl = "";
            try {
                // The whole address is encoded, so its own ?, & and = characters cannot mix with
                // the wrapper's query string.
                encodeUrl = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = "ctripebk://wireless/web/web?url=" + encodeUrl;
        }

        navigationTo(url, activityPlugin);
        AppMethodBeat.o(5617);
    }
}
