/*
 * Wraps an inflated chat-item view whose root is a LinearLayout, exposing that root both through
 * getRoot() and as the public contentLayout field. Instances come from bind, either directly or
 * through the two inflate overloads, which inflate the ebk_chat_view_chat_item_hotel_staff_other
 * layout and then hand it to bind. Each public method first lets PatchProxy with the shared
 * changeQuickRedirect supply a result, and otherwise runs between matching AppMethodBeat.i and
 * AppMethodBeat.o calls.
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

public final class EbkChatViewChatItemHotelStaffOtherBinding implements ViewBinding {

    /**
     * Same object as rootLayout, because bind passes the root view for both constructor arguments.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    private final LinearLayout rootLayout;

    // Hot-patch redirect consulted by PatchProxy before each method body runs
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so bind is the only way to build an instance; it stores both views without checking
     * them.
     */
    private EbkChatViewChatItemHotelStaffOtherBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static EbkChatViewChatItemHotelStaffOtherBinding bind(@NonNull View rootView) {
        // When the PatchProxy result reports isSupported, its value is returned and nothing below
        // runs, including the tracing calls.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null,
                changeQuickRedirect, true, 447,
                new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemHotelStaffOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2815);
        // Guards despite the @NonNull annotation; AppMethodBeat.o runs before the throw so the
        // earlier i call has its matching o.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(2815);
            throw nullPointerException;
        }
        // No child lookup is done: the root itself must be a LinearLayout, otherwise the cast
        // throws ClassCastException.
        LinearLayout linearLayout = (LinearLayout) rootView;
        EbkChatViewChatItemHotelStaffOtherBinding binding = new EbkChatViewChatItemHotelStaffOtherBinding(linearLayout, linearLayout);
        AppMethodBeat.o(2815);
        return binding;
    }

    @NonNull
    public static EbkChatViewChatItemHotelStaffOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null,
                changeQuickRedirect, true, 445,
                new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemHotelStaffOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2799);
        // Delegates with a null parent and attachToParent false, so the view is never added
        // anywhere and gets no parent layout params.
        EbkChatViewChatItemHotelStaffOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2799);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemHotelStaffOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 446,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemHotelStaffOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2806);
        // Passing the parent with attachToRoot false lets the inflater use it for layout params
        // without adding the view; attaching is left to the step below.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_hotel_staff_other, viewGroup, false);
        // When attachToParent is true the parent must not be null, or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemHotelStaffOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2806);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 448,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Reached only when no patch intercepts; getRootLayout itself has no PatchProxy check.
        return getRootLayout();
    }
}
