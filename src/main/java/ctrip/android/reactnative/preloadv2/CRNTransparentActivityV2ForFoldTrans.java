package ctrip.android.reactnative.preloadv2;

/**
 * The transparent CRN page activity (preloading container) on foldable devices for pages opened with a transition of their own.
 */
public class CRNTransparentActivityV2ForFoldTrans extends CRNBaseActivityV2 {
}
