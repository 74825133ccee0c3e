package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点J
 *
 */
public final class PreloadMarkerJ {
}
