package ctrip.android.reactnative;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;

import ctrip.android.reactnative.handler.ICRNErrorNotify;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.manager.ReactInstanceLoadedCallback;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.crn.instance.JSExecutorType;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.LogUtil;

import java.util.Iterator;
import java.util.List;

/**
 * The fragment that shows one CRN page: the page's URL comes in the arguments (CRNURL_KEY); the fragment
 * asks CRNInstanceManager for the page's instance, and once its business bundle is loaded shows the page
 * in a surface inside its root container. Its host learns of a failed load (OnLoadRNErrorListener) and of
 * the page's first display (OnReactViewDisplayListener). Back presses go to the page first.
 */
public class CRNBaseFragment extends Fragment implements DefaultHardwareBackBtnHandler, ReactInstanceLoadedCallback,
        ReactRootView.OnReactRootViewDisplayCallback, ICRNErrorNotify {
    private static final String TAG = "CRNBaseFragment";
    public static final String CRNURL_KEY = "CRNURLKey";
    public static final String CRN_PAGE_INFO_KEY = "CRNPageInfoKey";
    public static final String CRN_INSTANCE_UNION_ID = "CRNInstanceUnionID";

    /** Told when the page could not be loaded. */
    public interface OnLoadRNErrorListener {
        void onErrorBrokeCallback(int errorCode, String message);
    }

    /** Told when the page first shows its content. */
    public interface OnReactViewDisplayListener {
        void reactViewDisplayed();
    }

    private CRNURL mCRNURL;
    private CRNPageInfo crnPageInfo;
    private FrameLayout mRNContainer;
    private ReactHostImpl mReactHost;
    private ReactInstanceManager mReactInstanceManager;
    private ReactSurfaceImpl mReactSurface;
    private OnLoadRNErrorListener mErrorListener;
    private OnReactViewDisplayListener mDisplayListener;
    private boolean mRealyEnterCRNPage;
    private boolean mReactRootViewDisplay;
    private boolean mResumed;
    private boolean mDestroyed;
    private boolean mErrorNotified;
    private boolean mEnableJSHandleBackEvent = true;
    /** Whether the host was recreated by the system (its saved state restored) rather than freshly opened. */
    private boolean isRestoredBySystem;
    private long createViewTime;

    public CRNBaseFragment() {
    }

    /** The CRN fragment of an activity: its visible one, else any. */
    public static CRNBaseFragment getCRNBaseFragment(Context context) {
        if (context instanceof FragmentActivity) {
            return getCRNBaseFragment(((FragmentActivity) context).getSupportFragmentManager());
        }
        return null;
    }

    /**
     * The visible fragment is preferred, searching inside a visible non-CRN fragment's children.
     * Otherwise the first other top-level CRN fragment is used. Null or empty managers give null.
     */
    public static CRNBaseFragment getCRNBaseFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return null;
        }
        Fragment visibleFragment = null;
        for (Fragment fragment : fragments) {
            // Only the first visible fragment is considered.
            if (fragment.isVisible()) {
                visibleFragment = fragment;
                break;
            }
        }
        CRNBaseFragment crnBaseFragment = null;
        if (visibleFragment != null) {
            if (visibleFragment instanceof CRNBaseFragment) {
                crnBaseFragment = (CRNBaseFragment) visibleFragment;
            } else {
                crnBaseFragment = getCRNBaseFragment(visibleFragment.getChildFragmentManager());
            }
        }
        if (crnBaseFragment == null) {
            Iterator<Fragment> iterator = fragments.iterator();
            while (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                if (fragment != visibleFragment && fragment instanceof CRNBaseFragment) {
                    crnBaseFragment = (CRNBaseFragment) fragment;
                    break;
                }
            }
        }
        return crnBaseFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = null;
        int layoutId = CRNConfig.getUiConfig().getCRNFragmentLayoutResId();
        // 0 means no custom layout. Without a FrameLayout at rnRootContainer, a new container is
        // put at index 0, under the layout's other views. It becomes the whole view when the
        // layout's root is not a ViewGroup.
        if (layoutId != 0) {
            fragmentView = inflater.inflate(layoutId, container, false);
            View rootContainer = fragmentView.findViewById(R.id.rnRootContainer);
            if (rootContainer instanceof FrameLayout) {
                mRNContainer = (FrameLayout) rootContainer;
            }
        }
        if (mRNContainer == null) {
            mRNContainer = new FrameLayout(inflater.getContext());
            mRNContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (fragmentView instanceof ViewGroup) {
                ((ViewGroup) fragmentView).addView(mRNContainer, 0);
            } else {
                fragmentView = mRNContainer;
            }
        }
        createViewTime = System.currentTimeMillis();
        Bundle args = getArguments();
        // Page info is created even when the arguments are missing.
        crnPageInfo = CRNPageInfo.newCRNPageInfo(TAG, args == null ? null : args.getString(CRN_PAGE_INFO_KEY));
        // This is reset on each view creation, so onDestroy reports only a page entered by this
        // view.
        mRealyEnterCRNPage = false;
        if (args != null && !TextUtils.isEmpty(args.getString(CRNURL_KEY))) {
            mCRNURL = new CRNURL(args.getString(CRNURL_KEY));
        }
        // invokeError tells the host once. The empty view is still returned so the fragment
        // attaches.
        if (mCRNURL == null || !CRNURL.isCRNURL(mCRNURL.urlStr)) {
            invokeError(-1, "illegal-parameters-error", "IllegalArgument CRNURL is null.");
            return fragmentView;
        }
        // Any URL containing "../" is refused before it can reach the instance.
        if (mCRNURL.getUrl().contains("../")) {
            invokeError(-1, "illegal-parameters-error", "IllegalArgument CRNURL contains '..'.");
            return fragmentView;
        }
        // args is non-null here, because mCRNURL is only ever set from it.
        if (args.containsKey(CRN_INSTANCE_UNION_ID)) {
            mCRNURL.setInstanceUnionID(args.getString(CRN_INSTANCE_UNION_ID));
        }
        loadCRNViewWithURL();
        return fragmentView;
    }

    private void loadCRNViewWithURL() {
        // An Online source runs on HERMES; any other source type runs on JSC.
        JSExecutorType executorType = mCRNURL.getRnSourceType() == CRNURL.SourceType.Online ? JSExecutorType.HERMES : JSExecutorType.JSC;
        // mReactHost is set from the return value and set again when onReactInstanceLoaded
        // arrives.
        mReactHost = CRNInstanceManager.getReactInstance(mCRNURL, crnPageInfo, executorType, false, false, this, null);
    }

    @Override
    public void onReactInstanceLoaded(ReactInstanceManager instanceManager, int emitMsgRet) {
        mReactInstanceManager = instanceManager;
    }

    @Override
    public void onReactInstanceLoaded(ReactHostImpl reactHost, int emitMsgRet) {
        // If the fragment is destroyed before loading ends, the host's page is exited as never
        // entered and nothing is shown.
        if (mDestroyed) {
            if (reactHost != null) {
                CRNInstanceManager.exitCRNPage(reactHost, mCRNURL, false, false);
            }
            return;
        }
        mReactHost = reactHost;
        CRNInstanceInfo info = reactHost == null ? null : reactHost.getCRNInstanceInfo();
        Activity activity = getActivity();
        // Any of these counts as failure: no host, no activity, a nonzero emit result, no instance
        // info, or an instance in Error state.
        boolean hasError = reactHost == null || activity == null || emitMsgRet != 0 || info == null
                || info.instanceState == CRNInstanceState.Error;
        if (hasError) {
            String detail = info != null && info.mLoadInstanceErrorMessage != null ? info.mLoadInstanceErrorMessage
                    : "Trying to load ReactInstance but failed, emitRet:" + emitMsgRet;
            // An emit result of -2 keeps the business work dir. Any other failure that has a host
            // deletes it.
            if (reactHost != null && emitMsgRet != -2) {
                CRNInstanceManager.deleteBusinessWorkDirWhenFatalError("o_crn_emit_msg_error-" + emitMsgRet, mCRNURL.getProductName(), reactHost);
            }
            // A failure with emit result 0 is reported with code -1.
            invokeError(emitMsgRet == 0 ? -1 : emitMsgRet, "o_crn_emit_msg_error", detail);
            return;
        }
        onCorrectReactInstanceLoaded(activity);
    }

    /** Shows the page: a surface of the page's module on the host, in the root container. */
    private void onCorrectReactInstanceLoaded(Activity activity) {
        // onDestroy passes mRealyEnterCRNPage to exitCRNPage, so the flag is set right after
        // entering.
        CRNInstanceManager.increaseReactInstanceRetainCount(mReactHost);
        CRNInstanceManager.enterCRNPage(mReactHost, mCRNURL);
        mRealyEnterCRNPage = true;
        // A surface from an earlier load is stopped and detached before a new one is made.
        if (mReactSurface != null) {
            mReactSurface.stop();
            mReactSurface.detach();
        }
        Bundle initialProps = new Bundle();
        // initialProps hold url, crnPageID ("" without page info) and urlQuery, which is the URL
        // query as a Bundle.
        initialProps.putString("url", mCRNURL.getUrl());
        initialProps.putString("crnPageID", crnPageInfo == null ? "" : crnPageInfo.crnPageID);
        initialProps.putBundle("urlQuery", ReactNativeJson.bundleFromMap(mCRNURL.getUrlQuery()));
        mReactSurface = mReactHost.createSurface(activity, mCRNURL.getModuleName(), initialProps);
        mReactSurface.setReactRootViewDisplayCallback(this);
        // The container is cleared so that it holds only this surface's view.
        mRNContainer.removeAllViews();
        mRNContainer.addView(mReactSurface.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mReactSurface.start();
        // onResume resumes only a host it already had. This resumes one that arrived after
        // onResume ran.
        if (mResumed) {
            mReactHost.onHostResume(activity, this);
        }
        CRNInstanceManager.emitReactInstanceReadyMessage(mReactHost, createViewTime);
    }

    @Override
    public void reactRootViewPageDisplay() {
        mReactRootViewDisplay = true;
        // The activity's listener hides its loading view here.
        if (mDisplayListener != null) {
            mDisplayListener.reactViewDisplayed();
        }
        CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidAppear", null);
    }

    private void invokeError(int errorCode, String errorFrom, String message) {
        notifyCRNError(errorFrom, message, message, "", true);
        // The host's listener fires at most once per fragment, while logging and the fatal error
        // UI run on every error.
        if (mErrorListener != null && !mErrorNotified) {
            mErrorNotified = true;
            mErrorListener.onErrorBrokeCallback(errorCode, message);
        }
    }

    @Override
    public void notifyCRNError(String errorFrom, String errorMessage, String errorDetail, String stackDetails, boolean isFatal) {
        LogUtil.e("ReactNative", "errorFrom: " + errorFrom + "|errorMessage: " + errorMessage + "|errorStack:" + stackDetails
                + "|isFatal:" + isFatal + "|url:" + (mCRNURL == null ? "" : mCRNURL.urlStr));
        // The error UI is shown only for fatal errors while the fragment still has a context.
        if (isFatal && getContext() != null) {
            CRNConfig.getUiConfig().onShowError(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        if (mReactHost != null && getActivity() != null) {
            mReactHost.onHostResume(getActivity(), this);
            // The appear event is sent only to an instance that is ready.
            if (CRNInstanceManager.isReactInstanceReady(mReactHost)) {
                CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidAppear", null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        if (mReactHost != null) {
            if (CRNInstanceManager.isReactInstanceReady(mReactHost)) {
                CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidDisappear", null);
            }
            mReactHost.onHostPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // This is set first, so a load that finishes later exits the page instead of showing it.
        mDestroyed = true;
        if (mReactSurface != null) {
            mReactSurface.stop();
            mReactSurface.detach();
            mReactSurface = null;
        }
        if (mReactHost != null) {
            CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidReleased", null);
            // mRealyEnterCRNPage tells exitCRNPage whether enterCRNPage ran for this fragment.
            CRNInstanceManager.exitCRNPage(mReactHost, mCRNURL, mRealyEnterCRNPage, false);
        }
        super.onDestroy();
    }

    /** Back: the page takes it when it runs, else the activity. */
    public void goBack() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().clearAnimation();
        // JS handles back only when that is enabled and the instance is ready. Otherwise the
        // activity's own onBackPressed runs.
        if (mReactHost != null && mCRNURL != null && mEnableJSHandleBackEvent && CRNInstanceManager.isReactInstanceReady(mReactHost)) {
            mReactHost.onBackPressed();
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public boolean isRestoredBySystem() {
        return isRestoredBySystem;
    }

    public void setRestoredBySystem(boolean isRestoredBySystem) {
        this.isRestoredBySystem = isRestoredBySystem;
    }

    public void enableJSHandleBackEvent(boolean enableJSHandleBackEvent) {
        mEnableJSHandleBackEvent = enableJSHandleBackEvent;
    }

    public CRNURL getCRNURL() {
        return mCRNURL;
    }

    public CRNPageInfo getCRNPageInfo() {
        return crnPageInfo;
    }

    public ReactHostImpl getReactInstance() {
        return mReactHost;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public ReactSurfaceImpl getReactSurface() {
        return mReactSurface;
    }

    public View getAttachedContainer() {
        return mRNContainer;
    }

    public boolean isReactRootViewDisplayed() {
        return mReactRootViewDisplay;
    }

    public void setLoadRNErrorListener(OnLoadRNErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public void setReactViewDisplayListener(OnReactViewDisplayListener displayListener) {
        mDisplayListener = displayListener;
    }
}
