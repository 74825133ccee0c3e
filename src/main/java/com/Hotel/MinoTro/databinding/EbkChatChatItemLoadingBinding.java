/*
 * Wraps the ebk_chat_chat_item_loading layout, whose only bound view is its RelativeLayout root,
 * in a ViewBinding. The inflate overloads create the view and pass it to bind, which only checks
 * for null and casts. Each method yields to a Robust patch result when PatchProxy reports support
 * and otherwise records AppMethodBeat trace marks around its body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatChatItemLoadingBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;

    private EbkChatChatItemLoadingBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static EbkChatChatItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 301, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatChatItemLoadingBinding) proxyResult.result;
        }
        AppMethodBeat.i(2681);
        EbkChatChatItemLoadingBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2681);
        return inflate;
    }

    @NonNull
    public static EbkChatChatItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 302, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatChatItemLoadingBinding) proxyResult.result;
        }
        AppMethodBeat.i(2691);
        // Inflated unattached so root only provides layout parameters; attaching happens through
        // addView below, so attachToRoot true requires a non-null root.
        View view = inflater.inflate(R.layout.ebk_chat_chat_item_loading, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        EbkChatChatItemLoadingBinding bind = bind(view);
        AppMethodBeat.o(2691);
        return bind;
    }

    @NonNull
    public static EbkChatChatItemLoadingBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 303, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatChatItemLoadingBinding) proxyResult.result;
        }
        AppMethodBeat.i(2699);
        // This null check takes the place of child lookups: a null root gives an exception whose
        // message is just rootView, while a root that is not a RelativeLayout fails at the cast
        // instead.
        if (rootView != null) {
            EbkChatChatItemLoadingBinding binding = new EbkChatChatItemLoadingBinding((RelativeLayout) rootView);
            AppMethodBeat.o(2699);
            return binding;
        }
        // Trace exit mark is recorded before throwing so it pairs with the entry mark above.
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(2699);
        throw nullPointerException;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a patch result, returns the RelativeLayout root widened to View.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 304, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
