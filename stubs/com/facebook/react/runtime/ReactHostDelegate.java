/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; what the app hands the host: packages, bundle loader, runtime and settings.
 */
package com.facebook.react.runtime;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.fabric.ReactNativeConfig;

import java.util.List;

public interface ReactHostDelegate {
    String getJsMainModulePath();

    JSBundleLoader getJsBundleLoader();

    BindingsInstaller getBindingsInstaller();

    List<ReactPackage> getReactPackages();

    JSRuntimeFactory getJsRuntimeFactory();

    ReactPackageTurboModuleManagerDelegate.Builder getTurboModuleManagerDelegateBuilder();

    void handleInstanceException(Exception error);

    ReactNativeConfig getReactNativeConfig();
}
