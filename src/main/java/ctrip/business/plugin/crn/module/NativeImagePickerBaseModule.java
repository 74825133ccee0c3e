package ctrip.business.plugin.crn.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * Base of the image picker turbo module: the calls JS makes on it. The app's module
 * (NativeImagePickerModule) implements them; savePhoto's base does nothing of its own, the
 * module calls it before saving.
 */
public abstract class NativeImagePickerBaseModule extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * The app's module extends this class; JS calls reach selectAndUploadImages and savePhoto
     * through the module's subclass.
     */
    public NativeImagePickerBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public abstract void selectAndUploadImages(ReadableMap params, Callback callback);

    /**
     * This body does nothing, so a subclass that does not override savePhoto leaves the call
     * without any effect or callback.
     */
    @ReactMethod
    public void savePhoto(ReadableMap params, Callback callback) {
    }
}
