package ctrip.android.reactnative.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * Base of the "Location" turbo module: the calls JS makes on it (cached location, permission,
 * locating, map navigation and POI). The app's module (NativeLocateModule) implements them.
 */
public abstract class NativeBaseLocateModule extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * JS looks the module up by this name, so changing it breaks every call from the pages.
     */
    public static final String NAME = "Location";

    public NativeBaseLocateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getCachedLocationData(Callback callback);

    /**
     * JS waits for this return value on its own thread, so slow work here stalls the page; the
     * other methods answer later through their callback.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getCachedLocationDataSync();

    @ReactMethod
    public abstract void hasLocationPermission(Callback callback);

    @ReactMethod
    public abstract void bdlocate(Callback callback);

    @ReactMethod
    public abstract void locate(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void showMapNavigation(ReadableMap options, Callback callback);

    @ReactMethod
    public abstract void showMapPoi(ReadableMap options, Callback callback);
}
