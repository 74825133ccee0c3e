/*
 * Holds typed references to the views of the dialog_notice_im layout: a content text, a round head
 * image, name and now texts, a title layout, and the RelativeLayout root. Both inflate overloads
 * end in bind, and callers holding an already inflated root can call bind directly. bind looks up
 * every required child and throws if one is absent, so a binding built by bind never carries a
 * null view. Each method with a proxy call first offers that call to PatchProxy through the shared
 * static changeQuickRedirect, and returns the proxy's result instead of running its own body when
 * the proxy reports support.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DialogNoticeImBinding implements ViewBinding {
    /**
     * Shared by all instances and every static factory of the class; it is the redirect each
     * PatchProxy.proxy call below is checked against.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView contentText;
    /**
     * Same object as rootLayout, because bind passes the root view for both constructor
     * parameters, so changes made through either field affect the same view.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final EbkRoundImageView headImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView nowText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public static DialogNoticeImBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 263, new Class[]{View.class});
        if (proxy.isSupported) {
            return (DialogNoticeImBinding) proxy.result;
        }
        AppMethodBeat.i(2682);
        // missingId is moved to each ID just before its lookup, so when the nested checks fall
        // through it names the first view not found; for example, if dialog_im_head is absent the
        // message reports that ID and nameText is never looked up.
        int missingId = R.id.dialog_im_content;
        TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_im_content);
        if (contentText != null) {
            missingId = R.id.dialog_im_head;
            EbkRoundImageView headImage = (EbkRoundImageView) ViewBindings.findChildViewById(view, R.id.dialog_im_head);
            if (headImage != null) {
                missingId = R.id.dialog_im_name;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_im_name);
                if (nameText != null) {
                    // The root itself is used as a RelativeLayout; a layout whose root is another
                    // type would throw ClassCastException here, after the first three lookups
                    // succeeded.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    missingId = R.id.dialog_im_now;
                    TextView nowText = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_im_now);
                    if (nowText != null) {
                        missingId = R.id.rl_dialog_title;
                        RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_dialog_title);
                        if (titleLayout != null) {
                            DialogNoticeImBinding binding = new DialogNoticeImBinding(rootLayout, contentText, headImage, nameText, rootLayout, nowText, titleLayout);
                            AppMethodBeat.o(2682);
                            return binding;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message resolves missingId to its resource
        // name through the view's Resources. AppMethodBeat.o runs before the throw so the trace
        // exit still pairs with the entry.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2682);
        throw nullPointerException;
    }

    @NonNull
    public static DialogNoticeImBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 262, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (DialogNoticeImBinding) proxy.result;
        }
        AppMethodBeat.i(2669);
        // attachToRoot is false so the returned view is the layout's own root, which bind needs,
        // while the parent still supplies layout params; attaching is left to the explicit addView
        // below.
        View inflate = layoutInflater.inflate(R.layout.dialog_notice_im, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        DialogNoticeImBinding bind = bind(inflate);
        AppMethodBeat.o(2669);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    private DialogNoticeImBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView contentText, @NonNull EbkRoundImageView headImage, @NonNull TextView nameText, @NonNull RelativeLayout container, @NonNull TextView nowText, @NonNull RelativeLayout titleLayout) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.headImage = headImage;
        this.nameText = nameText;
        this.container = container;
        this.nowText = nowText;
        this.titleLayout = titleLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 264, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static DialogNoticeImBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 261, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (DialogNoticeImBinding) proxy.result;
        }
        AppMethodBeat.i(2665);
        // With a null parent and no attach, the view gets no parent layout params and stays
        // detached until the caller adds it somewhere.
        DialogNoticeImBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2665);
        return inflate;
    }
}
