/*
 * Binds the seven views of the ebk_chat_view_chat_item_image_self layout to final fields: the
 * LinearLayout root, an overlay image, an image container, a loading bar, a read-status text, a
 * status icon and a status container. inflate delegates to inflateWithParent without a parent.
 * inflateWithParent inflates the layout, optionally adds it to the given parent, then passes the
 * root to bind. bind resolves every child by id and either builds the instance or throws naming
 * the first missing id. Apart from getRootLayout and the constructor, each method first gives a
 * Robust patch the chance to supply the result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.chat.widget.EbkChatOverlayImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatViewChatItemImageSelfBinding implements ViewBinding {
    /**
     * Not assigned anywhere in this class; it is handed to each PatchProxy.proxy call, whose
     * isSupported flag decides whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EbkChatOverlayImageView chatMessageImage;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatus;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * The three LinearLayout parameters are positional: the first is the root, the second becomes
     * imageLayout and the third statusLayout. Only bind calls this, after confirming that all
     * seven views exist.
     */
    private EbkChatViewChatItemImageSelfBinding(@NonNull LinearLayout linearLayout, @NonNull EbkChatOverlayImageView ebkChatOverlayImageView, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout3) {
        this.rootLayout = linearLayout;
        this.chatMessageImage = ebkChatOverlayImageView;
        this.imageLayout = linearLayout2;
        this.loadingBar = progressBar;
        this.messageReadStatus = textView;
        this.messageStatusIcon = imageView;
        this.statusLayout = linearLayout3;
    }

    /**
     * Six lookups run in the order image, image_ll, loading bar, read-status text, status icon,
     * status layout, and each runs only if all earlier ones succeeded. For example, if the first
     * four are found and messageStatus_icon is absent, missingId was last set to
     * R.id.messageStatus_icon. That name goes into the exception, and statusLayout_layout is never
     * looked up.
     */
    @NonNull
    public static EbkChatViewChatItemImageSelfBinding bind(@NonNull View view) {
        // A patch that claims the call returns its own binding, and the lookups are skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 467, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageSelfBinding) proxyResult.result;
        }
        // Paired with AppMethodBeat.o with the same argument on both the return and the throw
        // path; keep that pairing if a new exit is added.
        AppMethodBeat.i(2840);
        // id of the first required view not found, used in the error message
        int missingId = R.id.chat_message_image;
        EbkChatOverlayImageView findChildViewById = ViewBindings.findChildViewById(view, R.id.chat_message_image);
        if (findChildViewById != null) {
            missingId = R.id.image_ll;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.image_ll);
            if (linearLayout != null) {
                missingId = R.id.loading_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
                if (progressBar != null) {
                    missingId = R.id.messageReadStatus_tv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
                    if (textView != null) {
                        missingId = R.id.messageStatus_icon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                        if (imageView != null) {
                            missingId = R.id.statusLayout_layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                            if (linearLayout2 != null) {
                                // The argument order must match the constructor: root, image,
                                // image container, loading bar, read status, status icon, status
                                // layout. Swapping the two inner LinearLayouts would still compile
                                // but would bind the wrong views. The cast requires the passed
                                // view to be a LinearLayout.
                                EbkChatViewChatItemImageSelfBinding ebkChatViewChatItemImageSelfBinding = new EbkChatViewChatItemImageSelfBinding((LinearLayout) view, findChildViewById, linearLayout, progressBar, textView, imageView, linearLayout2);
                                AppMethodBeat.o(2840);
                                return ebkChatViewChatItemImageSelfBinding;
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; the message carries the resource name of the
        // id recorded just before that lookup.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2840);
        throw nullPointerException;
    }

    /**
     * Gives an unattached root with no parent layout parameters; the caller decides where to add
     * it.
     */
    @NonNull
    public static EbkChatViewChatItemImageSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 465, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2821);
        EbkChatViewChatItemImageSelfBinding inflateWithParent = inflateWithParent(layoutInflater, null, false);
        AppMethodBeat.o(2821);
        return inflateWithParent;
    }

    @NonNull
    public static EbkChatViewChatItemImageSelfBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent travels to the proxy as a Byte of 1 or 0, with Boolean.TYPE describing
        // the declared parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 466, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2827);
        // The inflater is told not to attach, so it returns the item root itself; attaching
        // happens separately below, and bind always receives the item root, never the parent.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_image_self, viewGroup, false);
        if (attachToParent) {
            // Only this line uses the parent, so passing null is fine while attachToParent is
            // false.
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemImageSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2827);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Falls back to getRootLayout when no patch handles the call.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 468, new Class[0]);
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }
}
