/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the engine's feature flags, set once by the app.
 */
package com.facebook.react.internal.featureflags;

public class ReactNativeFeatureFlags {
    private static ReactNativeFeatureFlagsProvider sProvider = new ReactNativeFeatureFlagsDefaults();
    private static boolean sOverridden;

    public static synchronized void override(ReactNativeFeatureFlagsProvider provider) {
        if (sOverridden) {
            throw new IllegalStateException("Feature flags were overridden more than once");
        }
        sOverridden = true;
        sProvider = provider;
    }

    public static boolean enableFabricRenderer() {
        return sProvider.enableFabricRenderer();
    }

    public static boolean useTurboModules() {
        return sProvider.useTurboModules();
    }

    public static boolean enableBridgelessArchitecture() {
        return sProvider.enableBridgelessArchitecture();
    }
}
