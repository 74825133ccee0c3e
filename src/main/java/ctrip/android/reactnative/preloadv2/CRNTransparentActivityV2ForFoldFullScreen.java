package ctrip.android.reactnative.preloadv2;

/**
 * The transparent CRN page activity (pages over the previous screen) for full-screen pages on foldable
 * devices (a translucent theme in its manifest entry).
 */
public class CRNTransparentActivityV2ForFoldFullScreen extends CRNBaseActivityV2 {
}
