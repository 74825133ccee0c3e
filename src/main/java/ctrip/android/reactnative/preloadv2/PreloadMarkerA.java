package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点A
 *
 */
public final class PreloadMarkerA {
}
