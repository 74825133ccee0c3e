/*
 * Wraps the views of the ebk_chat_qa_item layout, a LinearLayout root holding a divider View, an
 * ImageView and a TextView, so callers get typed references to them. Both inflate overloads end in
 * bind, which looks up the three children and either builds the binding or throws. Each static
 * method and getRoot first offers the call to the Robust patch redirect held in
 * changeQuickRedirect. It runs its own body only when no patch handles the call, with
 * AppMethodBeat.i and o marking entry and each exit.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatQaItemBinding implements ViewBinding {
    /**
     * Patch redirect shared by all instances. While it is null or declines a method,
     * PatchProxy.proxy reports isSupported false and the generated body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView label;

    @NonNull
    public final TextView qaTv;

    private EbkChatQaItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
                                 @NonNull ImageView label, @NonNull TextView qaTv) {
        this.rootView = rootView;
        this.divider = divider;
        this.label = label;
        this.qaTv = qaTv;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static EbkChatQaItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 365, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatQaItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2750);
        // No parent is given and nothing is attached, so the root is returned detached for the
        // caller to place.
        EbkChatQaItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2750);
        return inflate;
    }

    @NonNull
    public static EbkChatQaItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 366, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatQaItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2758);
        // Inflating with attach false and then calling addView keeps root pointing at the inflated
        // LinearLayout. Passing attachToParent straight to inflate would return the parent
        // instead. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.ebk_chat_qa_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatQaItemBinding bind = bind(root);
        AppMethodBeat.o(2758);
        return bind;
    }

    @NonNull
    public static EbkChatQaItemBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up, so the exception below names the first missing
        // child. For example, with divider found but label absent, the message ends in the
        // resource name of R.id.label.
        int id;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 367, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatQaItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2769);
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.label;
            ImageView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = R.id.qa_tv;
                TextView qaTv = ViewBindings.findChildViewById(rootView, id);
                if (qaTv != null) {
                    EbkChatQaItemBinding ebkChatQaItemBinding = new EbkChatQaItemBinding((LinearLayout) rootView, divider, label, qaTv);
                    AppMethodBeat.o(2769);
                    return ebkChatQaItemBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2769);
        throw nullPointerException;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 368, new Class[0]);
        // If a patch handles getRoot, its View is returned. Otherwise this is the same
        // LinearLayout that getRootView returns.
        return proxyResult.isSupported ? (View) proxyResult.result : getRootView();
    }
}
