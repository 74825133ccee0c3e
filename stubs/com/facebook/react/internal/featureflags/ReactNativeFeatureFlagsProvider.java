/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; answers the engine's feature flags.
 */
package com.facebook.react.internal.featureflags;

public interface ReactNativeFeatureFlagsProvider {
    boolean enableFabricRenderer();

    boolean useFabricInterop();

    boolean useTurboModules();

    boolean enableBridgelessArchitecture();

    boolean enableEventEmitterRetentionDuringGesturesOnAndroid();

    boolean useTurboModuleInterop();
}
