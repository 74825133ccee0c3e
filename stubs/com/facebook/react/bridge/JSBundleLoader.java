/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; names the JS bundle an instance would load; no JS is loaded here.
 */
package com.facebook.react.bridge;

public class JSBundleLoader {
    private final String mFileName;
    private final String mAssetUrl;
    private final boolean mLoadSynchronously;

    private JSBundleLoader(String fileName, String assetUrl, boolean loadSynchronously) {
        mFileName = fileName;
        mAssetUrl = assetUrl;
        mLoadSynchronously = loadSynchronously;
    }

    public static JSBundleLoader createFileLoader(String fileName, String assetUrl, boolean loadSynchronously) {
        return new JSBundleLoader(fileName, assetUrl, loadSynchronously);
    }

    /** A loader of the bundle file, loaded asynchronously. */
    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader(fileName, fileName, false);
    }

    @Override
    public String toString() {
        return "FileLoader(" + mFileName + ", " + mAssetUrl + ", sync=" + mLoadSynchronously + ")";
    }
}
