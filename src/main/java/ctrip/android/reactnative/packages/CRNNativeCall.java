/*
 * Exposes two React Native methods that forward a library name, a method name and an argument map,
 * together with the current activity, to CRNPluginManager.invokeCallback. A third method logs an
 * error reported from JavaScript and then either relaunches or closes the current activity. Every
 * method first calls PatchProxy.proxy with the shared static changeQuickRedirect and returns early
 * when the result reports isSupported, so the body after that check runs only otherwise.
 * JavaScript reaches the module under the name returned by getName.
 */
package ctrip.android.reactnative.packages;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

public class CRNNativeCall extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CRNNativeCall(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void callNativeWithCallback(String lib, String method, ReadableMap args, Callback callback) {
        if (PatchProxy.proxy(new Object[]{lib, method, args, callback}, this, changeQuickRedirect, false, 27454,
                new Class[]{String.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.e("PayTest:callNativeWithCallback:" + lib + "_" + method);
        try {
            // Any Throwable from the plugin dispatch is caught and printed here, so a failing
            // plugin does not propagate to the bridge; callNative below calls the same dispatch
            // with no such guard.
            CRNPluginManager.get().invokeCallback(getCurrentActivity(), lib, method, args, callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void callNative(String lib, String method, ReadableMap args) {
        if (PatchProxy.proxy(new Object[]{lib, method, args}, this, changeQuickRedirect, false, 27455,
                new Class[]{String.class, String.class, ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.e("PayTest:callNative:" + lib + "_" + method);
        // A null callback is passed, so the plugin runs but reports nothing back to JavaScript.
        CRNPluginManager.get().invokeCallback(getCurrentActivity(), lib, method, args, null);
    }

    @SuppressWarnings("unused")
    @ReactMethod
    public void errorHandler(ReadableMap errorInfo) {
        if (PatchProxy.proxy(new Object[]{errorInfo}, this, changeQuickRedirect, false, 27456,
                new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The error is logged before the activity check, so it is recorded even when no activity
        // is current.
        UBTLogUtil.logDevTrace("dev_crn_error", ReactNativeJson.toHashMap(errorInfo));
        Activity activity = getCurrentActivity();
        if (activity == null) return;

        // Relaunch happens only for a CRNBaseActivity whose JS has loaded: it is finished and
        // restarted with its own intent. Any other activity, or one whose JS has not loaded, is
        // only finished.
        boolean isCRNJSLoaded = false;
        if (getCurrentActivity() instanceof CRNBaseActivity) {
            isCRNJSLoaded = ((CRNBaseActivity) getCurrentActivity()).isJSLoaded();
        }
        if (isCRNJSLoaded) {
            Intent intent = activity.getIntent();
            activity.finish();
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCatalystInstanceDestroy();
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so renaming it breaks those
        // callers.
        return "CRNNativeCall";
    }
}
