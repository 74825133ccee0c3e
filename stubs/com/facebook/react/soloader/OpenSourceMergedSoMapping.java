/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the map of the engine's merged native libraries; no engine library is shipped here, so names map to themselves.
 */
package com.facebook.react.soloader;

import com.facebook.soloader.ExternalSoMapping;

public final class OpenSourceMergedSoMapping implements ExternalSoMapping {
    public static final OpenSourceMergedSoMapping INSTANCE = new OpenSourceMergedSoMapping();

    private OpenSourceMergedSoMapping() {
    }

    @Override
    public String mapLibName(String input) {
        // Identity here; React Native remaps merged library names.
        return input;
    }

    @Override
    public void invokeJniOnload(String libraryName) {
    }
}
