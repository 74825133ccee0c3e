/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; sets the status bar's style for pages; the fork holds the style back while a page is pre-rendered and applies it on renderStatusBar.
 */
package com.facebook.react.modules.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

public class StatusBarModule extends ReactContextBaseJavaModule {
    public static final String NAME = "StatusBarManager";

    private boolean mAreadlySet;
    private boolean mDelaySet;
    private boolean mPreRenderStatusBar;
    private String mPendingStyle;

    public StatusBarModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void setStyle(final String style) {
        if (mPreRenderStatusBar) {
            mPendingStyle = style;
            mDelaySet = true;
            return;
        }
        applyStyle(style);
    }

    private void applyStyle(final String style) {
        final Activity activity = getCurrentActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        mAreadlySet = true;
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View decorView = activity.getWindow().getDecorView();
                int flags = decorView.getSystemUiVisibility();
                if ("dark-content".equals(style)) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(flags);
            }
        });
    }

    /** The fork's: applies the style a pre-rendered page asked for. */
    public void renderStatusBar() {
        mPreRenderStatusBar = false;
        if (mDelaySet && mPendingStyle != null) {
            String style = mPendingStyle;
            mPendingStyle = null;
            mDelaySet = false;
            applyStyle(style);
        }
    }

    public boolean isAreadlySet() {
        return mAreadlySet;
    }

    public void setAreadlySet(boolean areadlySet) {
        mAreadlySet = areadlySet;
    }

    public void setDelaySet(boolean delaySet) {
        mDelaySet = delaySet;
    }

    public void setPreRenderStatusBar(boolean preRenderStatusBar) {
        mPreRenderStatusBar = preRenderStatusBar;
    }
}
