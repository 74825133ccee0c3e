package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点E
 *
 */
public final class PreloadMarkerE {
}
