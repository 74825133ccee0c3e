/*
 * Binds the im_chat_message_item layout, a RelativeLayout root with six children, to typed fields.
 * The children are an avatar RoundImageView, four TextViews and an inner RelativeLayout. inflate
 * calls inflateWithParent with no parent, and inflateWithParent inflates, optionally attaches,
 * then calls bind. bind looks up the six children in a fixed order and constructs the instance
 * only if every one is found. Every public method except getRootLayout first passes its call to
 * PatchProxy with the static changeQuickRedirect and returns the patched result when isSupported
 * is true.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.widget.RoundImageView;

public final class ImChatMessageItemBinding implements ViewBinding {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root that bind received, kept as RelativeLayout; getRoot returns the same object as a
     * View.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RoundImageView avatarImage;
    @NonNull
    public final TextView contentText;
    /**
     * A nested RelativeLayout inside the root, distinct from rootLayout.
     */
    @NonNull
    public final RelativeLayout iconLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView unreadText;

    /**
     * Private, so only bind creates instances, after all six children are checked.
     */
    private ImChatMessageItemBinding(@NonNull RelativeLayout rootLayout, @NonNull RoundImageView avatarImage,
            @NonNull TextView contentText, @NonNull RelativeLayout iconLayout, @NonNull TextView timeText,
            @NonNull TextView titleText, @NonNull TextView unreadText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.iconLayout = iconLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.unreadText = unreadText;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call without parameters: empty arrays, this as receiver and false as the static
        // flag, where the static factories pass null and true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1092, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Unpatched path returns the stored root.
        return getRootLayout();
    }

    @NonNull
    public static ImChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1089,
                new Class[]{LayoutInflater.class}, ImChatMessageItemBinding.class);
        if (result.isSupported) {
            return (ImChatMessageItemBinding) result.result;
        }
        // Inflates without a parent and without attaching, which suits callers that place the row
        // themselves.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ImChatMessageItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The boolean goes into the argument array boxed as a Byte, 1 for true and 0 for false,
        // while the type array keeps boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1090,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ImChatMessageItemBinding.class);
        if (result.isSupported) {
            return (ImChatMessageItemBinding) result.result;
        }
        // attachToRoot stays false so the inflater returns this row's own root; the parent only
        // provides layout params, and attaching, if any, is done next by hand.
        View root = inflater.inflate(R.layout.im_chat_message_item, parent, false);
        // When true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImChatMessageItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1091,
                new Class[]{View.class}, ImChatMessageItemBinding.class);
        if (result.isSupported) {
            return (ImChatMessageItemBinding) result.result;
        }
        // Set to each ID just before its lookup, so a miss leaves the missing view's ID here for
        // the exception message.
        int id;
        id = R.id.imChatMessageAvatar_img;
        RoundImageView avatarImage = rootView.findViewById(R.id.imChatMessageAvatar_img);
        // The nested checks run in order: avatar, content, icon layout, time, title, unread. The
        // first null stops the chain.
        if (avatarImage != null) {
            id = R.id.imChatMessageContent_tv;
            TextView contentText = rootView.findViewById(R.id.imChatMessageContent_tv);
            if (contentText != null) {
                id = R.id.imChatMessageIcon_layout;
                RelativeLayout iconLayout = rootView.findViewById(R.id.imChatMessageIcon_layout);
                if (iconLayout != null) {
                    id = R.id.imChatMessageTime_tv;
                    TextView timeText = rootView.findViewById(R.id.imChatMessageTime_tv);
                    if (timeText != null) {
                        id = R.id.imChatMessageTitle_tv;
                        TextView titleText = rootView.findViewById(R.id.imChatMessageTitle_tv);
                        if (titleText != null) {
                            // Reached only after five views are found; if only the unread TextView
                            // is absent, id stays on imChatMessageUnread_tv and the message names
                            // it.
                            id = R.id.imChatMessageUnread_tv;
                            TextView unreadText = rootView.findViewById(R.id.imChatMessageUnread_tv);
                            if (unreadText != null) {
                                // The root must be a RelativeLayout; any other type throws
                                // ClassCastException here after all lookups pass.
                                return new ImChatMessageItemBinding((RelativeLayout) rootView, avatarImage,
                                        contentText, iconLayout, timeText, titleText, unreadText);
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here; getResourceName turns the stored numeric id into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
