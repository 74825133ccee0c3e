package ctrip.android.reactnative;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;

/**
 * A native module the app adds to every CRN instance: made for each instance's context, described by
 * its module info, reached by JS under its name.
 */
public interface CRNTurboModule {
    /**
     * Called for every instance's context; a null result is left out of that instance.
     */
    NativeModule getModule(ReactApplicationContext reactApplicationContext);

    ReactModuleInfo getReactModuleInfo();

    /**
     * The registry key; a module with a null name is never registered.
     */
    String getName();
}
