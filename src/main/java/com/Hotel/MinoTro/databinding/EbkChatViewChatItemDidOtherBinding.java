/*
 * Binds a chat-item layout whose root LinearLayout is also its only bound view, so rootLayout and
 * contentLayout always hold the same object. Callers either inflate the layout through the inflate
 * overloads, which end in bind, or pass an existing view straight to bind. Each public method
 * except getRootLayout first offers the call to PatchProxy and returns the supported result
 * instead of running its own body.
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

public final class EbkChatViewChatItemDidOtherBinding implements ViewBinding {
    /**
     * Read by every PatchProxy.proxy call in this class, by static and instance methods alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Private, so the only instances are the ones bind creates.
     */
    private EbkChatViewChatItemDidOtherBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static EbkChatViewChatItemDidOtherBinding bind(@NonNull View rootView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 431, new Class[]{View.class});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemDidOtherBinding) patchProxyResult.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o use the same number on both the return path and the
        // throw path, so any new exit must also call o.
        AppMethodBeat.i(2800);
        if (rootView != null) {
            // A root that is not a LinearLayout fails this cast with ClassCastException.
            LinearLayout layout = (LinearLayout) rootView;
            // The same layout fills both fields because the content view is the root itself.
            EbkChatViewChatItemDidOtherBinding ebkChatViewChatItemDidOtherBinding = new EbkChatViewChatItemDidOtherBinding(layout, layout);
            AppMethodBeat.o(2800);
            return ebkChatViewChatItemDidOtherBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(2800);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatViewChatItemDidOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 429, new Class[]{LayoutInflater.class});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemDidOtherBinding) patchProxyResult.result;
        }
        AppMethodBeat.i(2787);
        // A null parent with false returns a detached view, and without a parent LayoutInflater
        // does not apply the root's layout parameters.
        EbkChatViewChatItemDidOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2787);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemDidOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 for true and 0 for false, while the Class array
        // still declares Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 430, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemDidOtherBinding) patchProxyResult.result;
        }
        AppMethodBeat.i(2794);
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_did_other, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemDidOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2794);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 432, new Class[0]);
        // Falls back to the stored root when no patch result is supported.
        return patchProxyResult.isSupported ? (View) patchProxyResult.result : getRootLayout();
    }
}
