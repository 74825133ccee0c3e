/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the feature flags' defaults (all off).
 */
package com.facebook.react.internal.featureflags;

public class ReactNativeFeatureFlagsDefaults implements ReactNativeFeatureFlagsProvider {
    @Override
    public boolean enableFabricRenderer() {
        return false;
    }

    @Override
    public boolean useFabricInterop() {
        return false;
    }

    @Override
    public boolean useTurboModules() {
        return false;
    }

    @Override
    public boolean enableBridgelessArchitecture() {
        return false;
    }

    @Override
    public boolean enableEventEmitterRetentionDuringGesturesOnAndroid() {
        return false;
    }

    @Override
    public boolean useTurboModuleInterop() {
        return false;
    }
}
