package ctrip.android.reactnative.preloadv2;

/**
 * A container waiting for the instance CRNInstanceManagerV2 prepares under its key: told when it is
 * ready (or failed: the entity carries the error).
 */
public interface ICRNPreloadInstanceCallback {
    void onCRNInstanceReady(CRNPreloadInstanceEntity entity);
}
