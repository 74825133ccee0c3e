package ctrip.android.reactnative.preloadv2;

/**
 * Told of each step the preload of a product's instance takes.
 */
public interface ICRNPreloadOptCallback {
    void onCallback(CRNPreloadInstanceEntity entity, PreloadOperation operation);
}
