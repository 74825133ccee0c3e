package ctrip.android.reactnative;

import android.content.Intent;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * What the app adds to the CRN activities: it gets their activity results (the app's shadow
 * calls super first, so the base does nothing with them).
 */
public abstract class CRNActivityShadow {
    /**
     * CRNBaseActivity calls this after its own super.onActivityResult, with the same three values.
     */
    public void onActivityResult(CtripBaseActivity activity, int requestCode, int resultCode, Intent data) {
    }
}
