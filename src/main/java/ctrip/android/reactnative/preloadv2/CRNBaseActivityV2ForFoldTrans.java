package ctrip.android.reactnative.preloadv2;

/**
 * The CRN page activity (preloading container) on foldable devices for pages opened with a transition of their own (its manifest entry differs).
 */
public class CRNBaseActivityV2ForFoldTrans extends CRNBaseActivityV2 {
}
