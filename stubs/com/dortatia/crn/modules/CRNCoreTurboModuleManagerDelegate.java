/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the fork's turbo module delegate
 * for a context and its packages.
 */
package com.dortatia.crn.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class CRNCoreTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {
    protected CRNCoreTurboModuleManagerDelegate(ReactApplicationContext context, List<ReactPackage> packages) {
        super(context, packages);
    }

    public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
        @Override
        protected ReactPackageTurboModuleManagerDelegate build(ReactApplicationContext context, List<ReactPackage> packages) {
            return new CRNCoreTurboModuleManagerDelegate(context, packages);
        }
    }
}
