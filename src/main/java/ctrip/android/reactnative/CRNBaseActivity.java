package ctrip.android.reactnative;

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
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.reactnative.views.CtripLoadingLayout;

/**
 * The activity of one CRN page: the page's URL comes in the intent (RNUtils.fillIntentWithCRNURL); the
 * activity shows the page in a CRNBaseFragment inside its container, with a loading view over it
 * while the page loads and the plugins' loading on demand. Back goes to the page first; permission
 * results go to the plugin that asked.
 */
public class CRNBaseActivity extends CtripBaseActivity implements CRNBaseFragment.OnLoadRNErrorListener,
        CRNBaseFragment.OnReactViewDisplayListener {

    /** A plugin waiting for the result of a permission request. */
    public interface PermissionResultListener extends IPermissionResultListener {
    }

    public CRNURL mCRNURL;
    protected CRNContainerLayout mCRNContainerLayout;
    protected CtripLoadingLayout mLoadingLayout;
    protected boolean mLoadContainerError;
    protected CRNActivityShadow crnActivityShadow;
    private CRNBaseFragment mCRNBaseFragment;
    private IPermissionResultListener mPermissionResultListener;
    private boolean mDragBackEnable = true;
    private boolean mJSLoaded;
    private String mCurrentRNPageName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read first, so onActivityResult can reach the shadow even on a failed URL. When
        // it is null, results stop at super.
        crnActivityShadow = CRNConfig.getContextConfig().getCRNActivityShadow();
        mCRNURL = RNUtils.getCRNURLFromIntent(getIntent());
        // The views are built before the URL check so that a bad URL can still show the error
        // view.
        loadComponentViews();
        // A missing or non-CRN URL sets mLoadContainerError, which also makes reloadCRNFragment
        // refuse. No fragment is made, so isPluginActivityIsEmpty returns true.
        if (mCRNURL == null || !CRNURL.isCRNURL(mCRNURL.urlStr)) {
            mLoadContainerError = true;
            showLoadFailed();
            return;
        }
        loadCRNFragment();
    }

    /** Sets the page's views: the container layout, its loading view and the fragment's container. */
    public void loadComponentViews() {
        int layoutId = CRNConfig.getUiConfig().getCRNActivityLayoutResId();
        // 0 means no custom layout. A custom layout without a CRNContainerLayout at
        // crn_container_ccl is replaced by the built-in one below, together with a new loading
        // view.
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
        if (mCRNContainerLayout == null) {
            mCRNContainerLayout = new CRNContainerLayout(this);
            // The id must be rnFragmentView, the container loadCRNFragment replaces into. It is
            // added before the loading layout so the loading view draws on top.
            FrameLayout fragmentView = new FrameLayout(this);
            fragmentView.setId(R.id.rnFragmentView);
            mCRNContainerLayout.addView(fragmentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mLoadingLayout = new CtripLoadingLayout(this);
            mCRNContainerLayout.addView(mLoadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(mCRNContainerLayout);
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.setRefreashClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadCRNFragment();
                }
            });
        }
    }

    private void loadCRNFragment() {
        // The loading view stays up until reactViewDisplayed hides it or onErrorBrokeCallback
        // turns it into the error view.
        showLoading(null, false, true, -1);
        mCRNBaseFragment = new CRNBaseFragment();
        Bundle args = new Bundle();
        args.putString(CRNBaseFragment.CRNURL_KEY, mCRNURL.urlStr);
        mCRNBaseFragment.setArguments(args);
        mCRNBaseFragment.setLoadRNErrorListener(this);
        mCRNBaseFragment.setReactViewDisplayListener(this);
        // Allowing state loss lets a refresh click after onSaveInstanceState commit without
        // IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rnFragmentView, mCRNBaseFragment, CRNBaseFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private void reloadCRNFragment() {
        if (mCRNURL == null || mLoadContainerError) {
            return;
        }
        // The old fragment is removed first; its onDestroy exits its page before a new fragment
        // takes the container.
        if (mCRNBaseFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mCRNBaseFragment).commitAllowingStateLoss();
        }
        loadCRNFragment();
    }

    @Override
    public void onErrorBrokeCallback(int errorCode, String message) {
        showLoadFailed();
    }

    @Override
    public void reactViewDisplayed() {
        mJSLoaded = true;
        hideLoading();
    }

    private void showLoadFailed() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.showError();
        }
    }

    /** Shows the loading view with the tips (the default text when empty). */
    public void showLoading(String tips, boolean needOffset, boolean needBack, float extOffset) {
        if (mLoadingLayout == null) {
            return;
        }
        // Empty tips leave the layout's current text in place.
        if (!TextUtils.isEmpty(tips)) {
            mLoadingLayout.setLoadingText(tips);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.showLoading();
    }

    public void hideLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.hideLoading();
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    public CRNURL getCRNURL() {
        return mCRNURL;
    }

    /** Whether no page is held: the activity's URL named no CRN page, so nothing was loaded in it. */
    public boolean isPluginActivityIsEmpty() {
        return mCRNBaseFragment == null;
    }

    public CRNBaseFragment getCRNBaseFragment() {
        return mCRNBaseFragment;
    }

    public ReactHostImpl getReactInstanceManager() {
        return mCRNBaseFragment == null ? null : mCRNBaseFragment.getReactInstance();
    }

    public ReactHostImpl getReactInstance() {
        return getReactInstanceManager();
    }

    public boolean isJSLoaded() {
        // This is true once the page has displayed, or earlier if the instance already reports
        // ready.
        return mJSLoaded || CRNInstanceManager.isReactInstanceReady(getReactInstanceManager());
    }

    public void setCurrentRNPageName(String pageName) {
        mCurrentRNPageName = pageName;
    }

    public String getCurrentRNPageName() {
        return mCurrentRNPageName;
    }

    /** Whether the page may be closed by dragging it sideways. */
    public void setDragBackEnable(boolean enable) {
        mDragBackEnable = enable;
    }

    public boolean isDragBackEnable() {
        return mDragBackEnable;
    }

    public void enableJSHandleBackEvent(boolean enable) {
        if (mCRNBaseFragment != null) {
            mCRNBaseFragment.enableJSHandleBackEvent(enable);
        }
    }

    public void setPermissionResultListener(IPermissionResultListener listener) {
        mPermissionResultListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the last listener set gets results, for every requestCode.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the page only once a fragment exists and JS is loaded. While loading or on
        // error, the activity handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCRNBaseFragment != null && isJSLoaded()) {
            mCRNBaseFragment.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
