package ctrip.android.reactnative.preloadv2;

/**
 * 预加载时序打点I
 *
 */
public final class PreloadMarkerI {
}
