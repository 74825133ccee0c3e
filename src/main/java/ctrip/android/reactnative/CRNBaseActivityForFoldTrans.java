package ctrip.android.reactnative;

/**
 * The CRN page activity on foldable devices for pages opened with a transition of their own (its manifest entry differs).
 */
public class CRNBaseActivityForFoldTrans extends CRNBaseActivity {
}
