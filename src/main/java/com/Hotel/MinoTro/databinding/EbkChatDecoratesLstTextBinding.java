/*
 * Wraps a layout whose root LinearLayout is itself the content view, so bind performs no child
 * lookups and only checks for null and casts. The parentless inflate delegates to the
 * three-argument overload, which inflates the layout, optionally attaches it and calls bind. Each
 * public method first asks PatchProxy, using the shared static changeQuickRedirect, whether to
 * return a substitute result. contentLayout and the private root field reference the same object.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatDecoratesLstTextBinding implements ViewBinding {
    /**
     * Read by every PatchProxy.proxy call here, static and instance alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout rootLayout;

    private EbkChatDecoratesLstTextBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static EbkChatDecoratesLstTextBinding bind(@NonNull View rootView) {
        Object[] objects = new Object[]{rootView};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 323, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2725);
        // With no children to find, a null root is the only failure bind reports itself; the
        // message is rootView, and o runs before the throw.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(2725);
            throw e;
        }
        // The cast throws ClassCastException unless the root is a LinearLayout; this one reference
        // fills both constructor parameters.
        LinearLayout contentLayout = (LinearLayout) rootView;
        EbkChatDecoratesLstTextBinding ebkChatDecoratesLstTextBinding = new EbkChatDecoratesLstTextBinding(contentLayout, contentLayout);
        AppMethodBeat.o(2725);
        return ebkChatDecoratesLstTextBinding;
    }

    @NonNull
    public static EbkChatDecoratesLstTextBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objects = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 321, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2711);
        // Passes a null parent and false, so no parent LayoutParams apply and nothing is attached.
        EbkChatDecoratesLstTextBinding ebkChatDecoratesLstTextBinding = EbkChatDecoratesLstTextBinding.inflate(inflater, null, false);
        AppMethodBeat.o(2711);
        return ebkChatDecoratesLstTextBinding;
    }

    @NonNull
    public static EbkChatDecoratesLstTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objects = new Object[]{inflater, parent, attachToParent ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 322, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2717);
        // attachToRoot stays false so inflate returns this layout's root; attaching is done by
        // hand below, and a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.ebk_chat_decorates_lst_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatDecoratesLstTextBinding binding = EbkChatDecoratesLstTextBinding.bind(root);
        AppMethodBeat.o(2717);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objects = new Object[0];
        // This is the instance call, so it passes this and false, unlike the static methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 324, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return this.getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
