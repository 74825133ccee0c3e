package ctrip.android.component.dialog;

import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * Callbacks an activity forwards at create, activity-created and resume time; savedInstanceState
 * may be null on a first launch.
 */
public interface CtripActivityBusinessProvider {

    /**
     * activity create interface
     * @param activity
     * @param savedInstanceState
     */
     void onCreate(CtripBaseActivity activity, Bundle savedInstanceState);

    /**
     * activity create interface
     * @param activity
     * @param savedInstanceState
     */
     void onActivityCreated(CtripBaseActivity activity, Bundle savedInstanceState);

    /**
     * activity resumed interface
     * @param activity
     */
     void onActivityResumed(CtripBaseActivity activity);
}
