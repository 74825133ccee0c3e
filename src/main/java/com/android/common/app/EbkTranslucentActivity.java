/*
 * Shows either a fragment passed through a static field or a layout whose id comes from the
 * intent, with a transparent status bar and no exit animation. An intent extra can switch off the
 * back key.
 */
package com.android.common.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.app.StatusBarCompat;
import com.android.common.R;

public class EbkTranslucentActivity extends EbkBaseActivity {
    public static final String EXTRA_BACK_PRESSED = "OnBackPressed";
    public static final String EXTRA_CONTENT_ID = "ContentViewId";
    private boolean isOnBackPressed;
    private View mContentView;
    /** The fragment the next screen shows (EbkActivityFactory.openTranslucentActivity); taken once. */
    public static Fragment pendingFragment;

    public final static String ACCESS_FINE_LOCATION = "ACCESS_FINE_LOCATION";

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // The extra defaults to true, so back works unless the launcher passed false.
        if (isOnBackPressed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //修改沉浸式状态栏,改变状态栏颜色为透明色
        StatusBarCompat.setStatusBarPrimaryColor(this, R.color.transparent);

        int contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, 0);
        isOnBackPressed = getIntent().getBooleanExtra(EXTRA_BACK_PRESSED, true);
        if (pendingFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pendingFragment).commitAllowingStateLoss();
            // Cleared right after the commit so a later launch does not show the same fragment
            // again.
            pendingFragment = null;
        }
        // Both 0, the default when the extra is absent, and -1 mean there is no layout to inflate.
        if (contentId == 0 || contentId == -1) {
            return;
        }
        mContentView = LayoutInflater.from(this).inflate(contentId, null);
        setContentView(mContentView);
    }
}
