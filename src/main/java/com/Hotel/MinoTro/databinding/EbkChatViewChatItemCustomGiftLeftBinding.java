/*
 * Gives typed access to the views of the ebk_chat_view_chat_item_custom_gift_left layout: a
 * RelativeLayout root holding a gift ImageView and a message TextView. Both inflate overloads end
 * in bind. bind looks up the image first and then the text, and throws naming whichever ID was
 * missing first. Every public method first defers to PatchProxy when that reports the call as
 * supported. Otherwise it runs its body between AppMethodBeat.i and AppMethodBeat.o calls with the
 * same number.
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

public final class EbkChatViewChatItemCustomGiftLeftBinding implements ViewBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; this class never assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView messageTv;

    /**
     * Private, so instances here come only from bind, which passes the root, the image and the
     * text in that order.
     */
    private EbkChatViewChatItemCustomGiftLeftBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.giftImage = imageView;
        this.messageTv = textView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The instance call passes this and false as its flag; the static methods pass null and
        // true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 424, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static EbkChatViewChatItemCustomGiftLeftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 421, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomGiftLeftBinding) proxy.result;
        }
        AppMethodBeat.i(2784);
        // Delegates with a null parent and no attaching, so no parent supplies layout params for
        // the root.
        EbkChatViewChatItemCustomGiftLeftBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2784);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemCustomGiftLeftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0, while the type array names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 422, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomGiftLeftBinding) proxy.result;
        }
        AppMethodBeat.i(2796);
        // attachToRoot is false even when attachToParent is true; the explicit addView below handles attaching.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_custom_gift_left, viewGroup, false);
        // A null viewGroup together with attachToParent true throws a NullPointerException from addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // If attachToParent was true, the view is already attached when bind throws for a missing
        // child.
        EbkChatViewChatItemCustomGiftLeftBinding bind = bind(inflate);
        AppMethodBeat.o(2796);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemCustomGiftLeftBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 423, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomGiftLeftBinding) proxy.result;
        }
        AppMethodBeat.i(2805);
        // i holds the ID being searched. If gift_image is found but message_tv is not, the error
        // names message_tv.
        int i = R.id.gift_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.gift_image);
        if (imageView != null) {
            i = R.id.message_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
            if (textView != null) {
                // The root is cast to RelativeLayout only after both lookups succeed; another root
                // type throws ClassCastException here.
                EbkChatViewChatItemCustomGiftLeftBinding ebkChatViewChatItemCustomGiftLeftBinding = new EbkChatViewChatItemCustomGiftLeftBinding((RelativeLayout) view, imageView, textView);
                AppMethodBeat.o(2805);
                return ebkChatViewChatItemCustomGiftLeftBinding;
            }
        }
        // Reached only after a null lookup; getResourceName converts the ID in i into its name for
        // the message.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw, keeping it paired with the i call on every exit.
        AppMethodBeat.o(2805);
        throw nullPointerException;
    }
}
