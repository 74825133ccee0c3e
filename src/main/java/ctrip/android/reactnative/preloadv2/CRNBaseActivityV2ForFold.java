package ctrip.android.reactnative.preloadv2;

/**
 * The CRN page activity (preloading container) on foldable devices, where it may be embedded beside another activity (its manifest entry differs).
 */
public class CRNBaseActivityV2ForFold extends CRNBaseActivityV2 {
}
