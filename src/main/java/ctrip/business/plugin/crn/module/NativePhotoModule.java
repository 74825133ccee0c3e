package ctrip.business.plugin.crn.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * The "Photo" turbo module (the album picker) as CRNTurboModuleInit registers it: the module and its name;
 * the pages' calls go through the CRN plugin of the same feature.
 */
public class NativePhotoModule extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * JS finds the module by this name, and getName returns it. Changing it renames the module for
     * every page.
     */
    public static final String NAME = "Photo";

    public NativePhotoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
