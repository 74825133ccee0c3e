package com.ctrip.minotro.crn.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.common.utils.StringUtils;
import com.android.common.utils.http.URLEncodedUtils;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.common.utils.EBKURLUtilKt;
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils;
import com.facebook.fbreact.specs.NativeURLSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.view.h5.util.URLMappingUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.crouter.core.CTUriRequest;
import ctrip.foundation.crouter.core.CTUriRequestParams;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;

@ReactModule(name = NativeURLModule.NAME)
public class NativeURLModule extends NativeURLSpec {
    /**
     * Shared by every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String NAME = "URL";

    public NativeURLModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    public void canOpenURL(String url, Callback callback) {

    }

    /**
     * Opens a CRN URL after mapping it and logs an o_open_url trace whose success is 1 only when
     * the bus call returns Boolean true; a null result, a non-Boolean value or false all log 0.
     */
    private void openUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11837, new Class[]{String.class}).isSupported)
            return;
        AppMethodBeat.i(5690);
        if (StringUtil.emptyOrNull(url)) {
            // Every return path calls AppMethodBeat.o with the same id given to AppMethodBeat.i,
            // so an added early return must do the same.
            AppMethodBeat.o(5690);
            return;
        }

        String mappingUrl = URLMappingUtil.getMappingUrl(url);
        // The mapped URL replaces the input only when it is non-empty, and it is trimmed;
        // otherwise the original URL goes on unchanged.
        if (!StringUtil.isEmpty(mappingUrl)) {
            url = StringUtil.trim(mappingUrl);
        }

        Object ret = Bus.callData(FoundationContextHolder.context, "reactnative/START_CRN_CONTAINER", url, null);
        int isOpenLink = 0;
        if (ret != null && ret instanceof Boolean) {
            isOpenLink = (Boolean) ret ? 1 : 0;
        }
        HashMap<String, Object> traceData = new HashMap<>();
        traceData.put("url", url);
        traceData.put("success", isOpenLink);
        UBTLogUtil.logDevTrace("o_open_url", traceData);
        AppMethodBeat.o(5690);
    }

    @Override
    public void openURL(String name, @Nullable String url) {
        if (PatchProxy.proxy(new Object[]{name, url}, this, changeQuickRedirect, false, 11836, new Class[]{String.class, String.class}).isSupported)
            return;
        AppMethodBeat.i(5672);
        if (StringUtils.isNullOrWhiteSpace(name)) {
            AppMethodBeat.o(5672);
            return;
        }
        // Read before branching, though only the http branch uses it; with no current activity an
        // http name is ignored.
        Activity currentActivity = getCurrentActivity();
        if (CtripURLUtil.isCRNURL(name)) {
            // Normalizing runs before CRN resolution, and only the result of both goes to openUrl,
            // which may map it again.
            name = EBKURLUtilKt.normalizeUrl(name);
            name = EBKURLUtilKt.resolveCRNUrl(name);
            openUrl(name);
        } else if (name.toLowerCase().startsWith("http") && currentActivity != null) {
            openWebActivity(currentActivity, name, url);
        }
        AppMethodBeat.o(5672);
    }

    @Override
    public void openURLWithCallback(String name, @javax.annotation.Nullable String url, Callback callback) {

    }

    @Override
    public void openURLWithDefaultBrowser(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11841, new Class[]{String.class}).isSupported)
            return;
        AppMethodBeat.i(5740);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(5740);
            return;
        }
        openURLWithDefaultBrowser(getCurrentActivity(), url);
        AppMethodBeat.o(5740);
    }

    @Override
    public void openURLWithExtend(String url, ReadableMap extend) {

    }

    @Override
    public void openURLWithPreloadKey(String name, @Nullable String url, String instanceKey) {
        if (PatchProxy.proxy(new Object[]{name, url, instanceKey}, this, changeQuickRedirect, false, 11840, new Class[]{String.class, String.class, String.class}).isSupported)
            return;
        AppMethodBeat.i(5728);
        // The activity is looked up when the posted task runs, not when this method is called, so
        // a page that closed in between makes the task return without routing.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11845, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(5664);
                if (getCurrentActivity() == null) {
                    AppMethodBeat.o(5664);
                    return;
                }
                CTUriRequestParams params = new CTUriRequestParams();
                params.setInstanceKey(instanceKey);
                // The preload flag is joined with '&', so it is appended to whatever query string
                // name already carries.
                CTRouter.openUri(new CTUriRequest.Builder().context(getCurrentActivity())
                        .url(name + "&usepreloadv2=yes").params(params).build());
                AppMethodBeat.o(5664);
            }
        });
        AppMethodBeat.o(5728);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; a null activity or empty URL does
     * nothing.
     */
    private void openURLWithDefaultBrowser(Activity act, String url) {
        if (PatchProxy.proxy(new Object[]{act, url}, this, changeQuickRedirect, false, 11842, new Class[]{Activity.class, String.class}).isSupported)
            return;
        AppMethodBeat.i(5746);
        if (act == null || TextUtils.isEmpty(url)) {
            AppMethodBeat.o(5746);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        act.startActivity(intent);
        AppMethodBeat.o(5746);
    }

    private void openWebActivity(Activity act, String url, String title) {
        if (PatchProxy.proxy(new Object[]{act, url, title}, this, changeQuickRedirect, false, 11839, new Class[]{Activity.class, String.class, String.class}).isSupported)
            return;
        AppMethodBeat.i(5712);
        StringBuilder sb = new StringBuilder();
        // The target URL is encoded before being appended, so it forms the value of the single url
        // parameter of the web scheme.
        sb.append("ctripebk://wireless/web/web?url=");
        sb.append(URLEncodedUtils.encode(url));
        SchemeFilter.navScheme(act, sb.toString());
        AppMethodBeat.o(5712);
    }

    @CRNPluginMethod("openURL")
    public void openURL(Activity act, String rnName, ReadableMap readableMap, Callback jsCallback) {
        if (PatchProxy.proxy(new Object[]{act, rnName, readableMap, jsCallback}, this, changeQuickRedirect, false, 11838, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported)
            return;
        AppMethodBeat.i(5706);
        RNPluginTraceUtils.traceNativeUrlModule(rnName, readableMap);
        String url = CRNPluginManager.checkValidString(readableMap, "url");
        String title = "";
        if (readableMap.hasKey("title")) {
            title = readableMap.getString("title");
        }

        if (StringUtils.isNullOrWhiteSpace(url)) {
            AppMethodBeat.o(5706);
            return;
        }
        if (CtripURLUtil.isCRNURL(url)) {
            Bus.callData(act, "reactnative/START_CRN_CONTAINER", url, null);
        } else if (url.toLowerCase().startsWith("http") && act != null) {
            openWebActivity(act, url, title);
        }
        AppMethodBeat.o(5706);
    }
}
