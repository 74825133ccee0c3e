/*
 * Hosts a CRN (React Native) page inside a lazily loadable fragment. The arguments bundle supplies
 * a module name, base URL, initial page, a serializable request and extra parameters; these are
 * turned into a CRN URL and handed to a child CRNBaseFragment placed in the common_crn_fragment
 * container. Loading starts from onViewCreated unless the lazyLoadEnable argument is true, in
 * which case it waits for lazyLoad, and the crnLoaded flag limits it to one load per instance. The
 * child reports back through the error and display listeners, and either callback hides the
 * loading overlay that onViewCreated found and styled from the CRN UI config.
 */
package com.ctrip.minotro.aphone.ui.login;

import android.os.Bundle;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkLazyFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.utils.GUIDUtils;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.views.CtripLoadingLayout;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@EbkContentViewRes(R.layout.common_crn_fragment_layout)
public  class LoginCRNBaseFragment extends EbkLazyFragment implements CRNBaseFragment.OnLoadRNErrorListener, CRNBaseFragment.OnReactViewDisplayListener {
    /**
     * Argument keys read by onViewCreated and loadCRNFragment; callers and subclasses put values
     * under these names before setArguments.
     */
    public static final String KEY_MODULE_NAME = "moduleName";
    public static final String KEY_BASE_URL = "baseUrl";
    public static final String KEY_INIT_PAGE_NAME = "initPageName";
    public static final String KEY_REQUEST = "request";
    public static final String KEY_APPEND_PARAMS = "appendParams";
    public static final String KEY_LAZY_LOAD = "lazyLoadEnable";
    /**
     * Patch hook checked by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Child fragment that renders the React view; it stays null until loadCRNFragment runs, so
     * getCRNURL and getReactInstanceManager return null before then.
     */
    private CRNBaseFragment crnFragment;
    /**
     * Loading overlay looked up in onViewCreated; it is public so subclasses can hide it, and each
     * use here checks it for null.
     */
    public CtripLoadingLayout mCtripLoadingLayout;
    /**
     * Set from KEY_LAZY_LOAD in onViewCreated; false loads the page at view creation, true leaves
     * loading to lazyLoad.
     */
    private boolean lazyLoadEnabled = false;
    /**
     * Set on the first loadCRNFragment call, so any later call returns at once instead of
     * attaching a second child.
     */
    private boolean crnLoaded = false;

    public static LoginCRNBaseFragment newInstance(Bundle args) {
        PatchProxyResult _hasResult = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 9127, new Class[]{Bundle.class});
        if (_hasResult.isSupported) {
            return (LoginCRNBaseFragment) _hasResult.result;
        }
        AppMethodBeat.i(4039);
        LoginCRNBaseFragment fragment = new LoginCRNBaseFragment();
        fragment.setArguments(args);
        AppMethodBeat.o(4039);
        return fragment;
    }

    /**
     * Delegates to the child fragment, or returns null when no load has started yet.
     */
    public CRNURL getCRNURL() {
        PatchProxyResult _hasResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9128, new Class[0]);
        if (_hasResult.isSupported) {
            return (CRNURL) _hasResult.result;
        }
        AppMethodBeat.i(4047);
        if (crnFragment != null) {
            CRNURL result = crnFragment.getCRNURL();
            AppMethodBeat.o(4047);
            return result;
        }
        AppMethodBeat.o(4047);
        return null;
    }

    public ReactHostImpl getReactInstanceManager() {
        PatchProxyResult _hasResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9129, new Class[0]);
        if (_hasResult.isSupported) {
            return (ReactHostImpl) _hasResult.result;
        }
        AppMethodBeat.i(4054);
        if (crnFragment != null) {
            ReactHostImpl result = crnFragment.getReactInstance();
            AppMethodBeat.o(4054);
            return result;
        }
        AppMethodBeat.o(4054);
        return null;
    }

    @Override
    public void lazyLoad() {
        PatchProxyResult _hasResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9130, new Class[0]);
        if (_hasResult.isSupported) {
            return;
        }
        AppMethodBeat.i(4060);
        // Only acts when lazy loading was requested; otherwise onViewCreated has already started
        // the load.
        if (lazyLoadEnabled) {
            loadCRNFragment();
        }
        AppMethodBeat.o(4060);
    }

    private void loadCRNFragment() {
        PatchProxyResult _hasResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9133, new Class[0]);
        if (_hasResult.isSupported) {
            return;
        }
        AppMethodBeat.i(4112);
        // The early return still calls AppMethodBeat.o, keeping the i/o trace calls paired.
        if (crnLoaded) {
            AppMethodBeat.o(4112);
            return;
        }
        // The flag is set before any work, so it stays true even if the steps below throw.
        crnLoaded = true;

        // A fragment found under the generated tag is removed from the activity's fragment manager
        // and then reused below instead of creating a new one.
        crnFragment = (CRNBaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag(GUIDUtils.guid());
        if (crnFragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(crnFragment).commitAllowingStateLoss();
        }

        // A new child gets both listeners, so this fragment hears about load errors and about the
        // first display of the React view.
        if (crnFragment == null) {
            crnFragment = new CRNBaseFragment();
            crnFragment.setLoadRNErrorListener(this);
            crnFragment.setReactViewDisplayListener(this);
        }

        Map<String, Object> appendParamsMap = new HashMap<>();
        Bundle bundle = getArgument();
        // These defaults apply only without a bundle; with one, each value is whatever the bundle
        // holds, so a missing key yields null rather than the empty string or the empty map.
        String moduleName = "", baseUrl = "", initPageName = "";
        Serializable request = null;
        if (bundle != null) {
            moduleName = bundle.getString(KEY_MODULE_NAME);
            baseUrl = bundle.getString(KEY_BASE_URL);
            initPageName = bundle.getString(KEY_INIT_PAGE_NAME);
            request = bundle.getSerializable(KEY_REQUEST);
            appendParamsMap = (Map<String, Object>) bundle.getSerializable(KEY_APPEND_PARAMS);
        }
        String url = EbkCRNJumpHelper.getCRNURL(moduleName, baseUrl, initPageName, request, appendParamsMap);
        // The URL is used only when CtripURLUtil recognizes it as a CRN URL; otherwise no child is
        // attached, and neither callback fires to hide the overlay.
        if (CtripURLUtil.isCRNURL(url)) {
            Bundle crnBundle = new Bundle();
            // The child reads its target page from this CRNURLKey argument.
            crnBundle.putString("CRNURLKey", url);
            crnFragment.setArguments(crnBundle);
            // The child goes into the child fragment manager under a fresh GUID tag;
            // commitAllowingStateLoss lets the commit go through even after the host's state has
            // been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.common_crn_fragment, crnFragment, GUIDUtils.guid()).commitAllowingStateLoss();
        }
        AppMethodBeat.o(4112);
    }

    @Override
    public void onErrorBrokeCallback(int error, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(error), msg}, this, changeQuickRedirect, false, 9134, new Class[]{Integer.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4117);
        // Hides the overlay on a load failure, as reactViewDisplayed does on success; the error
        // code and message are not used here.
        if (mCtripLoadingLayout != null) {
            mCtripLoadingLayout.setVisibility(View.GONE);
        }
        AppMethodBeat.o(4117);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9131, new Class[]{View.class, Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4068);
        super.onViewCreated(view, savedInstanceState);
        mCtripLoadingLayout = view.findViewById(R.id.loading_content);
        // Texts are applied before any load starts, so the overlay shows the configured wording
        // from the beginning.
        applyLoadingTexts();
        // A failure while reading arguments is only logged; lazyLoadEnabled then stays false and
        // the page loads immediately.
        try {
            final Bundle args = getArgument();
            if (args != null) {
                lazyLoadEnabled = args.getBoolean(LoginCRNBaseFragment.KEY_LAZY_LOAD, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!lazyLoadEnabled) {
            loadCRNFragment();
        }
        AppMethodBeat.o(4068);
    }

    private void applyLoadingTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9132, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4080);
        if (mCtripLoadingLayout != null) {
            // Each of the three texts from the CRN UI config replaces the overlay's own text only
            // when it is non-empty; a null or empty value keeps the layout's text.
            if (!StringUtil.isEmpty(CRNConfig.getUiConfig().getLoadingText())) {
                mCtripLoadingLayout.setLoadingText(CRNConfig.getUiConfig().getLoadingText());
            }
            if (!StringUtil.isEmpty(CRNConfig.getUiConfig().getRetryText())) {
                mCtripLoadingLayout.setRefreashBtnText(CRNConfig.getUiConfig().getRetryText());
            }
            if (!StringUtil.isEmpty(CRNConfig.getUiConfig().getLoadingFailedText())) {
                mCtripLoadingLayout.setLoadingFailedText(CRNConfig.getUiConfig().getLoadingFailedText());
            }
        }
        AppMethodBeat.o(4080);
    }

    @Override
    public void reactViewDisplayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9135, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4119);
        // The first display of the React view removes the loading overlay.
        if (mCtripLoadingLayout != null) {
            mCtripLoadingLayout.setVisibility(View.GONE);
        }
        AppMethodBeat.o(4119);
    }
}
