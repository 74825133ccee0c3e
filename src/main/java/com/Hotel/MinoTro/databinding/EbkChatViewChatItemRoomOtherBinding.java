/*
 * Binds the layout for a room message from the other party, holding an image, a title and a
 * message text under a RelativeLayout root. Both inflate overloads lead to bind. bind looks up the
 * three children in order and builds the binding only if all exist, and otherwise throws a
 * NullPointerException naming the first missing id. Every public static method and getRoot first
 * consult PatchProxy.proxy with the static changeQuickRedirect field and return its result when
 * isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Instances are created only in bind, and each stores a RelativeLayout root plus three non-null
 * child views.
 */
public final class EbkChatViewChatItemRoomOtherBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView messageImg;

    @NonNull
    public final TextView messageTitleTv;

    @NonNull
    public final TextView messageTv;

    /**
     * Stores the views without checking them. bind guarantees they are non-null.
     */
    private EbkChatViewChatItemRoomOtherBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView messageImg,
            @NonNull TextView messageTitleTv, @NonNull TextView messageTv) {
        this.rootLayout = rootLayout;
        this.messageImg = messageImg;
        this.messageTitleTv = messageTitleTv;
        this.messageTv = messageTv;
    }

    /**
     * Passes a null root and false, so the view comes back detached with no parent layout params.
     */
    @NonNull
    public static EbkChatViewChatItemRoomOtherBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 541, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemRoomOtherBinding) result.result;
        }
        AppMethodBeat.i(2869);
        EbkChatViewChatItemRoomOtherBinding from = inflate(inflater, null, false);
        AppMethodBeat.o(2869);
        return from;
    }

    @NonNull
    public static EbkChatViewChatItemRoomOtherBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup root, boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, root, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 542, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkChatViewChatItemRoomOtherBinding) result.result;
        }
        AppMethodBeat.i(2878);
        // attachToRoot is false, so root only shapes layout params. The flag check below adds the
        // view by hand and needs a non-null root when flag is true.
        View view = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_room_other, root, false);
        if (flag) {
            root.addView(view);
        }
        EbkChatViewChatItemRoomOtherBinding bind = bind(view);
        AppMethodBeat.o(2878);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemRoomOtherBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 543, new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemRoomOtherBinding) result.result;
        }
        // The lookup order is message_img, message_title, message_tv. i keeps the id under lookup
        // so the exception can name it.
        AppMethodBeat.i(2889);
        // 'id' resource ID: message_img
        int i = R.id.message_img;

        // 'messageImg' field.
        ImageView messageImg = (ImageView) ViewBindings.findChildViewById(view, R.id.message_img);
        // On a null lookup, i stays on that id and control skips to the throw. For example, if
        // message_title is missing, messageImg was found, and the message names message_title.
        if (messageImg == null) {
            i = R.id.message_img;
        } else {
            // 'id' resource ID: message_title
            i = R.id.message_title;

            // 'messageTitleTv' field.
            TextView messageTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.message_title);
            if (messageTitleTv == null) {
                i = R.id.message_title;
            } else {
                // 'id' resource ID: message_tv
                i = R.id.message_tv;

                // 'messageTv' field.
                TextView messageTv = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                if (messageTv == null) {
                    i = R.id.message_tv;
                } else {
                    // All three children were found. The cast needs the layout's top element to be
                    // a RelativeLayout.
                    EbkChatViewChatItemRoomOtherBinding bind = new EbkChatViewChatItemRoomOtherBinding((RelativeLayout) view, messageImg, messageTitleTv, messageTv);
                    AppMethodBeat.o(2889);
                    return bind;
                }
            }
        }
        // getResourceName gives the full name of the failing id for the message. The trace bracket
        // is closed before the exception leaves.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(2889);
        throw nullPointerException;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Instance proxy call with this and false. With no supported result, it returns the root
        // stored by bind.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 544, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
