package ctrip.android.reactnative;

/**
 * The transparent CRN page activity on foldable devices for pages opened with a transition of their own (a translucent theme in its manifest entry).
 */
public class CRNTransparentActivityForFoldTrans extends CRNBaseActivity {
}
