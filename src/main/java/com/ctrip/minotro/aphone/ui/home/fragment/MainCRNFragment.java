/*
 * Hosts a CRN (React Native) page inside a home-screen fragment by nesting a CRNBaseFragment in
 * the common_crn_fragment container. The arguments bundle carries a module name, base URL, initial
 * page, a serializable request and extra params. attachCRNFragment turns these into a CRN URL
 * through EbkCRNJumpHelper and commits the child fragment. The attach runs at most once, either
 * from onViewCreated or, when the lazy-load flag is set, from lazyLoad. The class listens for both
 * the display and the load-error callbacks, and either one hides the loading layout.
 */
package com.ctrip.minotro.aphone.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.utils.GUIDUtils;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.facebook.react.ReactInstanceManager;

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
public class MainCRNFragment extends MainBaseFragment<EbkViewModel> implements CRNBaseFragment.OnLoadRNErrorListener, CRNBaseFragment.OnReactViewDisplayListener {

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onHomeActivityAttached(@NonNull HomeActivity activity) {
    }

    /**
     * Bundle keys read by onViewCreated and attachCRNFragment; MainCRNHomeFragment.newHomeInstance
     * writes the same keys.
     */
    public static final String moduleNameKey = "moduleName";
    public static final String baseUrlKey = "baseUrl";
    public static final String initPageNameKey = "initPageName";
    public static final String requestKey = "request";
    public static final String appendParamsKey = "appendParams";
    public static final String lazyLoadEnableKey = "lazyLoadEnable";
    /**
     * Null until attachCRNFragment runs, so getCRNURL and getReactInstanceManager return null
     * before the page is attached.
     */
    private CRNBaseFragment crnFragment;
    public CtripLoadingLayout loadingLayout;

    /**
     * Read from the arguments in onViewCreated; when true, the attach waits for lazyLoad instead
     * of happening at view creation.
     */
    private boolean lazyLoadEnabled = false;
    /**
     * Ensures the child fragment is built and committed at most once per instance, however often
     * lazyLoad is called.
     */
    private boolean crnAttached = false;

    public static MainCRNFragment newInstance(Bundle arguments) {
        MainCRNFragment fragment = new MainCRNFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void attachCRNFragment() {
        if (crnAttached) {
            return;
        }
        // The flag is set before anything else, so a run that builds no CRN URL is not retried by
        // later calls.
        crnAttached = true;
        crnFragment = (CRNBaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag(GUIDUtils.guid());
        if (crnFragment != null) {
            // Any fragment found under the generated tag is removed from the activity's manager
            // and then reused below with new arguments.
            getActivity().getSupportFragmentManager().beginTransaction().remove(crnFragment).commit();
        }
        if (crnFragment == null) {
            crnFragment = new CRNBaseFragment();
            // These listeners are what hide loadingLayout; they are set only on a freshly created
            // fragment.
            crnFragment.setLoadRNErrorListener(this);
            crnFragment.setReactViewDisplayListener(this);
        }
        // Without arguments the inputs stay as empty strings and an empty map; with arguments, a
        // missing key yields null instead.
        Bundle args = getArgument();
        String moduleName = "";
        String baseUrl = "";
        String initPageName = "";
        Serializable request = null;
        Map<String, Object> appendParams = new HashMap<>();
        if (args != null) {
            moduleName = args.getString(MainCRNFragment.moduleNameKey);
            baseUrl = args.getString(MainCRNFragment.baseUrlKey);
            initPageName = args.getString(MainCRNFragment.initPageNameKey);
            request = args.getSerializable(MainCRNFragment.requestKey);
            // Unchecked cast; the home subclass stores a HashMap under this key.
            appendParams = (Map<String, Object>) args.getSerializable(MainCRNFragment.appendParamsKey);
        }
        String crnUrlStr = EbkCRNJumpHelper.getCRNURL(moduleName, baseUrl, initPageName, request, appendParams);
        // The child is committed only when the built string passes the CRN URL check; otherwise
        // the container stays empty.
        if (CtripURLUtil.isCRNURL(crnUrlStr)) {
            Bundle bundle = new Bundle();
            bundle.putString("CRNURLKey", crnUrlStr);
            crnFragment.setArguments(bundle);
            // The child fragment manager ties the CRN page to this fragment's lifecycle, and
            // replace swaps out anything already in the container.
            getChildFragmentManager().beginTransaction().replace(R.id.common_crn_fragment, crnFragment, GUIDUtils.guid()).commit();
        }
        // UI watching starts for the activity whether or not a fragment was committed.
        CTUIWatch.getInstance().startWatch(getActivity(), false, 0L, 0.3F, 0.15F, "0", null);
    }

    public CRNURL getCRNURL() {
        if (crnFragment != null) {
            return crnFragment.getCRNURL();
        }
        return null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (crnFragment != null) {
            return crnFragment.getReactInstanceManager();
        }
        return null;
    }

    @Override
    public void lazyLoad() {
        // Does nothing when lazy loading is off, because onViewCreated has already attached the
        // page.
        if (lazyLoadEnabled) {
            attachCRNFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading_content);
        // Texts are applied before the attach, so they are in place while the page loads.
        applyLoadingTexts();
        try {
            Bundle args = getArgument();
            if (args != null) {
                lazyLoadEnabled = args.getBoolean(MainCRNFragment.lazyLoadEnableKey, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without lazy loading the CRN page is attached right away
        if (!lazyLoadEnabled) {
            attachCRNFragment();
        }
    }

    /**
     * Copies only non-empty texts from the global CRN UI config; empty values leave the layout's
     * own texts.
     */
    private void applyLoadingTexts() {
        if (loadingLayout == null) {
            return;
        }
        if (!StringUtil.isEmpty(CRNConfig.getUiConfig().getLoadingText())) {
            loadingLayout.setLoadingText(CRNConfig.getUiConfig().getLoadingText());
        }
        if (!StringUtil.isEmpty(CRNConfig.getUiConfig().getRetryText())) {
            loadingLayout.setRefreashBtnText(CRNConfig.getUiConfig().getRetryText());
        }
        if (!StringUtil.isEmpty(CRNConfig.getUiConfig().getLoadingFailedText())) {
            loadingLayout.setLoadingFailedText(CRNConfig.getUiConfig().getLoadingFailedText());
        }
    }

    /**
     * The error code and message are not inspected; any load failure hides the loading view.
     */
    @Override
    public void onErrorBrokeCallback(final int errorCode, final String errorMsg) {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void reactViewDisplayed() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
    }
}
