/*
 * Stand-in for the Hermes byte-code compiler of the app's CRN engine: not the vendor's code; told when a
 * package's JS bundle has been compiled (or could not be) and when memory runs low.
 */
package ctrip.android.hermesv2;

public interface OnHermesCompileDoneCallback {
    void onHermesCompileDone(String productName, String targetPath, String packageId, long waitTime, long costTime, int errorCode,
                             long bundleSize, int priority, boolean incremental, boolean result, String errMessage, String startVersion);

    void onLowMemory();
}
