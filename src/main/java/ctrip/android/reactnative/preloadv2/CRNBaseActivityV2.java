package ctrip.android.reactnative.preloadv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.runtime.ReactHostImpl;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.reactnative.CRNActivityShadow;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNContainerLayout;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.IPermissionResultListener;
import ctrip.android.reactnative.R;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.reactnative.views.CtripLoadingLayout;
import ctrip.android.reactnative.views.LoadingViewInterface;

/**
 * The activity of one CRN page on the preloading container: the page's URL comes in the intent; the
 * activity shows the page in a CRNBaseFragmentV2, with a loading view over it that the fragment shows
 * and hides (LoadingViewInterface) and whose retry button the fragment handles. Back goes to the page
 * first; permission results go to the plugin that asked.
 */
public class CRNBaseActivityV2 extends CtripBaseActivity implements LoadingViewInterface,
        CRNBaseFragmentV2.OnLoadRNErrorListener, CRNBaseFragmentV2.OnReactViewDisplayListener {

    protected CRNURL mCRNURL;
    protected CRNContainerLayout mCRNContainerLayout;
    protected CtripLoadingLayout mLoadingLayout;
    protected CRNActivityShadow crnActivityShadow;
    private CRNBaseFragmentV2 mCRNBaseFragment;
    private IPermissionResultListener mPermissionResultListener;
    private int mLoadFailedCode;
    private long mJSRenderStartTime;
    /**
     * The lifecycle step as a string: "init", then "onCreate", "onResume", "onPause", "onStop" or
     * "onDestroy".
     */
    private String mActivityStatus = "init";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityStatus = "onCreate";
        // May be null; onActivityResult checks it before forwarding.
        crnActivityShadow = CRNConfig.getContextConfig().getCRNActivityShadow();
        mCRNURL = RNUtils.getCRNURLFromIntent(getIntent());
        // The views come first so the failure view below has a loading layout to show.
        loadComponentViews();
        // With no URL, or one that is not a CRN URL, the error is -1 and no fragment is made. Back
        // presses and getReactInstance then fall to their defaults.
        if (mCRNURL == null || !CRNURL.isCRNURL(mCRNURL.urlStr)) {
            showLoadFailViewWithCode(-1);
            return;
        }
        mCRNBaseFragment = new CRNBaseFragmentV2();
        Bundle args = new Bundle();
        args.putString(CRNBaseFragmentV2.CRNURL_KEY, mCRNURL.urlStr);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Only these four extras go on to the fragment, as strings, and only those the intent
            // actually has.
            for (String key : new String[]{CRNBaseFragmentV2.CRN_CALLBACK_KEY, CRNBaseFragmentV2.CRN_PRELOAD_TYPE_KEY,
                    CRNBaseFragmentV2.CRN_INSTANCE_UNION_ID, CRNBaseFragmentV2.CRN_PAGE_INFO_KEY}) {
                if (extras.containsKey(key)) {
                    args.putString(key, extras.getString(key));
                }
            }
        }
        mCRNBaseFragment.setArguments(args);
        mCRNBaseFragment.setLoadRNErrorListener(this);
        mCRNBaseFragment.setReactViewDisplayListener(this);
        // A saved state means the system recreated the activity, not that the page was opened
        // fresh.
        mCRNBaseFragment.setRestoredBySystem(savedInstanceState != null);
        // The fragment goes into rnFragmentView, so a custom layout must also hold that id.
        // commitAllowingStateLoss does not throw if the state is already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rnFragmentView, mCRNBaseFragment, CRNBaseFragmentV2.class.getName())
                .commitAllowingStateLoss();
    }

    /** Sets the page's views: the container layout, its loading view and the fragment's container. */
    public void loadComponentViews() {
        // 0 means no layout is configured. A custom layout is kept only if it holds a
        // CRNContainerLayout with id crn_container_ccl. If it has no CtripLoadingLayout, the
        // loading calls do nothing.
        int layoutId = CRNConfig.getUiConfig().getCRNActivityLayoutResId();
        if (layoutId != 0) {
            setContentView(layoutId);
            View container = findViewById(R.id.crn_container_ccl);
            if (container instanceof CRNContainerLayout) {
                mCRNContainerLayout = (CRNContainerLayout) container;
            }
            View loading = findViewById(R.id.promotion_loading_content);
            if (loading instanceof CtripLoadingLayout) {
                mLoadingLayout = (CtripLoadingLayout) loading;
            }
        }
        // Fallback: the fragment's view first, then the loading layout, added after it so it
        // covers the page.
        if (mCRNContainerLayout == null) {
            mCRNContainerLayout = new CRNContainerLayout(this);
            FrameLayout fragmentView = new FrameLayout(this);
            fragmentView.setId(R.id.rnFragmentView);
            mCRNContainerLayout.addView(fragmentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mLoadingLayout = new CtripLoadingLayout(this);
            mCRNContainerLayout.addView(mLoadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(mCRNContainerLayout);
        }
    }

    @Override
    public void onErrorBrokeCallback(int errorCode, String errorMessage, String errorStack, int subErrorCode) {
        showLoadFailViewWithCode(errorCode);
    }

    @Override
    public void reactViewDisplayed() {
        hideLoadingView();
    }

    /** The fragment's retry: the loading view's button. */
    public void setRefreshListener(View.OnClickListener listener) {
        if (mLoadingLayout != null) {
            mLoadingLayout.setRefreashClickListener(listener);
        }
    }

    /** Shows the loading view of the kind; with isLaunch the view covers the page as at its start. */
    public void showLoading(boolean isLaunch, CtripLoadingLayout.Type type) {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.showLoading();
    }

    /** The plugins' loading: shows the loading view with the tips (the default text when empty). */
    public void showLoading(String tips, boolean needOffset, boolean needBack, float extOffset) {
        if (mLoadingLayout == null) {
            return;
        }
        if (!TextUtils.isEmpty(tips)) {
            mLoadingLayout.setLoadingText(tips);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.showLoading();
    }

    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showLoadingView(String text, CtripLoadingLayout.Type type) {
        // Empty text keeps whatever text the loading view already has.
        if (!TextUtils.isEmpty(text) && mLoadingLayout != null) {
            mLoadingLayout.setLoadingText(text);
        }
        // Only the launch type counts as isLaunch.
        showLoading(type == CtripLoadingLayout.Type.launch, type);
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingLayout != null) {
            mLoadingLayout.hideLoading();
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadFailViewWithCode(int errorCode) {
        // The code is kept even without a loading layout, so getLoadFailedCode still reports it.
        mLoadFailedCode = errorCode;
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.showError();
        }
    }

    @Override
    public int getLoadFailedCode() {
        return mLoadFailedCode;
    }

    @Override
    public void startLoadingTimerForJSRender() {
        mJSRenderStartTime = System.currentTimeMillis();
    }

    /** The lifecycle step the activity is in, for the fragment's error logs. */
    public String getActivityStatus() {
        return mActivityStatus;
    }

    public CRNURL getCRNURL() {
        return mCRNURL;
    }

    public CRNBaseFragmentV2 getCRNBaseFragment() {
        return mCRNBaseFragment;
    }

    public ReactHostImpl getReactInstance() {
        return mCRNBaseFragment == null ? null : mCRNBaseFragment.getReactInstance();
    }

    public void setPermissionResultListener(IPermissionResultListener listener) {
        // One listener at a time; a later plugin's listener replaces the earlier one.
        mPermissionResultListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionResultListener != null) {
            mPermissionResultListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (crnActivityShadow != null) {
            crnActivityShadow.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityStatus = "onResume";
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityStatus = "onPause";
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityStatus = "onStop";
    }

    @Override
    protected void onDestroy() {
        // Set before super, so work done while the activity tears down sees "onDestroy".
        mActivityStatus = "onDestroy";
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the page only once the fragment has a React instance; before that, the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCRNBaseFragment != null && mCRNBaseFragment.getReactInstance() != null) {
            mCRNBaseFragment.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
