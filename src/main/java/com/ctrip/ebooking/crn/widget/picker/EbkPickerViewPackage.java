package com.ctrip.ebooking.crn.widget.picker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The package of the app's picker view for CRN pages, handed to CRN with the other extra packages.
 * The tree holds no picker view manager of its own (the date/time picker is registered by BaseInit
 * as a view manager), so it registers no modules and no view managers.
 */
public class EbkPickerViewPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new empty list on each call, so CRN gets no modules from this package.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Also empty: the date/time picker pages use comes from BaseInit's registration, not from
        // here.
        return new ArrayList<>();
    }
}
