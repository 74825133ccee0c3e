/*
 * Supplies two native modules to React Native, each built around the same ReactApplicationContext,
 * and no view managers; the timing calls bracket each method body with matching i and o ids.
 */
package com.ctrip.ibu.localization.plugin;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IBURNL10nReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        AppMethodBeat.i(7998);
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new IBURNL10nNativeModule(reactContext));
        modules.add(new IBURNL10nConfigurationNativeModule(reactContext));
        AppMethodBeat.o(7998);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        AppMethodBeat.i(8004);
        // Collections.emptyList is an immutable shared list, so the caller gets no views and
        // cannot add to it.
        List<ViewManager> viewManagers = Collections.emptyList();
        AppMethodBeat.o(8004);
        return viewManagers;
    }

}
