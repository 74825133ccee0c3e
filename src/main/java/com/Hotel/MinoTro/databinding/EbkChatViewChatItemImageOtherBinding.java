/*
 * Binds the views of the ebk_chat_view_chat_item_image_other layout to typed final fields: a
 * LinearLayout root, an overlay image, a loading bar and a status container. inflate calls
 * inflateWithParent with no parent. inflateWithParent inflates the layout, attaches it to the
 * parent if asked, and hands the new root to bind. bind looks up each required child by id and
 * builds the instance only when all are found; otherwise it throws. bind, inflate,
 * inflateWithParent and getRoot each first ask the Robust PatchProxy whether a patch handles the
 * call, and return the patch's result when it does.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

public final class EbkChatViewChatItemImageOtherBinding implements ViewBinding {
    /**
     * Never assigned in this class; every PatchProxy.proxy call here passes it, and the returned
     * isSupported flag decides whether the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EbkChatOverlayImageView chatMessageImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The root stays private and is reached through getRootLayout or getRoot.
     */
    private EbkChatViewChatItemImageOtherBinding(@NonNull LinearLayout linearLayout, @NonNull EbkChatOverlayImageView ebkChatOverlayImageView, @NonNull ProgressBar progressBar, @NonNull LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.chatMessageImage = ebkChatOverlayImageView;
        this.loadingBar = progressBar;
        this.statusLayout = linearLayout2;
    }

    /**
     * Checks the children in a fixed order: image, then loading bar, then status layout. missingId
     * is updated before each lookup so the exception names the first absent view. For example, if
     * the image and loading bar are found but the status layout is not, missingId is
     * R.id.statusLayout_layout when control falls through to the throw. The passed view must
     * itself be a LinearLayout, because it is cast to one for the root.
     */
    @NonNull
    public static EbkChatViewChatItemImageOtherBinding bind(@NonNull View view) {
        // When a patch claims this call, its result is returned at once and none of the lookups
        // below run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 463, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageOtherBinding) proxyResult.result;
        }
        // Entry mark paired with AppMethodBeat.o using the same argument; both the success path
        // and the throwing path call o before leaving.
        AppMethodBeat.i(2829);
        // id of the first required view not found, used in the error message
        int missingId = R.id.chat_message_image;
        EbkChatOverlayImageView findChildViewById = ViewBindings.findChildViewById(view, R.id.chat_message_image);
        if (findChildViewById != null) {
            missingId = R.id.loading_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
            if (progressBar != null) {
                missingId = R.id.statusLayout_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                if (linearLayout != null) {
                    EbkChatViewChatItemImageOtherBinding ebkChatViewChatItemImageOtherBinding = new EbkChatViewChatItemImageOtherBinding((LinearLayout) view, findChildViewById, progressBar, linearLayout);
                    AppMethodBeat.o(2829);
                    return ebkChatViewChatItemImageOtherBinding;
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns the recorded id into
        // its resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2829);
        throw nullPointerException;
    }

    /**
     * Same as inflateWithParent with a null parent and no attaching, so the caller must place
     * getRoot() into a hierarchy itself.
     */
    @NonNull
    public static EbkChatViewChatItemImageOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 461, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2816);
        EbkChatViewChatItemImageOtherBinding inflateWithParent = inflateWithParent(layoutInflater, null, false);
        AppMethodBeat.o(2816);
        return inflateWithParent;
    }

    @NonNull
    public static EbkChatViewChatItemImageOtherBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte holding 1 or 0 for the proxy's argument array, while
        // Boolean.TYPE in the class array records the declared parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 462, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2823);
        // Inflating with attachToRoot false lets the parent supply layout parameters for the root,
        // and inflate then returns the item root itself rather than the parent, which is what bind
        // needs.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_image_other, viewGroup, false);
        if (attachToParent) {
            // The parent is dereferenced only here, so a null parent works as long as
            // attachToParent is false.
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemImageOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2823);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Returns the same object as getRootLayout unless a patch supplies a different result.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 464, new Class[0]);
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }
}
