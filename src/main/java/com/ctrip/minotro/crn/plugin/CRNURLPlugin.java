/*
 * Handles the bridge's "openURL" call under the plugin name "URL". A URL that CtripURLUtil
 * recognises as a CRN page goes to the bus to start a CRN container. A URL starting with "http" is
 * wrapped in a web scheme and routed through SchemeFilter, and anything else is dropped. The
 * callback is never invoked, so the JS side gets no result.
 */
package com.ctrip.minotro.crn.plugin;

import android.app.Activity;

import com.android.common.utils.StringUtils;
import com.android.common.utils.http.URLEncodedUtils;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.foundation.util.CtripURLUtil;

public class CRNURLPlugin implements CRNPlugin {

    private void openWebActivity(Activity activity, String url, String title) {
        // The target URL is percent-encoded so that its own "?", "&" and "#" stay inside the url
        // parameter. The title argument is not used when building the scheme.
        String scheme = "ctripebk://wireless/web/web?url=" + URLEncodedUtils.encode(url);
        SchemeFilter.INSTANCE.navScheme(activity, scheme);
    }


    @CRNPluginMethod("openURL")
    public void openURL(Activity activity, String crnPageId, ReadableMap map, Callback callback) {

        // A missing or blank "url" ends the call silently on the next check, while "title"
        // defaults to an empty string when absent.
        String url = CRNPluginManager.checkValidString(map, "url");
        String title = map.hasKey("title") ? map.getString("title") : "";
        if (StringUtils.isNullOrWhiteSpace(url)) {
            return;
        }
        if (CtripURLUtil.isCRNURL(url)) {
            Bus.callData(activity, "reactnative/START_CRN_CONTAINER", url, null);
        } else {
            if (url.toLowerCase().startsWith("http")) {
                // Only the web branch needs a non-null activity; the CRN branch passes the
                // activity to the bus as given.
                if (activity != null) {
                    openWebActivity(activity, url, title);
                }
            }
        }

    }

    @Override
    public String getPluginName() {
        return "URL";
    }
}
