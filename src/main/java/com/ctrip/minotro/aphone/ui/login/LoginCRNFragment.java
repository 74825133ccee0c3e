/*
 * Specializes the CRN host fragment for the account login page. newInstance fills in the module,
 * base URL and initial page and forces eager loading, so the page starts loading from
 * onViewCreated. While it loads, a launcher image is shown instead of the standard loading
 * overlay, and it is hidden again once the React view is displayed or loading fails.
 */
package com.ctrip.minotro.aphone.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.Hotel.MinoTro.R;
import com.android.common.app.annotation.EbkContentViewRes;
import com.ctrip.minotro.crn.sender.EbkCRNContactValues;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

@EbkContentViewRes(value = R.layout.common_crn_fragment_layout, needSetContentHeight = true)
public class LoginCRNFragment extends LoginCRNBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * args must be non-null; the caller's bundle is changed in place, and any values it already
     * held under these four keys are overwritten.
     */
    public static LoginCRNFragment newInstance(Bundle args) {
        PatchProxyResult _hasResult = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 9136, new Class[]{Bundle.class});
        if (_hasResult.isSupported) {
            return (LoginCRNFragment) _hasResult.result;
        }
        AppMethodBeat.i(4037);
        args.putString(LoginCRNBaseFragment.KEY_MODULE_NAME, "tripEBKAccount");
        args.putString(LoginCRNBaseFragment.KEY_BASE_URL, EbkCRNContactValues.EBK_CRN_ACCOUNT_LOGIN);
        args.putString(LoginCRNBaseFragment.KEY_INIT_PAGE_NAME, "login");
        args.putBoolean(LoginCRNBaseFragment.KEY_LAZY_LOAD, false);
        LoginCRNFragment fragment = new LoginCRNFragment();
        fragment.setArguments(args);
        AppMethodBeat.o(4037);
        return fragment;
    }

    public ImageView launcher;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9137, new Class[]{View.class, Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4055);
        // Because lazy loading is forced off, super starts the CRN load and sets up the overlay,
        // which is hidden again right after.
        super.onViewCreated(view, savedInstanceState);
        launcher = view.findViewById(R.id.loading_launcher);
        if (mCtripLoadingLayout != null) {
            mCtripLoadingLayout.setVisibility(View.GONE);
        }
        // launcher has to be assigned here before either callback runs, since both use it without
        // a null check.
        launcher.setVisibility(View.VISIBLE);
        AppMethodBeat.o(4055);
    }

    @Override
    public void onErrorBrokeCallback(int error, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(error), msg}, this, changeQuickRedirect, false, 9138, new Class[]{Integer.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4063);
        // super hides the loading overlay; the launcher is hidden as well so neither covers the
        // page after a failure.
        super.onErrorBrokeCallback(error, msg);
        launcher.setVisibility(View.GONE);
        AppMethodBeat.o(4063);
    }

    @Override
    public void reactViewDisplayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9139, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4071);
        super.reactViewDisplayed();
        // On success the launcher is removed along with the overlay that super hides.
        launcher.setVisibility(View.GONE);
        AppMethodBeat.o(4071);
    }

    // The login page loads eagerly in onViewCreated; only the first-load flag is cleared here.
    @Override
    public void lazyLoad() {
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }
}
