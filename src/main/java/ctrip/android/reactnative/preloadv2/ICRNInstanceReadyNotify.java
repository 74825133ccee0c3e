package ctrip.android.reactnative.preloadv2;

/**
 * Told when an instance started for a page that has no container yet is ready, so the container can
 * be opened.
 */
public interface ICRNInstanceReadyNotify {
    void onCRNInstanceReadyNotify(CRNPreloadInstanceEntity entity);
}
