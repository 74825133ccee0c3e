/*
 * Binds the views of the ebk_chat_view_chat_item_image_text_other layout to final fields: a
 * RelativeLayout root, a content LinearLayout, an image and two TextViews for the title and the
 * text. inflate calls inflateWithParent with no parent. inflateWithParent inflates the layout,
 * attaches it to the parent if asked, and passes the root to bind. bind resolves the four children
 * by id and builds the instance, or throws naming the first one it could not find. bind, inflate,
 * inflateWithParent and getRoot each check first whether a Robust patch handles the call.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class EbkChatViewChatItemImageTextOtherBinding implements ViewBinding {
    /**
     * Never assigned here; every PatchProxy.proxy call in the class passes it, and the proxy's
     * isSupported flag chooses between the patch's result and the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView messageImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView messageTitle;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The two TextView parameters are positional: the first becomes messageTitle and the second
     * messageText, matching the message_title and message_tv lookups in bind.
     */
    private EbkChatViewChatItemImageTextOtherBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = relativeLayout;
        this.content = linearLayout;
        this.messageImage = imageView;
        this.messageTitle = textView;
        this.messageText = textView2;
    }

    /**
     * Looks up content, message_img, message_title and message_tv in that order, stopping at the
     * first null. For example, if content and message_img are found but message_title is missing,
     * missingId holds R.id.message_title, and message_tv is never searched.
     */
    @NonNull
    public static EbkChatViewChatItemImageTextOtherBinding bind(@NonNull View view) {
        // A supported patch result replaces the whole lookup.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 471, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageTextOtherBinding) proxyResult.result;
        }
        // Matched by AppMethodBeat.o with the same argument on both the success and failure exits.
        AppMethodBeat.i(2839);
        // id of the first required view not found, used in the error message
        int missingId = R.id.content;
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (linearLayout2 != null) {
            missingId = R.id.message_img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.message_img);
            if (imageView != null) {
                missingId = R.id.message_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.message_title);
                if (textView != null) {
                    missingId = R.id.message_tv;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                    if (textView2 != null) {
                        // The cast requires the view handed to bind to be a RelativeLayout. A
                        // LinearLayout-rooted item, like the other chat-item bindings, would fail
                        // here with a ClassCastException rather than the NullPointerException
                        // below.
                        EbkChatViewChatItemImageTextOtherBinding ebkChatViewChatItemImageTextOtherBinding = new EbkChatViewChatItemImageTextOtherBinding((RelativeLayout) view, linearLayout2, imageView, textView, textView2);
                        AppMethodBeat.o(2839);
                        return ebkChatViewChatItemImageTextOtherBinding;
                    }
                }
            }
        }
        // Built only after a lookup fails; getResourceName converts the last recorded id into its
        // name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2839);
        throw nullPointerException;
    }

    /**
     * Delegates with a null parent and no attaching, so the root has no parent layout parameters
     * until the caller adds it somewhere.
     */
    @NonNull
    public static EbkChatViewChatItemImageTextOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 469, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageTextOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2825);
        EbkChatViewChatItemImageTextOtherBinding inflateWithParent = inflateWithParent(layoutInflater, null, false);
        AppMethodBeat.o(2825);
        return inflateWithParent;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextOtherBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is passed to the proxy boxed as a Byte of 1 or 0, while Boolean.TYPE records
        // the declared type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 470, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageTextOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2830);
        // Not attaching during inflation means inflate returns the item root rather than the
        // parent, which bind relies on; the parent still supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_image_text_other, viewGroup, false);
        if (attachToParent) {
            // The only use of viewGroup, so null is accepted whenever attachToParent is false.
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemImageTextOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2830);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Returns getRootLayout's RelativeLayout unless a patch supplies another view.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 472, new Class[0]);
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }
}
