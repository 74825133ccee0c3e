/*
 * Binds one chat-item layout into typed fields: a comment text, a reply title, a loading bar, a
 * read-status text and a status icon inside a status row. inflate builds the layout and hands its
 * root to bind. bind looks up each required child by id and returns a binding holding all of them,
 * or throws naming the first one it could not find. Each public static method and getRoot first
 * asks PatchProxy for a replacement result and returns it instead of running its own body.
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

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatViewChatItemCustomCommentSelfBinding implements ViewBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class; being public and static, one assignment
     * affects every method and instance here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView commentLl;
    @NonNull
    public final TextView commentReplyTitle;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatusTv;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final LinearLayout statusLayoutLayout;

    private EbkChatViewChatItemCustomCommentSelfBinding(@NonNull RelativeLayout rootView, @NonNull TextView commentLl, @NonNull TextView commentReplyTitle, @NonNull ProgressBar loadingBar, @NonNull TextView messageReadStatusTv, @NonNull ImageView messageStatusIcon, @NonNull LinearLayout statusLayoutLayout) {
        this.rootLayout = rootView;
        this.commentLl = commentLl;
        this.commentReplyTitle = commentReplyTitle;
        this.loadingBar = loadingBar;
        this.messageReadStatusTv = messageReadStatusTv;
        this.messageStatusIcon = messageStatusIcon;
        this.statusLayoutLayout = statusLayoutLayout;
    }

    @NonNull
    public static EbkChatViewChatItemCustomCommentSelfBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy reports isSupported, its result is returned as is and the delegation
        // below is skipped; each PatchProxy call in these classes opens with this same check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 629, new Class[]{LayoutInflater.class}, EbkChatViewChatItemCustomCommentSelfBinding.class);
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomCommentSelfBinding) proxy.result;
        }
        // Inflates with no parent and no attaching, so the layout root is created without
        // parent-supplied layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EbkChatViewChatItemCustomCommentSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is packed into the argument array as a Byte, 1 for true and 0 for false,
        // while the type array still lists Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 630, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, EbkChatViewChatItemCustomCommentSelfBinding.class);
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomCommentSelfBinding) proxy.result;
        }
        // Inflated with attachToRoot false so the returned view is the layout's own root rather
        // than parent; attaching is then done by hand below.
        View inflate = inflater.inflate(R.layout.ebk_chat_view_chat_item_custom_comment_self, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static EbkChatViewChatItemCustomCommentSelfBinding bind(@NonNull View rootView) {
        View rootView2 = rootView;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView2}, (Object) null, changeQuickRedirect, true, 631, new Class[]{View.class}, EbkChatViewChatItemCustomCommentSelfBinding.class);
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomCommentSelfBinding) proxy.result;
        }
        // i always holds the id being looked up, so a null lookup falls through to the throw
        // carrying the first missing id; for example, if comment_reply_title is absent, i is
        // R.id.comment_reply_title and the later views are never searched.
        int i = R.id.comment_ll;
        TextView comment_ll = (TextView) rootView2.findViewById(R.id.comment_ll);
        if (comment_ll != null) {
            i = R.id.comment_reply_title;
            TextView comment_reply_title = (TextView) rootView2.findViewById(R.id.comment_reply_title);
            if (comment_reply_title != null) {
                i = R.id.loading_bar;
                ProgressBar loading_bar2 = (ProgressBar) rootView2.findViewById(R.id.loading_bar);
                if (loading_bar2 != null) {
                    i = R.id.messageReadStatus_tv;
                    TextView messageReadStatus_tv = (TextView) rootView2.findViewById(R.id.messageReadStatus_tv);
                    if (messageReadStatus_tv != null) {
                        i = R.id.messageStatus_icon;
                        ImageView messageStatus_icon = (ImageView) rootView2.findViewById(R.id.messageStatus_icon);
                        if (messageStatus_icon != null) {
                            i = R.id.statusLayout_layout;
                            LinearLayout statusLayout_layout = (LinearLayout) rootView2.findViewById(R.id.statusLayout_layout);
                            if (statusLayout_layout != null) {
                                // The root itself is cast to RelativeLayout, so a layout with
                                // another root type fails here with a ClassCastException even when
                                // every child was found.
                                return new EbkChatViewChatItemCustomCommentSelfBinding((RelativeLayout) rootView2, comment_ll, comment_reply_title, loading_bar2, messageReadStatus_tv, messageStatus_icon, statusLayout_layout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 632, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
        return getRootLayout();
    }
}
