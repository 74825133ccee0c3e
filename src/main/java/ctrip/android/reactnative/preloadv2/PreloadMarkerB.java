package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点B
 *
 */
public final class PreloadMarkerB {
}
