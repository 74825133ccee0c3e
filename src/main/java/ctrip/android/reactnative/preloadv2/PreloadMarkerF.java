package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点F
 *
 */
public final class PreloadMarkerF {
}
