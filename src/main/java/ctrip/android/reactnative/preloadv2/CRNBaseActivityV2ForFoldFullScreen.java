package ctrip.android.reactnative.preloadv2;

/**
 * The CRN page activity for pages that take the whole screen of a foldable device (their manifest
 * entry differs: no embedding beside another activity).
 */
public class CRNBaseActivityV2ForFoldFullScreen extends CRNBaseActivityV2 {
}
