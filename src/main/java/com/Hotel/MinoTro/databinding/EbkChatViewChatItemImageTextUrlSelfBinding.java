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

/**
 * Binding for the ebk_chat_view_chat_item_image_text_url_self layout; the root is a LinearLayout,
 * and unlike the other-side item this one also carries a loading bar, read status text, status
 * icon and status layout.
 */
public final class EbkChatViewChatItemImageTextUrlSelfBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final TextView messageReadStatusTv;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    private final LinearLayout root;

    private EbkChatViewChatItemImageTextUrlSelfBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout4) {
        this.root = linearLayout;
        this.content = linearLayout2;
        this.loadingBar = progressBar;
        this.messageLayout = linearLayout3;
        this.messageReadStatusTv = textView;
        this.messageStatusIcon = imageView;
        this.statusLayout = linearLayout4;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlSelfBinding bind(@NonNull View view) {
        // A patch answering here skips all lookups and tracing.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 483, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlSelfBinding) proxy.result;
        }
        // AppMethodBeat.o(2866) is called on every return and throw path to close this trace.
        AppMethodBeat.i(2866);
        // Six children are looked up in this order: content, loading_bar, message_layout,
        // messageReadStatus_tv, messageStatus_icon, statusLayout_layout. The first missing one
        // throws and names only that ID, so a layout missing two views reports just the earlier.
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (linearLayout2 == null) {
            String resourceName = view.getResources().getResourceName(R.id.content);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2866);
            throw nullPointerException;
        }
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
        if (progressBar == null) {
            String resourceName2 = view.getResources().getResourceName(R.id.loading_bar);
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            AppMethodBeat.o(2866);
            throw nullPointerException2;
        }
        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.message_layout);
        if (linearLayout3 == null) {
            String resourceName3 = view.getResources().getResourceName(R.id.message_layout);
            NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            AppMethodBeat.o(2866);
            throw nullPointerException3;
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
        if (textView == null) {
            String resourceName4 = view.getResources().getResourceName(R.id.messageReadStatus_tv);
            NullPointerException nullPointerException4 = new NullPointerException("Missing required view with ID: ".concat(resourceName4));
            AppMethodBeat.o(2866);
            throw nullPointerException4;
        }
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
        if (imageView2 == null) {
            String resourceName5 = view.getResources().getResourceName(R.id.messageStatus_icon);
            NullPointerException nullPointerException5 = new NullPointerException("Missing required view with ID: ".concat(resourceName5));
            AppMethodBeat.o(2866);
            throw nullPointerException5;
        }
        // The statusLayout field is bound from the ID statusLayout_layout, not from an ID named
        // statusLayout.
        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
        if (linearLayout4 == null) {
            String resourceName6 = view.getResources().getResourceName(R.id.statusLayout_layout);
            NullPointerException nullPointerException6 = new NullPointerException("Missing required view with ID: ".concat(resourceName6));
            AppMethodBeat.o(2866);
            throw nullPointerException6;
        }
        // The root view is cast to LinearLayout; a layout whose root is another type fails here
        // after all children were found.
        EbkChatViewChatItemImageTextUrlSelfBinding ebkChatViewChatItemImageTextUrlSelfBinding = new EbkChatViewChatItemImageTextUrlSelfBinding((LinearLayout) view, linearLayout2, progressBar, linearLayout3, textView, imageView2, linearLayout4);
        AppMethodBeat.o(2866);
        return ebkChatViewChatItemImageTextUrlSelfBinding;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 481, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2838);
        // Same as calling the three-argument form with a null parent and no attach.
        EbkChatViewChatItemImageTextUrlSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2838);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 482, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2846);
        // attachToRoot is always false in the inflate call; when attachToParent is true the view is added
        // afterwards, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_image_text_url_self, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemImageTextUrlSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2846);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the patch result when one is supplied, else the LinearLayout root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 484, new Class[0]);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
