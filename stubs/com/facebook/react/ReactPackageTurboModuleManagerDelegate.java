/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the turbo module delegate of the new architecture, made by the app's builder.
 */
package com.facebook.react;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactPackageTurboModuleManagerDelegate {
    /**
     * Ignores packages; React Native gathers their modules.
     */
    protected ReactPackageTurboModuleManagerDelegate(ReactApplicationContext reactApplicationContext,
                                                     List<ReactPackage> packages) {
    }

    /** Builds the delegate for a context and its packages. */
    public abstract static class Builder {
        protected abstract ReactPackageTurboModuleManagerDelegate build(ReactApplicationContext context,
                                                                         List<ReactPackage> packages);
    }
}
