/*
 * Wraps the ebk_chat_view_chat_item_hotel_staff_self layout, whose LinearLayout root holds five
 * required children: a content layout, a progress bar, a read-status text, a status icon and a
 * status layout. bind looks each up by id in a fixed order and fails on the first one absent; the
 * inflate overloads inflate the layout, optionally attach it, then call bind. Each public method
 * gives PatchProxy and the shared changeQuickRedirect the first chance to return a result, and
 * otherwise brackets its work in AppMethodBeat.i and AppMethodBeat.o with the same number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class EbkChatViewChatItemHotelStaffSelfBinding implements ViewBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView readStatusText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    private final LinearLayout rootLayout;

    // Hot-patch redirect consulted by PatchProxy before each method body runs
    public static ChangeQuickRedirect changeQuickRedirect;

    private EbkChatViewChatItemHotelStaffSelfBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull ProgressBar loadingBar, @NonNull TextView readStatusText, @NonNull ImageView statusIcon, @NonNull LinearLayout statusLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.readStatusText = readStatusText;
        this.statusIcon = statusIcon;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public static EbkChatViewChatItemHotelStaffSelfBinding bind(@NonNull View rootView) {
        // A supported patch result is cast and returned at once, skipping the lookups and the
        // tracing calls.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null,
                changeQuickRedirect, true, 451,
                new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemHotelStaffSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2822);
        // i always holds the id being searched for, so when a lookup fails the error names that
        // id. Example: content and loading_bar are found but messageReadStatus_tv is missing, so i
        // is R.id.messageReadStatus_tv and the later lookups never run.
        int i = R.id.content;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
        if (content != null) {
            i = R.id.loading_bar;
            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
            if (loading != null) {
                i = R.id.messageReadStatus_tv;
                TextView readStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.messageReadStatus_tv);
                if (readStatus != null) {
                    i = R.id.messageStatus_icon;
                    ImageView statusIconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.messageStatus_icon);
                    if (statusIconView != null) {
                        i = R.id.statusLayout_layout;
                        LinearLayout statusLayoutView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.statusLayout_layout);
                        if (statusLayoutView != null) {
                            // The root is cast to LinearLayout only here, after all children are
                            // found; a root of another type throws ClassCastException instead of
                            // the missing-view error.
                            EbkChatViewChatItemHotelStaffSelfBinding ebkChatViewChatItemHotelStaffSelfBinding = new EbkChatViewChatItemHotelStaffSelfBinding((LinearLayout) rootView, content, loading, readStatus, statusIconView, statusLayoutView);
                            AppMethodBeat.o(2822);
                            return ebkChatViewChatItemHotelStaffSelfBinding;
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the message joins the fixed prefix with the resource
        // name of i, and AppMethodBeat.o runs before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(2822);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatViewChatItemHotelStaffSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null,
                changeQuickRedirect, true, 449,
                new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemHotelStaffSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2807);
        // Delegates with no parent and attachToParent false, so the returned view is detached.
        EbkChatViewChatItemHotelStaffSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2807);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemHotelStaffSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 450,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemHotelStaffSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2813);
        // Inflated unattached; the manual addView below is what attaches it when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_hotel_staff_self, viewGroup, false);
        // With attachToParent true, a null viewGroup throws here.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so a missing child throws with the view already added to
        // viewGroup.
        EbkChatViewChatItemHotelStaffSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2813);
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
                changeQuickRedirect, false, 452,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // When no patch intercepts, this returns the same LinearLayout that bind passed as the
        // root; getRootLayout skips PatchProxy.
        return getRootLayout();
    }
}
