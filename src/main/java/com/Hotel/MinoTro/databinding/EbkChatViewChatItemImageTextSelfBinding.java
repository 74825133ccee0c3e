/*
 * Binds the nine views of the ebk_chat_view_chat_item_image_text_self layout to final fields.
 * These are a LinearLayout root, a content container, a loading bar, an image, a read-status text,
 * a status icon, title and body texts, and a status container. inflate goes through
 * inflateWithParent with no parent. inflateWithParent inflates the layout, optionally attaches it,
 * and gives the root to bind. bind looks up all eight children by id and builds the instance only
 * when none is null; otherwise it throws, naming the first gap. Every method here except
 * getRootLayout and the constructor first lets a Robust patch answer the call.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatViewChatItemImageTextSelfBinding implements ViewBinding {
    /**
     * Not set in this class; each PatchProxy.proxy call receives it, and the returned isSupported
     * flag decides whether the method's own code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView messageImage;
    @NonNull
    public final TextView messageReadStatus;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView messageTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Parameters of the same type are positional. The LinearLayouts map to root, content and
     * statusLayout. The ImageViews map to messageImage, then messageStatusIcon. The TextViews map
     * to messageReadStatus, messageTitle, then messageText. The field assignment order below
     * differs from the field declaration order, so match by name when editing.
     */
    private EbkChatViewChatItemImageTextSelfBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout3) {
        this.rootLayout = linearLayout;
        this.content = linearLayout2;
        this.loadingBar = progressBar;
        this.messageImage = imageView;
        this.messageReadStatus = textView;
        this.messageStatusIcon = imageView2;
        this.messageTitle = textView2;
        this.messageText = textView3;
        this.statusLayout = linearLayout3;
    }

    /**
     * Eight lookups run in the order content, loading bar, image, read-status text, status icon,
     * title, body text, status layout, each only if the previous one succeeded. For example, with
     * the first five found and message_title missing, missingId was last set to
     * R.id.message_title, so that name is reported and message_tv and statusLayout_layout are
     * never searched.
     */
    @NonNull
    public static EbkChatViewChatItemImageTextSelfBinding bind(@NonNull View view) {
        // When a patch supports this call, its binding is returned and none of the lookups happen.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 475, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageTextSelfBinding) proxyResult.result;
        }
        // Entry mark paired with AppMethodBeat.o using the same argument on both the returning and
        // throwing paths.
        AppMethodBeat.i(2845);
        // id of the first required view not found, used in the error message
        int missingId = R.id.content;
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (linearLayout2 != null) {
            missingId = R.id.loading_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
            if (progressBar != null) {
                missingId = R.id.message_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.message_img);
                if (imageView != null) {
                    missingId = R.id.messageReadStatus_tv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
                    if (textView != null) {
                        missingId = R.id.messageStatus_icon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                        if (imageView2 != null) {
                            missingId = R.id.message_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.message_title);
                            if (textView2 != null) {
                                missingId = R.id.message_tv;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                                if (textView3 != null) {
                                    missingId = R.id.statusLayout_layout;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                                    if (linearLayout3 != null) {
                                        // The argument order must follow the constructor exactly;
                                        // with two ImageViews, three TextViews and three
                                        // LinearLayouts, a misplaced argument still compiles. The
                                        // cast requires the passed view to be a LinearLayout.
                                        EbkChatViewChatItemImageTextSelfBinding ebkChatViewChatItemImageTextSelfBinding = new EbkChatViewChatItemImageTextSelfBinding((LinearLayout) view, linearLayout2, progressBar, imageView, textView, imageView2, textView2, textView3, linearLayout3);
                                        AppMethodBeat.o(2845);
                                        return ebkChatViewChatItemImageTextSelfBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached once any lookup yields null; the message uses the resource name of the id
        // recorded just before it.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2845);
        throw nullPointerException;
    }

    /**
     * Returns an unattached binding with no parent layout parameters; the caller adds getRoot()
     * where it belongs.
     */
    @NonNull
    public static EbkChatViewChatItemImageTextSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 473, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageTextSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2826);
        EbkChatViewChatItemImageTextSelfBinding inflateWithParent = inflateWithParent(layoutInflater, null, false);
        AppMethodBeat.o(2826);
        return inflateWithParent;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextSelfBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean reaches the proxy as a Byte of 1 or 0, with Boolean.TYPE giving the declared
        // parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 474, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImageTextSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2832);
        // With attachToRoot false, inflate returns the item root itself, which bind needs, while
        // the parent can still provide layout parameters; attaching is done by hand just after.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_image_text_self, viewGroup, false);
        if (attachToParent) {
            // viewGroup is dereferenced only here, so a null parent is fine as long as
            // attachToParent is false.
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemImageTextSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2832);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Yields getRootLayout's LinearLayout unless a patch substitutes another view.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 476, new Class[0]);
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }
}
