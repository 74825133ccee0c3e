/*
 * Base activity that, after the normal onCreate, passes its content view and an offset to
 * AndroidBug5497Workaround. The offset depends on needSetNavigationBarPadding, which returns false
 * here.
 */
package com.chat.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.common.app.AndroidBug5497Workaround;
import com.android.common.app.FEbkBaseActivity;
import com.android.common.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkChatBaseActivity extends FEbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Boolean needSetNavigationBarPadding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6555, new Class[0]);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(6984);
        Boolean bool = Boolean.FALSE;
        AppMethodBeat.o(6984);
        return bool;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6556, new Class[]{Bundle.class}).isSupported) {
            AppMethodBeat.i(6991);
            super.onCreate(bundle);
            // With the default false, the offset is the status bar height from StatusBarUtils;
            // with true it is 0. This runs after super.onCreate, so the base activity's setup is
            // complete before the content view is looked up.
            AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content), !needSetNavigationBarPadding().booleanValue() ? StatusBarUtils.getStatusBarHeight(this) : 0);
            AppMethodBeat.o(6991);
        }
    }
}
