package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点G
 *
 */
public final class PreloadMarkerG {
}
