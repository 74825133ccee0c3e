package ctrip.android.minotro.crn.activity;

/**
 * The activity the launcher hands the app's own links to (ctripebk://wireless/..., CRN page URLs): it
 * routes the link as IntentUriHandlerActivity does and closes.
 */
public class CtripBootActivity extends IntentUriHandlerActivity {
}
