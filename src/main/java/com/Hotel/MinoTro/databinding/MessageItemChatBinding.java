/*
 * Binds a message_item_chat tree with a RelativeLayout root and exposes its chat row views: status
 * tag, content, icon area, icon image, a divider-like lineSupplier view, time, title, top tag and
 * unread count. inflate and inflateAndAttach both end in bind, which can also wrap a tree that is
 * already inflated. bind resolves each child in a fixed order and throws on the first one that is
 * missing, so every field of a built instance is non-null. Each method except getRootLayout first
 * checks PatchProxy through changeQuickRedirect. itemLayout is the root view itself.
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
import com.android.common.widget.EbkI18nTextView;
import com.chat.widget.IMTextView;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageItemChatBinding implements ViewBinding {
    /**
     * Static hook read by each proxied method before it runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView clientStatusTag;
    @NonNull
    public final IMTextView contentTv;
    @NonNull
    public final RelativeLayout iconLayout;
    /**
     * Not a separate child: bind passes the root RelativeLayout here as well as to rootLayout.
     */
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final EbkRoundImageView ivIconSrc;
    /**
     * Typed as a plain View, so bind stores whatever view carries line_supplier without any cast.
     */
    @NonNull
    public final View lineSupplier;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final EbkI18nTextView topTag;
    @NonNull
    public final TextView unreadTv;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private MessageItemChatBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView clientStatusTag, @NonNull IMTextView contentTv, @NonNull RelativeLayout iconLayout, @NonNull RelativeLayout itemLayout, @NonNull EbkRoundImageView ivIconSrc, @NonNull View lineSupplier, @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull EbkI18nTextView topTag, @NonNull TextView unreadTv) {
        this.rootLayout = rootLayout;
        this.clientStatusTag = clientStatusTag;
        this.contentTv = contentTv;
        this.iconLayout = iconLayout;
        this.itemLayout = itemLayout;
        this.ivIconSrc = ivIconSrc;
        this.lineSupplier = lineSupplier;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
        this.topTag = topTag;
        this.unreadTv = unreadTv;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MessageItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy handles the call its result is returned; otherwise inflation continues
        // with a null parent and no attachment.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1257, new Class[]{LayoutInflater.class}, MessageItemChatBinding.class);
        if (proxy.isSupported) {
            return (MessageItemChatBinding) proxy.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MessageItemChatBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 1258, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MessageItemChatBinding.class);
        if (proxy.isSupported) {
            return (MessageItemChatBinding) proxy.result;
        }
        // Inflating without attaching returns the layout root itself. parent still shapes layout
        // params when given, and it must be non-null if attachToParent is true because addView is
        // called on it.
        View root = inflater.inflate(R.layout.message_item_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemChatBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1259, new Class[]{View.class}, MessageItemChatBinding.class);
        if (proxy.isSupported) {
            return (MessageItemChatBinding) proxy.result;
        }
        // Before each lookup i is set to the ID about to be searched, so the exception names the
        // first absent view. For example, with client_status_tag and content_tv present but
        // icon_layout absent, the message names R.id.icon_layout.
        int i = R.id.client_status_tag;
        TextView clientStatusTag = (TextView) rootView.findViewById(R.id.client_status_tag);
        if (clientStatusTag != null) {
            // content_tv belongs to the com.android.common R class, and title_tv further down
            // belongs to ctrip.android.tools.R.
            i = com.android.common.R.id.content_tv;
            IMTextView contentTv = (IMTextView) rootView.findViewById(com.android.common.R.id.content_tv);
            if (contentTv != null) {
                i = R.id.icon_layout;
                RelativeLayout iconLayout = (RelativeLayout) rootView.findViewById(R.id.icon_layout);
                if (iconLayout != null) {
                    // The root is cast only once the first three lookups have succeeded. A
                    // non-RelativeLayout root therefore raises ClassCastException at this point,
                    // not earlier.
                    RelativeLayout rootView2 = (RelativeLayout) rootView;
                    i = R.id.iv_iconSrc;
                    EbkRoundImageView ivIconSrc = (EbkRoundImageView) rootView.findViewById(R.id.iv_iconSrc);
                    if (ivIconSrc != null) {
                        i = R.id.line_supplier;
                        // No cast is needed, since lineSupplier is kept as a plain View.
                        View lineSupplier = rootView.findViewById(R.id.line_supplier);
                        if (lineSupplier != null) {
                            i = R.id.time_tv;
                            TextView timeTv = (TextView) rootView.findViewById(R.id.time_tv);
                            if (timeTv != null) {
                                i = ctrip.android.tools.R.id.title_tv;
                                TextView titleTv = (TextView) rootView.findViewById(ctrip.android.tools.R.id.title_tv);
                                if (titleTv != null) {
                                    i = R.id.top_tag;
                                    EbkI18nTextView topTag = (EbkI18nTextView) rootView.findViewById(R.id.top_tag);
                                    if (topTag != null) {
                                        i = R.id.unread_tv;
                                        TextView unreadTv = (TextView) rootView.findViewById(R.id.unread_tv);
                                        if (unreadTv != null) {
                                            // rootView2 is passed as both rootLayout and
                                            // itemLayout.
                                            return new MessageItemChatBinding(rootView2, clientStatusTag, contentTv, iconLayout, rootView2, ivIconSrc, lineSupplier, timeTv, titleTv, topTag, unreadTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null. getResourceName gives the
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1260, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the RelativeLayout root, which is also itemLayout, as the ViewBinding root.
        return getRootLayout();
    }
}
