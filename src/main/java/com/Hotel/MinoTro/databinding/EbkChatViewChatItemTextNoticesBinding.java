/*
 * Binds the smallest chat item layout here: a LinearLayout root holding only a message TextView.
 * bind looks up that one child and throws NullPointerException naming its ID if it is absent. The
 * inflate overloads create the layout, optionally attach it, and bind it. bind, both inflate
 * overloads and getRoot return the PatchProxy result whenever isSupported is true, and otherwise
 * run their own bodies.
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

public final class EbkChatViewChatItemTextNoticesBinding implements ViewBinding {
    /**
     * Static and shared; every PatchProxy.proxy call in this class receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView messageText;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private and reached only from bind after the TextView was found non-null.
     */
    private EbkChatViewChatItemTextNoticesBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.messageText = textView;
    }

    @NonNull
    public static EbkChatViewChatItemTextNoticesBinding bind(@NonNull View view) {
        // When isSupported is true the proxy's result is cast and returned and the lookup never
        // runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 559, new Class[]{View.class});
        if (!result.isSupported) {
            AppMethodBeat.i(2897);
            // With only one child there is no ID tracker; the error message uses R.id.message_tv
            // directly.
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
            if (textView == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Missing required view with ID: ");
                sb.append(view.getResources().getResourceName(R.id.message_tv));
                NullPointerException nullPointerException = new NullPointerException(sb.toString());
                // The exit trace call runs before the throw so it still pairs with
                // AppMethodBeat.i.
                AppMethodBeat.o(2897);
                throw nullPointerException;
            }
            // The root cast follows the successful lookup, so a root other than LinearLayout fails
            // with ClassCastException.
            EbkChatViewChatItemTextNoticesBinding ebkChatViewChatItemTextNoticesBinding = new EbkChatViewChatItemTextNoticesBinding((LinearLayout) view, textView);
            AppMethodBeat.o(2897);
            return ebkChatViewChatItemTextNoticesBinding;
        }
        return (EbkChatViewChatItemTextNoticesBinding) result.result;
    }

    @NonNull
    public static EbkChatViewChatItemTextNoticesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 557, new Class[]{LayoutInflater.class});
        if (!result.isSupported) {
            AppMethodBeat.i(2886);
            // Uses a null parent and attach false, so the inflated root is left unattached.
            EbkChatViewChatItemTextNoticesBinding inflate = inflate(layoutInflater, null, false);
            AppMethodBeat.o(2886);
            return inflate;
        }
        return (EbkChatViewChatItemTextNoticesBinding) result.result;
    }

    @NonNull
    public static EbkChatViewChatItemTextNoticesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 558, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (!result.isSupported) {
            AppMethodBeat.i(2892);
            // The view is always inflated detached. addView runs only for a true attachToParent, which then
            // needs a non-null viewGroup.
            View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_text_notices, viewGroup, false);
            if (attachToParent) {
                viewGroup.addView(inflate);
            }
            // bind follows addView, so a missing message_tv throws after the view was already
            // added to viewGroup.
            EbkChatViewChatItemTextNoticesBinding bind = bind(inflate);
            AppMethodBeat.o(2892);
            return bind;
        }
        return (EbkChatViewChatItemTextNoticesBinding) result.result;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Accessor without a proxy check.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Unless the proxy supplies a view, the result is the same LinearLayout that getRootLayout
        // returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 560, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
