package ctrip.android.reactnative;

import androidx.fragment.app.Fragment;

/**
 * What the app adds to the CRN fragments: it follows their lifecycle.
 */
public interface CRNFragmentShadow {
    /**
     * Each method receives the fragment that is going through that lifecycle step.
     */
    void onCreate(Fragment fragment);

    void onCreateView(Fragment fragment);

    void onStart(Fragment fragment);

    void onResume(Fragment fragment);

    void onPause(Fragment fragment);

    void onStop(Fragment fragment);

    void onDestoryView(Fragment fragment);

    void onDestory(Fragment fragment);
}
