/*
 * Wraps the ebk_chat_quick_reply_item layout, whose LinearLayout root is exposed both as rootView
 * and as the public layout field, together with the quick_reply_type TextView. The inflate
 * overloads inflate the layout and hand the root to bind, which finds the one required child or
 * throws. Each static method and getRoot first defers to a Robust patch in changeQuickRedirect.
 * AppMethodBeat.i and o mark the entry and every exit of each unpatched body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class EbkChatQuickReplyItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView quickReplyType;

    private EbkChatQuickReplyItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
                                         @NonNull TextView quickReplyType) {
        this.rootView = rootView;
        // layout and rootView are the same object; no separate view is looked up for it.
        this.layout = layout;
        this.quickReplyType = quickReplyType;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static EbkChatQuickReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 369, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatQuickReplyItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2749);
        // Delegates with a null parent and attachToParent false, so the second overload never
        // reaches its addView branch.
        EbkChatQuickReplyItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2749);
        return inflate;
    }

    @NonNull
    public static EbkChatQuickReplyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 370, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatQuickReplyItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2757);
        View root = inflater.inflate(R.layout.ebk_chat_quick_reply_item, parent, false);
        // attachToParent true may only be combined with a non-null parent, since addView is called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatQuickReplyItemBinding bind = bind(root);
        AppMethodBeat.o(2757);
        return bind;
    }

    @NonNull
    public static EbkChatQuickReplyItemBinding bind(@NonNull View rootView) {
        int id;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 371, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatQuickReplyItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2762);
        // The root itself serves as layout. A root that is not a LinearLayout fails with
        // ClassCastException before any child is searched.
        LinearLayout layout = (LinearLayout) rootView;

        id = R.id.quick_reply_type;
        TextView quickReplyType = ViewBindings.findChildViewById(rootView, id);
        // A missing quick_reply_type view is the only failure path. The exit mark is recorded
        // first, then a NullPointerException is thrown whose message appends the resource name of
        // the absent ID.
        if (quickReplyType == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            AppMethodBeat.o(2762);
            throw nullPointerException;
        }

        EbkChatQuickReplyItemBinding ebkChatQuickReplyItemBinding = new EbkChatQuickReplyItemBinding((LinearLayout) rootView, layout,
                quickReplyType);
        AppMethodBeat.o(2762);
        return ebkChatQuickReplyItemBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 372, new Class[0]);
        // If a patch handles getRoot, its View is returned. Otherwise this is the same
        // LinearLayout that getRootView returns.
        return proxyResult.isSupported ? (View) proxyResult.result : getRootView();
    }
}
