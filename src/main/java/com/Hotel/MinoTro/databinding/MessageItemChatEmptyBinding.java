/*
 * Binds a message_item_chat_empty tree: a RelativeLayout root holding an icon image,
 * iv_iconSrc_empty, and a text view, tv_chat_empty. inflate forwards to inflateAndAttach with no
 * parent. inflateAndAttach inflates the layout, adds it to the parent only when asked, and passes
 * the root to bind. bind finds both children and throws a NullPointerException naming the first
 * one that is missing. Each method except getRootLayout first tries PatchProxy through
 * changeQuickRedirect, and itemLayout is the root view itself.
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

import com.Hotel.MinoTro.R;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageItemChatEmptyBinding implements ViewBinding {
    /**
     * Static hook used by the PatchProxy check at the top of each proxied method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EbkRoundImageView ivIconSrcEmpty;
    /**
     * Holds the root view rather than a child, so it and rootLayout are the same object.
     */
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView tvChatEmpty;

    /**
     * Only bind calls this, after both child lookups have succeeded.
     */
    private MessageItemChatEmptyBinding(@NonNull RelativeLayout rootLayout, @NonNull EbkRoundImageView ivIconSrcEmpty, @NonNull RelativeLayout itemLayout, @NonNull TextView tvChatEmpty) {
        this.rootLayout = rootLayout;
        this.ivIconSrcEmpty = ivIconSrcEmpty;
        this.itemLayout = itemLayout;
        this.tvChatEmpty = tvChatEmpty;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MessageItemChatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is returned directly; otherwise the layout is inflated with no
        // parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1261, new Class[]{LayoutInflater.class}, MessageItemChatEmptyBinding.class);
        if (proxy.isSupported) {
            return (MessageItemChatEmptyBinding) proxy.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MessageItemChatEmptyBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 1262, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MessageItemChatEmptyBinding.class);
        if (proxy.isSupported) {
            return (MessageItemChatEmptyBinding) proxy.result;
        }
        // The inflater never attaches the view. It is added to parent only when attachToParent is
        // true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.message_item_chat_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemChatEmptyBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1263, new Class[]{View.class}, MessageItemChatEmptyBinding.class);
        if (proxy.isSupported) {
            return (MessageItemChatEmptyBinding) proxy.result;
        }
        // i names the view currently being searched for; if iv_iconSrc_empty is found but
        // tv_chat_empty is not, the throw reports R.id.tv_chat_empty.
        int i = R.id.iv_iconSrc_empty;
        EbkRoundImageView ivIconSrcEmpty = (EbkRoundImageView) rootView.findViewById(R.id.iv_iconSrc_empty);
        if (ivIconSrcEmpty != null) {
            // The root is cast as soon as the first child is found. A root that is not a
            // RelativeLayout throws ClassCastException before tv_chat_empty is searched for.
            RelativeLayout itemLayout = (RelativeLayout) rootView;
            i = R.id.tv_chat_empty;
            TextView tvChatEmpty = (TextView) rootView.findViewById(R.id.tv_chat_empty);
            if (tvChatEmpty != null) {
                // rootView is cast again for rootLayout, so rootLayout and itemLayout end up as
                // the same object.
                return new MessageItemChatEmptyBinding((RelativeLayout) rootView, ivIconSrcEmpty, itemLayout, tvChatEmpty);
            }
        }
        // Reached when either lookup returned null. getResourceName turns the recorded ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the RelativeLayout root, identical to itemLayout, as the ViewBinding root.
        return getRootLayout();
    }
}
