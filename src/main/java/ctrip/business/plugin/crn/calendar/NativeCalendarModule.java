package ctrip.business.plugin.crn.calendar;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * The "Calendar" turbo module (calendar picker and system calendar events) as CRNTurboModuleInit registers it: the module and its name;
 * the pages' calls go through the CRN plugin of the same feature.
 */
public class NativeCalendarModule extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * The name the module is looked up by; changing it breaks every page that asks for "Calendar".
     */
    public static final String NAME = "Calendar";

    /**
     * Holds no state of its own beyond the context.
     */
    public NativeCalendarModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
