package ctrip.android.reactnative.preloadv2;

/**
 * The transparent CRN page activity (preloading container) on foldable devices (a translucent theme in its manifest entry).
 */
public class CRNTransparentActivityV2ForFold extends CRNBaseActivityV2 {
}
