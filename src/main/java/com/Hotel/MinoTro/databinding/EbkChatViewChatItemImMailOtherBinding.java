/*
 * Wraps the ebk_chat_view_chat_item_im_mail_other layout, whose root is a RelativeLayout holding
 * nine required children: card and system-type layouts, a progress bar, a status icon, message,
 * content, title and view-origin texts, and a status layout. bind resolves them by id one at a
 * time and throws for the first missing one; both inflate overloads funnel into bind after
 * inflating, and getRoot returns the stored root. Every public method first lets PatchProxy and
 * the shared changeQuickRedirect supply a result, otherwise running between paired AppMethodBeat.i
 * and AppMethodBeat.o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public final class EbkChatViewChatItemImMailOtherBinding implements ViewBinding {

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final LinearLayout systemTypeLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView viewOriginText;

    /**
     * Typed RelativeLayout, unlike the child layouts; bind casts the root view to it, and
     * getRootLayout returns it with that type.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    // Hot-patch redirect consulted by PatchProxy before each method body runs
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument order matches the field order after the root; bind passes the looked-up views in
     * exactly this order, so swapping two TextView arguments would still compile yet bind the
     * wrong views.
     */
    private EbkChatViewChatItemImMailOtherBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout cardLayout, @NonNull LinearLayout systemTypeLayout, @NonNull ProgressBar loadingBar, @NonNull ImageView statusIcon, @NonNull TextView messageText, @NonNull LinearLayout statusLayout, @NonNull TextView contentText, @NonNull TextView titleText, @NonNull TextView viewOriginText) {
        this.rootLayout = rootLayout;
        this.cardLayout = cardLayout;
        this.systemTypeLayout = systemTypeLayout;
        this.loadingBar = loadingBar;
        this.statusIcon = statusIcon;
        this.messageText = messageText;
        this.statusLayout = statusLayout;
        this.contentText = contentText;
        this.titleText = titleText;
        this.viewOriginText = viewOriginText;
    }

    @NonNull
    public static EbkChatViewChatItemImMailOtherBinding bind(@NonNull View rootView) {
        // On a supported patch the cast result is returned and none of the nine lookups happen.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null,
                changeQuickRedirect, true, 455,
                new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImMailOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2833);
        // Lookups run in this order: llCard, llSystemType, loading_bar, messageStatus_icon,
        // message_tv, statusLayout_layout, tvContent, tvTitle, tvViewOrigin. i is updated before
        // each one, so if only tvTitle is absent, i ends as R.id.tvTitle and tvViewOrigin is never
        // searched.
        int i = R.id.llCard;
        LinearLayout card = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCard);
        if (card != null) {
            i = R.id.llSystemType;
            LinearLayout systemType = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSystemType);
            if (systemType != null) {
                i = R.id.loading_bar;
                ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
                if (loading != null) {
                    i = R.id.messageStatus_icon;
                    ImageView statusIconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.messageStatus_icon);
                    if (statusIconView != null) {
                        i = R.id.message_tv;
                        TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_tv);
                        if (message != null) {
                            i = R.id.statusLayout_layout;
                            LinearLayout statusLayoutView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.statusLayout_layout);
                            if (statusLayoutView != null) {
                                i = R.id.tvContent;
                                TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContent);
                                if (content != null) {
                                    i = R.id.tvTitle;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                    if (title != null) {
                                        i = R.id.tvViewOrigin;
                                        TextView viewOrigin = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvViewOrigin);
                                        if (viewOrigin != null) {
                                            // Only reached with all nine children non-null; the
                                            // root cast can still throw ClassCastException if the
                                            // inflated root is not a RelativeLayout.
                                            EbkChatViewChatItemImMailOtherBinding ebkChatViewChatItemImMailOtherBinding = new EbkChatViewChatItemImMailOtherBinding((RelativeLayout) rootView, card, systemType, loading, statusIconView, message, statusLayoutView, content, title, viewOrigin);
                                            AppMethodBeat.o(2833);
                                            return ebkChatViewChatItemImMailOtherBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The single failure exit for all nine lookups; AppMethodBeat.o is called before throwing
        // so the tracing pair stays balanced.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(2833);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatViewChatItemImMailOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null,
                changeQuickRedirect, true, 453,
                new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImMailOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2810);
        // Passes a null parent and false, so no layout params come from a parent and nothing is
        // attached.
        EbkChatViewChatItemImMailOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2810);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemImMailOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 454,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImMailOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2819);
        // A given parent only informs layout params here; attaching happens in the next step,
        // which with attachToParent true requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_im_mail_other, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Called after any addView, so a missing-view exception leaves the inflated view already
        // inside viewGroup.
        EbkChatViewChatItemImMailOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2819);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        // Plain accessor with no PatchProxy check, unlike getRoot.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 456,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Falls through to the root stored by bind when no patch handles the call.
        return getRootLayout();
    }
}
