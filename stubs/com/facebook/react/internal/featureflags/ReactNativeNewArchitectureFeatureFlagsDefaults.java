/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the feature flags of the new architecture (renderer, turbo modules, bridgeless on).
 */
package com.facebook.react.internal.featureflags;

public class ReactNativeNewArchitectureFeatureFlagsDefaults extends ReactNativeFeatureFlagsDefaults {
    @Override
    public boolean enableFabricRenderer() {
        return true;
    }

    @Override
    public boolean useFabricInterop() {
        return true;
    }

    @Override
    public boolean useTurboModules() {
        return true;
    }

    @Override
    public boolean enableBridgelessArchitecture() {
        return true;
    }
}
