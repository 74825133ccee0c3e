package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点C
 *
 */
public final class PreloadMarkerC {
}
