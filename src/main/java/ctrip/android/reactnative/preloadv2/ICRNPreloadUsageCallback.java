package ctrip.android.reactnative.preloadv2;

/**
 * Told when a preloaded instance (by its key) has been taken by a page.
 */
public interface ICRNPreloadUsageCallback {
    void onCallback(String instanceKey);
}
