/*
 * Binds a chat row layout, a RelativeLayout root with two LinearLayout descendants (content and
 * message_layout), to typed fields. Both inflate overloads end in bind, which finds each child by
 * id, throws NullPointerException naming the first missing id, and only then builds the instance
 * through the private constructor. Every public method first calls PatchProxy.proxy, and when that
 * result reports isSupported it is returned as is and the rest of the method is skipped.
 * AppMethodBeat.i and AppMethodBeat.o wrap each method body with the same id, and o is called
 * before every return and throw.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatViewChatItemImageTextUrlOtherBinding implements ViewBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class, along with a number that is
     * different for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final LinearLayout messageLayout;
    /**
     * This is the view that was handed to bind, cast to RelativeLayout, and getRootLayout and
     * getRoot both return it.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Only bind calls this constructor, so every field is non-null by the time a caller gets the
     * instance.
     */
    private EbkChatViewChatItemImageTextUrlOtherBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentView, @NonNull LinearLayout message) {
        this.root = rootView;
        this.content = contentView;
        this.messageLayout = message;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlOtherBinding bind(@NonNull View view) {
        // A supported proxy result skips the whole lookup, so no AppMethodBeat calls happen on
        // that path.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 479, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlOtherBinding) proxy.result;
        }
        AppMethodBeat.i(2850);
        // findChildViewById searches below view, not view itself, so the root can never match this
        // id.
        LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            // The resource name is read only for the message, and AppMethodBeat.o runs before the
            // throw so the trace enter and exit calls stay paired.
            String resourceName = view.getResources().getResourceName(R.id.content);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2850);
            throw nullPointerException;
        }
        LinearLayout message = (LinearLayout) ViewBindings.findChildViewById(view, R.id.message_layout);
        if (message == null) {
            String resourceName = view.getResources().getResourceName(R.id.message_layout);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2850);
            throw nullPointerException;
        }
        // The cast to RelativeLayout comes only after both lookups succeed, so a root of another
        // type passes them and then fails here with ClassCastException.
        EbkChatViewChatItemImageTextUrlOtherBinding ebkChatViewChatItemImageTextUrlOtherBinding = new EbkChatViewChatItemImageTextUrlOtherBinding((RelativeLayout) view, contentView, message);
        AppMethodBeat.o(2850);
        return ebkChatViewChatItemImageTextUrlOtherBinding;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 477, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlOtherBinding) proxy.result;
        }
        AppMethodBeat.i(2831);
        // Passes a null parent and false, so the row gets no parent layout params and is not added
        // to any view.
        EbkChatViewChatItemImageTextUrlOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2831);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 478, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlOtherBinding) proxy.result;
        }
        AppMethodBeat.i(2836);
        // Always inflates with attachToRoot false, so layout params come from viewGroup but adding
        // is done by hand below; a true attachToParent with a null viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_image_text_url_other, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // while the view is already in viewGroup.
        EbkChatViewChatItemImageTextUrlOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2836);
        return bind;
    }

    /**
     * Typed accessor that returns the root directly, with no proxy check, unlike getRoot.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot is an instance method, so this is passed as the target and false marks it
        // non-static, while the static methods above pass null and true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 480, new Class[0]);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
