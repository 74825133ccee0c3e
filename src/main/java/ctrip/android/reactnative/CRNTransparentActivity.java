package ctrip.android.reactnative;

/**
 * The CRN page activity for pages shown over the previous screen (a translucent theme in its manifest entry).
 */
public class CRNTransparentActivity extends CRNBaseActivity {
}
