/*
 * Single-chat screen for the business app, created through newInstance with an arguments Bundle.
 * It enables the order entrance whenever this is the main app. The VoIP entrance needs both the
 * main app and a stored experiment value of "B". onActivityCreated only passes through to
 * SingleChatFragment.
 */
package ctrip.android.imkit.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

public class BizSingleChatFragment extends SingleChatFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static factory: the Bundle is attached as the fragment's arguments, where SingleChatFragment
     * can read it.
     */
    public static BizSingleChatFragment newInstance(Bundle data) {
        ChangeQuickRedirect changeQuickRedirect = BizSingleChatFragment.changeQuickRedirect;
        boolean bl = true;
        Class<?>[] arrclass = new Class[]{Bundle.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, bl, 18295, arrclass);
        if (patchProxyResult.isSupported) {
            return (BizSingleChatFragment)patchProxyResult.result;
        }
        AppMethodBeat.i(13394);
        BizSingleChatFragment fragment = new BizSingleChatFragment();
        fragment.setArguments(data);
        AppMethodBeat.o(13394);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ChangeQuickRedirect changeQuickRedirect = BizSingleChatFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{Bundle.class};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, bl2, 18296, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13396);
        // Adds no setup of its own; all work happens in SingleChatFragment.
        super.onActivityCreated(savedInstanceState);
        AppMethodBeat.o(13396);
    }

    @Override
    public boolean needVoIPEntrance() {
        ChangeQuickRedirect changeQuickRedirect = BizSingleChatFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, bl2, 18297, arrclass);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        AppMethodBeat.i(13399);
        // Outside the main app the VoIP entrance is always hidden and the preferences are never
        // read.
        if (IMSDKConfig.isMainApp()) {
            // Mode 0 is Context.MODE_PRIVATE; the file "IMExpTestResult" holds the stored
            // experiment results.
            SharedPreferences pre = BaseContextUtil.getApplicationContext().getSharedPreferences("IMExpTestResult", 0);
            // A missing key reads as "A", so the entrance stays hidden until "B" has been written.
            String ctVoIPTestResult = pre.getString("IMVoIPTExp", "A");
            // Only an exact "B" turns the entrance on; for example "A", "b" or an empty string all
            // yield false.
            boolean bl3 = "B".equals(ctVoIPTestResult);
            AppMethodBeat.o(13399);
            return bl3;
        }
        AppMethodBeat.o(13399);
        return false;
    }

    @Override
    public boolean needOrderEntrance() {
        ChangeQuickRedirect changeQuickRedirect = BizSingleChatFragment.changeQuickRedirect;
        int n = 0;
        Class<?>[] arrclass = new Class[]{};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, n != 0, 18298, arrclass);
        if (patchProxyResult.isSupported) {
            return (Boolean)patchProxyResult.result;
        }
        AppMethodBeat.i(13401);
        // The order entrance follows the main-app flag alone.
        boolean bl = IMSDKConfig.isMainApp();
        AppMethodBeat.o(13401);
        return bl;
    }
}
