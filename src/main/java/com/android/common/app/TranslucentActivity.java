/*
 * Activity with a transparent status bar whose layout is chosen by the launching Intent.
 * EXTRA_CONTENT_ID names a layout resource to inflate, and EXTRA_BACK_PRESSED, which defaults to
 * true, decides whether Back closes it.
 */
package com.android.common.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.app.StatusBarCompat;
import com.android.common.R;

public class TranslucentActivity extends BaseActivity {
    public static final String EXTRA_CONTENT_ID = "ContentViewId";
    public static final String EXTRA_BACK_PRESSED = "OnBackPressed";
    public static final String ACCESS_FINE_LOCATION = "ACCESS_FINE_LOCATION";
    private View mContentView;
    private boolean isOnBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarPrimaryColor(this, R.color.transparent);
        int contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, 0);
        isOnBackPressed = getIntent().getBooleanExtra(EXTRA_BACK_PRESSED, true);
        // Both 0, the default when the extra is missing, and -1 mean no layout, which leaves the
        // window without content.
        if (contentId != 0 && contentId != -1) {
            mContentView = LayoutInflater.from(this).inflate(contentId, null);
            setContentView(mContentView);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations suppresses the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (isOnBackPressed)
            super.onBackPressed();
    }


}
