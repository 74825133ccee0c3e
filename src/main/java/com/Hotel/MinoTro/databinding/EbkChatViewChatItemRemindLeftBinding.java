/*
 * Binds the layout for a reminder shown on the left side, whose one required child is a message
 * TextView under a RelativeLayout root. Both inflate overloads end in bind. bind looks up
 * message_tv and either builds the binding or throws a NullPointerException naming the missing id.
 * Every public static method and getRoot first consult PatchProxy.proxy and return its result when
 * isSupported is set.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds the root and one TextView. Instances come only from bind, because the constructor is
 * private.
 */
public final class EbkChatViewChatItemRemindLeftBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView messageTv;

    /**
     * Stores both views without checks. bind passes only a non-null message view and a root cast
     * to RelativeLayout.
     */
    private EbkChatViewChatItemRemindLeftBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView messageTv) {
        this.rootLayout = rootLayout;
        this.messageTv = messageTv;
    }

    /**
     * Same as the three-argument form with a null root and no attaching.
     */
    @NonNull
    public static EbkChatViewChatItemRemindLeftBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 533, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemRemindLeftBinding) result.result;
        }
        AppMethodBeat.i(2873);
        EbkChatViewChatItemRemindLeftBinding from = inflate(inflater, null, false);
        AppMethodBeat.o(2873);
        return from;
    }

    @NonNull
    public static EbkChatViewChatItemRemindLeftBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup root, boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, root, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 534, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkChatViewChatItemRemindLeftBinding) result.result;
        }
        AppMethodBeat.i(2880);
        // attachToRoot is false, so root only supplies layout params. When flag is true the view
        // is added below, which needs a non-null root.
        View view = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_remind_left, root, false);
        if (flag) {
            root.addView(view);
        }
        EbkChatViewChatItemRemindLeftBinding bind = bind(view);
        AppMethodBeat.o(2880);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemRemindLeftBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 535, new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemRemindLeftBinding) result.result;
        }
        AppMethodBeat.i(2890);
        // 'id' resource ID: message_tv
        int i = R.id.message_tv;

        // 'messageTv' field.
        TextView messageTv = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
        if (messageTv == null) {
            i = R.id.message_tv;
        } else {
            // The cast requires the layout's top element to be a RelativeLayout.
            EbkChatViewChatItemRemindLeftBinding bind = new EbkChatViewChatItemRemindLeftBinding((RelativeLayout) view, messageTv);
            AppMethodBeat.o(2890);
            return bind;
        }
        // Names the missing id, which here can only be message_tv, and closes the trace bracket
        // before throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(2890);
        throw nullPointerException;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // When the proxy does not report isSupported, the result equals getRootLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 536, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
