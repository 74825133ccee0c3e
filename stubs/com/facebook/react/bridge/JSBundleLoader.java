/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; names the JS bundle an instance would load; no JS is loaded here.
 */
package com.facebook.react.bridge;

public abstract class JSBundleLoader {
    public static JSBundleLoader createFileLoader(final String fileName, final String assetUrl,
                                                 final boolean loadSynchronously) {
        return new JSBundleLoader() {
            @Override
            public String loadScript() {
                return assetUrl;
            }

            @Override
            public String toString() {
                return "FileLoader(" + fileName + ", " + assetUrl + ", sync=" + loadSynchronously + ")";
            }
        };
    }

    /** The source URL of the bundle. */
    public abstract String loadScript();
}
