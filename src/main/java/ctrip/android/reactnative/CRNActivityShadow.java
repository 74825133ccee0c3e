package ctrip.android.reactnative;

import android.content.Intent;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * What the app adds to the CRN activities: it gets their activity results.
 */
public interface CRNActivityShadow {
    void onActivityResult(CtripBaseActivity activity, int requestCode, int resultCode, Intent data);
}
