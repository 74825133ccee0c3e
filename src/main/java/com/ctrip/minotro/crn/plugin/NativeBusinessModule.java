/*
 * Implements the "Business" React Native module spec, but only a few methods do work. chooseRegion
 * opens a region picker and returns six ID and name strings. The two sync getters return an empty
 * map. preDownloadPackage starts a package pre-download by product name. preloadRunCRNApplication
 * runs a CRN application on the UI thread while the calling thread blocks for its string result.
 * The other spec methods have empty bodies and never call their callbacks.
 */
package com.ctrip.minotro.crn.plugin;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ctrip.minotro.common.utils.EBKURLUtilKt;
import com.facebook.fbreact.specs.NativeBusinessSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.ActivityIdentifyInterface;
import ctrip.android.bus.BusObject;
import ctrip.android.pkg.PackageManager;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.preloadv2.CRNInstanceManagerV2;
import ctrip.android.reactnative.views.ReactFragmentHolderActivity;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

@ReactModule(name = NativeBusinessModule.NAME)
public class NativeBusinessModule extends NativeBusinessSpec {
    public static final String NAME = "Business";
    public static ChangeQuickRedirect changeQuickRedirect;

    public NativeBusinessModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void checkPackageFeature(ReadableMap paramJSONMap, Callback callback) {

    }

    @Override
    public void chooseRegion(ReadableMap paramJSONMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{paramJSONMap, callback}, this, changeQuickRedirect, false, 11795, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5661);

        // Falls back to the foundation's current activity when the React context has none; that
        // fallback is passed to start even if it is null.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = FoundationContextHolder.getCurrentActivity();
        }
        ReactFragmentHolderActivity.start(activity, new BusObject.AsyncCallResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void asyncCallResult(String resultCode, Object... results) {
                if (PatchProxy.proxy(new Object[]{resultCode, results}, this, changeQuickRedirect, false, 11799,
                        new Class[]{String.class, Object[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5637);
                // results is read by position as six strings: province ID, province name, city ID,
                // city name, canton ID and canton name. Fewer than six entries, or a non-String
                // entry, throws, and the catch turns that into a failed map with code -1. Null or
                // empty results give "native region return null" instead.
                if (results != null && results.length != 0) {
                    try {
                        WritableNativeMap region = new WritableNativeMap();
                        region.putString("provinceID", (String) results[0]);
                        region.putString("provinceName", (String) results[1]);
                        region.putString("cityID", (String) results[2]);
                        region.putString("cityName", (String) results[3]);
                        region.putString("cantonID", (String) results[4]);
                        region.putString("cantonName", (String) results[5]);
                        // This buildSuccessMap takes no function name, unlike the plugin classes.
                        CRNPluginManager.gotoCallback(
                                callback,
                                CRNPluginManager.buildSuccessMap(),
                                region);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.invoke(CRNPluginManager.buildFailedMap(-1, "native region exception:" + e.getMessage()));
                    }

                    AppMethodBeat.o(5637);
                    return;
                }
                callback.invoke(CRNPluginManager.buildFailedMap(-1, "native region return null"));
                AppMethodBeat.o(5637);
            }
        });
        AppMethodBeat.o(5661);
    }

    @Override
    public void checkUpdate(Callback callback) {

    }

    @Override
    public void showAccountBindAlertIfNeed(ReadableMap paramJSONMap, Callback callback) {

    }

    @Override
    public void openAlipay(ReadableMap paramJSONMap, Callback callback) {

    }

    @Override
    public void doFeedback(ReadableMap paramJSONMap) {

    }

    @Override
    public void setCityMapping(ReadableMap paramJSONMap) {

    }

    @Override
    public void getCurrentCityMapping(ReadableMap paramJSONMap, Callback callback) {

    }

    @Override
    public WritableMap getCurrentCityMappingSync(ReadableMap paramJSONMap) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{paramJSONMap}, this, changeQuickRedirect, false, 11794, new Class[]{ReadableMap.class});
        if (patchResult.isSupported) {
            return (WritableMap) patchResult.result;
        }
        AppMethodBeat.i(5655);
        // Serializes an empty HashMap to JSON text, parses it with fastjson and converts it, which
        // yields an empty WritableMap; paramJSONMap is never read.
        WritableMap result = ReactNativeJson.convertJsonToMap(com.alibaba.fastjson.JSON.parseObject(JsonUtils.toJson(new HashMap<>())));
        AppMethodBeat.o(5655);
        return result;
    }

    @Override
    public WritableMap getWakeUpDataSync() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11796, new Class[0]);
        if (patchResult.isSupported) {
            return (WritableMap) patchResult.result;
        }
        AppMethodBeat.i(5678);
        // Builds the same empty map as the city-mapping getter, so JS always receives an empty
        // object here.
        WritableMap result = ReactNativeJson.convertJsonToMap(com.alibaba.fastjson.JSON.parseObject(JsonUtils.toJson(new HashMap<>())));
        AppMethodBeat.o(5678);
        return result;
    }

    @Override
    public void getWakeUpData(Callback callback) {

    }

    @Override
    public void showRateView(ReadableMap paramJSONMap) {

    }

    @Override
    public void getCurrentServerTime(Callback callback) {

    }

    @Override
    public void doBusinessJob(ReadableMap paramJSONMap, Callback callback) {

    }

    @Override
    public void pullMessageBoxUnreadMessage(ReadableMap paramJSONMap) {

    }

    @Override
    public void preDownloadPackage(ReadableMap readableMap) {
        if (PatchProxy.proxy(new Object[]{readableMap}, this, changeQuickRedirect, false, 11797, new Class[]{ReadableMap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5701);
        try {
            // Any exception from reading productName or starting the download is swallowed; the
            // method has no callback, so JS gets no signal of failure.
            PackageManager.preDownloadPackageForProduct(readableMap.getString("productName"));
        } catch (Exception e) {
        }
        AppMethodBeat.o(5701);
    }

    @Override
    public String preloadRunCRNApplication(final String targetCRNUrl, final ReadableMap paramJSONMap) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{targetCRNUrl, paramJSONMap}, this, changeQuickRedirect, false, 11798, new Class[]{String.class, ReadableMap.class});
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        } else {
            AppMethodBeat.i(5730);
            // Returns "" when there is no React context, no current activity, or an activity that
            // is not an ActivityIdentifyInterface, because runCRNApplication takes that interface
            // as its first argument.
            if (getReactApplicationContext() == null) {
                AppMethodBeat.o(5730);
                return "";
            } else if (getReactApplicationContext().getCurrentActivity() == null) {
                AppMethodBeat.o(5730);
                return "";
            } else if (!(getReactApplicationContext().getCurrentActivity() instanceof ActivityIdentifyInterface)) {
                AppMethodBeat.o(5730);
                return "";
            } else {
                final ActivityIdentifyInterface activiIdentityInterface = (ActivityIdentifyInterface) getReactApplicationContext().getCurrentActivity();
                // A latch with count 1 lets the calling thread block until the UI-thread task has
                // appended its result. Because countDown comes after append, the read below sees
                // the value written on the UI thread.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                final StringBuilder sb = new StringBuilder();
                // runs the CRN application on the UI thread and waits for its result
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11800, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5630);
                        com.alibaba.fastjson.JSONObject paramJson = null;

                        try {
                            // A conversion failure leaves paramJson null, and the application is
                            // still run with null parameters.
                            paramJson = ReactNativeJson.convertMapToFastJson(paramJSONMap);
                        } catch (Exception e) {
                        }
                        String result = null;

                        try {
                            // The URL goes through resolveCRNUrl before the CRNURL is built; any
                            // exception here leaves result null.
                            String resolvedCRNUrl = EBKURLUtilKt.resolveCRNUrl(targetCRNUrl);
                            result = CRNInstanceManagerV2.getInstance().runCRNApplication(activiIdentityInterface, new CRNURL(resolvedCRNUrl), paramJson);
                        } catch (Exception e) {
                        }

                        // Appending a null String writes the text "null", so a failed or null run
                        // returns "null" rather than "".
                        sb.append(result);
                        countDownLatch.countDown();
                        AppMethodBeat.o(5630);
                    }
                });

                try {
                    // Waits with no timeout; an interrupt is swallowed, and the builder is then
                    // read as is, possibly still empty.
                    countDownLatch.await();
                } catch (Exception e) {
                }

                String result = sb.toString();
                AppMethodBeat.o(5730);
                return result;
            }
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void logGoogleRemarking(ReadableMap data) {
    }

    @ProguardKeep
    public static class GoogleRemarkingData {
        public String screenName;
        public HashMap<String, Object> userInfo;
    }
}
