package ctrip.android.reactnative.preloadv2;

/**
 * The CRN page activity (preloading container) for pages shown over the previous screen (a translucent theme in its manifest entry).
 */
public class CRNTransparentActivityV2 extends CRNBaseActivityV2 {
}
