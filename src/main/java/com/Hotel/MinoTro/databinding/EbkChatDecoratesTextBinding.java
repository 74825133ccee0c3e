/*
 * Binds a layout whose root is a LinearLayout holding a nested LinearLayout and a message
 * TextView, and exposes both as final public fields. Either inflate overload leads into bind,
 * which resolves artificial_ll first and message_tv second. It builds the binding only when both
 * are found. Any failed lookup ends in a NullPointerException naming the resource. Before each
 * body PatchProxy is consulted through the static changeQuickRedirect, and a supported result
 * replaces the whole body, including its AppMethodBeat tracing.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class EbkChatDecoratesTextBinding implements ViewBinding {
    /**
     * Static patch hook consulted by every method below that calls PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout artificialLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private, so instances come only from bind, which guarantees all three references are
     * non-null.
     */
    private EbkChatDecoratesTextBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull LinearLayout artificialLayout,
                                        @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.artificialLayout = artificialLayout;
        this.messageText = messageText;
    }

    @NonNull
    public static EbkChatDecoratesTextBinding bind(@NonNull View rootView) {
        Object[] objects = new Object[]{rootView};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 327, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2732);
        // Lookup order decides the error message: id advances only after a view is found, so if
        // artificial_ll is absent the exception names it and message_tv is never searched.
        int id = R.id.artificial_ll;
        LinearLayout artificialLayout = ViewBindings.findChildViewById(rootView, R.id.artificial_ll);
        if (artificialLayout != null) {
            id = R.id.message_tv;
            TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_tv);
            if (messageText != null) {
                // rootView must be a LinearLayout; otherwise the cast throws ClassCastException
                // even after both children resolved.
                EbkChatDecoratesTextBinding ebkChatDecoratesTextBinding = new EbkChatDecoratesTextBinding((LinearLayout) rootView, artificialLayout, messageText);
                AppMethodBeat.o(2732);
                return ebkChatDecoratesTextBinding;
            }
        }
        // getResourceName turns the integer id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2732);
        throw e;
    }

    @NonNull
    public static EbkChatDecoratesTextBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objects = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 325, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2715);
        // Equivalent to inflating with no parent and no attachment.
        EbkChatDecoratesTextBinding binding = EbkChatDecoratesTextBinding.inflate(inflater, null, false);
        AppMethodBeat.o(2715);
        return binding;
    }

    @NonNull
    public static EbkChatDecoratesTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objects = new Object[]{inflater, parent, attachToParent ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 326, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2721);
        // Inflated with attachToRoot false so the returned view is this layout's root; parent,
        // when given, supplies LayoutParams. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ebk_chat_decorates_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatDecoratesTextBinding binding = EbkChatDecoratesTextBinding.bind(root);
        AppMethodBeat.o(2721);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objects = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 328, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Resolves through getRootLayout, so both methods return the same LinearLayout.
        return this.getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
