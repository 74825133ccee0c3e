/*
 * Plugs this library into React Native. It exposes no native modules and supplies
 * A11yIndexViewManager, LorbeTecViewManager and A11yGroupViewManager, so those view types can be
 * created from JavaScript.
 */
package com.lorbetec;

import com.lorbetec.views.A11yGroupView.A11yGroupViewManager;
import com.lorbetec.views.A11yIndexView.A11yIndexViewManager;
import com.lorbetec.views.LorbeTecView.LorbeTecViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class LorbeTecPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Returns an empty list rather than null, since the package contributes only views.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new list and new manager instances are built each time React Native asks.
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new A11yIndexViewManager());
        viewManagers.add(new LorbeTecViewManager());
        viewManagers.add(new A11yGroupViewManager());
        return viewManagers;
    }

}
