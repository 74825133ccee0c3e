/*
 * Binds a message_item tree whose root is a RelativeLayout and exposes eleven child views, among
 * them the title, content, time, unread count, tags and an icon area. Entry is through inflate or
 * inflateAndAttach, which both end in bind, or through bind directly on an existing tree. bind
 * walks the IDs in a fixed order and records each one in i before it looks that view up. The first
 * missing view therefore aborts construction with a NullPointerException naming it. Apart from
 * getRootLayout, each method first consults PatchProxy through changeQuickRedirect and returns its
 * result when supported. itemLayout and rootLayout refer to the same view.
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

public final class MessageItemBinding implements ViewBinding {
    /**
     * Shared static hook passed to PatchProxy.proxy by inflate, inflateAndAttach, bind and
     * getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView clientStatusTag;
    @NonNull
    public final TextView clientTab;
    /**
     * IMTextView, whose ID lives in the com.android.common R class rather than this app's R.
     */
    @NonNull
    public final IMTextView contentTv;
    @NonNull
    public final TextView emptyTv;
    @NonNull
    public final RelativeLayout iconLayout;
    @NonNull
    public final EbkRoundImageView iconSrcImg;
    /**
     * Same object as rootLayout, because bind passes the root view for both constructor
     * parameters.
     */
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView timeTv;
    /**
     * Located through the title_tv ID from the ctrip.android.tools R class.
     */
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final EbkI18nTextView topTag;
    @NonNull
    public final TextView unreadTv;

    /**
     * Private, so every instance goes through bind's null checks and no field is ever null.
     */
    private MessageItemBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView clientStatusTag, @NonNull TextView clientTab, @NonNull IMTextView contentTv, @NonNull TextView emptyTv, @NonNull RelativeLayout iconLayout, @NonNull EbkRoundImageView iconSrcImg, @NonNull RelativeLayout itemLayout, @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull EbkI18nTextView topTag, @NonNull TextView unreadTv) {
        this.rootLayout = rootLayout;
        this.clientStatusTag = clientStatusTag;
        this.clientTab = clientTab;
        this.contentTv = contentTv;
        this.emptyTv = emptyTv;
        this.iconLayout = iconLayout;
        this.iconSrcImg = iconSrcImg;
        this.itemLayout = itemLayout;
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
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is returned as is; otherwise the call forwards with no parent
        // and no attachment.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1253, new Class[]{LayoutInflater.class}, MessageItemBinding.class);
        if (proxy.isSupported) {
            return (MessageItemBinding) proxy.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MessageItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 1254, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MessageItemBinding.class);
        if (proxy.isSupported) {
            return (MessageItemBinding) proxy.result;
        }
        // attachToRoot is always false here, so root is the inflated RelativeLayout, not the
        // parent. When attachToParent is true the caller must supply a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1255, new Class[]{View.class}, MessageItemBinding.class);
        if (proxy.isSupported) {
            return (MessageItemBinding) proxy.result;
        }
        // i tracks the ID of the lookup in progress so the final throw can name it. If the first
        // five views exist but iconSrc_img does not, i is R.id.iconSrc_img when the chain falls
        // through.
        int i = R.id.client_status_tag;
        TextView clientStatusTag = (TextView) rootView.findViewById(R.id.client_status_tag);
        if (clientStatusTag != null) {
            i = R.id.client_tab;
            TextView clientTab = (TextView) rootView.findViewById(R.id.client_tab);
            if (clientTab != null) {
                // content_tv comes from the com.android.common R class, not com.Hotel.MinoTro.R,
                // so the ID must exist in that library's resources.
                i = com.android.common.R.id.content_tv;
                IMTextView contentTv = (IMTextView) rootView.findViewById(com.android.common.R.id.content_tv);
                if (contentTv != null) {
                    i = R.id.empty_tv;
                    TextView emptyTv = (TextView) rootView.findViewById(R.id.empty_tv);
                    if (emptyTv != null) {
                        i = R.id.icon_layout;
                        RelativeLayout iconLayout = (RelativeLayout) rootView.findViewById(R.id.icon_layout);
                        if (iconLayout != null) {
                            i = R.id.iconSrc_img;
                            EbkRoundImageView iconSrcImg = (EbkRoundImageView) rootView.findViewById(R.id.iconSrc_img);
                            if (iconSrcImg != null) {
                                // The root is cast only after the first six lookups succeed. A
                                // root that is not a RelativeLayout throws ClassCastException
                                // here, not at the start of bind.
                                RelativeLayout rootView2 = (RelativeLayout) rootView;
                                i = R.id.time_tv;
                                TextView timeTv = (TextView) rootView.findViewById(R.id.time_tv);
                                if (timeTv != null) {
                                    // title_tv is resolved through ctrip.android.tools.R, the
                                    // second ID in this chain taken from outside the app's own R.
                                    i = ctrip.android.tools.R.id.title_tv;
                                    TextView titleTv = (TextView) rootView.findViewById(ctrip.android.tools.R.id.title_tv);
                                    if (titleTv != null) {
                                        i = R.id.top_tag;
                                        EbkI18nTextView topTag = (EbkI18nTextView) rootView.findViewById(R.id.top_tag);
                                        if (topTag != null) {
                                            i = R.id.unread_tv;
                                            TextView unreadTv = (TextView) rootView.findViewById(R.id.unread_tv);
                                            if (unreadTv != null) {
                                                // rootView2 fills both the rootLayout and itemLayout
                                                // parameters.
                                                return new MessageItemBinding(rootView2, clientStatusTag, clientTab, contentTv, emptyTv, iconLayout, iconSrcImg, rootView2, timeTv, titleTv, topTag, unreadTv);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the ten lookups returned null. getResourceName converts that ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Exposes the RelativeLayout root through the ViewBinding interface; it is the same object
        // as itemLayout.
        return getRootLayout();
    }
}
