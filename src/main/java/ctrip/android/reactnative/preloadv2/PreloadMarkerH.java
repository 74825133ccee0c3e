package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点H
 *
 */
public final class PreloadMarkerH {
}
