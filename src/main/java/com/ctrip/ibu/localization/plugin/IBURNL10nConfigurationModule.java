package com.ctrip.ibu.localization.plugin;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * The localization configuration bridge as a turbo module, registered under the JS name
 * "IBURNL10nConfiguration"; it answers as IBURNL10nConfigurationNativeModule does.
 */
public class IBURNL10nConfigurationModule extends IBURNL10nConfigurationNativeModule implements TurboModule {

    /**
     * This name is what JS looks up. getName returns it.
     */
    public static final String NAME = "IBURNL10nConfiguration";

    public IBURNL10nConfigurationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Returns NAME so this subclass registers under the turbo module name.
     */
    @Override
    public String getName() {
        return NAME;
    }
}
