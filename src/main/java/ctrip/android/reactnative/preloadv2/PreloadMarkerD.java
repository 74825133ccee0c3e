package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点D
 *
 */
public final class PreloadMarkerD {
}
