package ctrip.android.reactnative.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import ctrip.android.reactnative.plugins.CRNEventPlugin;

/**
 * The "CRNEvent" turbo module: the event plugin's calls (listen, stop listening, send) for pages
 * on the turbo module path, handled by {@link CRNEventPlugin} against the current activity.
 */
public class NativeCRNEventModule extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = "CRNEvent";

    /**
     * Each module instance has its own plugin, so state the plugin keeps is not shared with other
     * module instances.
     */
    private final CRNEventPlugin eventPlugin = new CRNEventPlugin();

    public NativeCRNEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void addEventListener(ReadableMap args, Callback callback) {
        // getCurrentActivity may be null when no activity is in the foreground; the plugin
        // receives it unchanged. The second argument names the call, as the plugin manager passes
        // it.
        eventPlugin.addEventListener(getCurrentActivity(), "addEventListener", args, callback);
    }

    @ReactMethod
    public void removeEventListener(ReadableMap args, Callback callback) {
        eventPlugin.removeEventListener(getCurrentActivity(), "removeEventListener", args, callback);
    }

    @ReactMethod
    public void sendEvent(ReadableMap args, Callback callback) {
        eventPlugin.sendEvent(getCurrentActivity(), "sendEvent", args, callback);
    }
}
