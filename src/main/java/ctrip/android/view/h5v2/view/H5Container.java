package ctrip.android.view.h5v2.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * The activity of the new H5 container (h5v2). Extras: "load url", "url title", "hide nav bar flag"
 * (CtripH5Manager puts them); it shows an H5Fragment of the URL.
 */
public class H5Container extends CtripBaseActivity {

    public static final String LOAD_URL = "load url";
    public static final String URL_TITLE = "url title";
    public static final String HIDE_NAV_BAR = "hide nav bar flag";

    private String loadURL;
    private H5Fragment h5Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadURL = getIntent().getStringExtra(LOAD_URL);
        String title = getIntent().getStringExtra(URL_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && getIntent().getBooleanExtra(HIDE_NAV_BAR, false)) {
            actionBar.hide();
        }
        FrameLayout content = new FrameLayout(this);
        // The view is built in code, so the fragment gets a generated id to attach to.
        content.setId(View.generateViewId());
        setContentView(content);
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second page. h5Fragment then stays null, and back goes straight to the
        // activity.
        if (savedInstanceState == null) {
            h5Fragment = H5Fragment.newInstance(loadURL);
            getSupportFragmentManager().beginTransaction().add(content.getId(), h5Fragment).commit();
        }
    }

    public String getLoadURL() {
        return loadURL;
    }

    @Override
    public void onBackPressed() {
        // Page history comes first; the activity handles back only when the page cannot go back.
        if (h5Fragment != null && h5Fragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
