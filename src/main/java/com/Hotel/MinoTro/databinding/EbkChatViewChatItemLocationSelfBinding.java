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
 * Binding for the ebk_chat_view_chat_item_location_self layout. It holds the location image and
 * text plus the sender-side loading bar, read status, status icon and status layout.
 */
public final class EbkChatViewChatItemLocationSelfBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView locationImage;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView messageReadStatusTv;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    private final LinearLayout root;

    private EbkChatViewChatItemLocationSelfBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout3) {
        this.root = linearLayout;
        this.content = linearLayout2;
        this.loadingBar = progressBar;
        this.locationImage = imageView;
        this.locationText = textView;
        this.messageReadStatusTv = textView2;
        this.messageStatusIcon = imageView2;
        this.statusLayout = linearLayout3;
    }

    @NonNull
    public static EbkChatViewChatItemLocationSelfBinding bind(@NonNull View view) {
        // Patched calls return here, before AppMethodBeat tracing starts.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 491, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationSelfBinding) proxy.result;
        }
        // Every exit below, normal or thrown, calls AppMethodBeat.o(2860) to match this.
        AppMethodBeat.i(2860);
        // Seven required children are checked in order: content, loading_bar, location_image,
        // location_text, messageReadStatus_tv, messageStatus_icon, statusLayout_layout. Binding
        // stops at the first null.
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (linearLayout2 == null) {
            String resourceName = view.getResources().getResourceName(R.id.content);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2860);
            throw nullPointerException;
        }
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
        if (progressBar == null) {
            String resourceName2 = view.getResources().getResourceName(R.id.loading_bar);
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            AppMethodBeat.o(2860);
            throw nullPointerException2;
        }
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.location_image);
        if (imageView2 == null) {
            String resourceName3 = view.getResources().getResourceName(R.id.location_image);
            NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            AppMethodBeat.o(2860);
            throw nullPointerException3;
        }
        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.location_text);
        if (textView2 == null) {
            String resourceName4 = view.getResources().getResourceName(R.id.location_text);
            NullPointerException nullPointerException4 = new NullPointerException("Missing required view with ID: ".concat(resourceName4));
            AppMethodBeat.o(2860);
            throw nullPointerException4;
        }
        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
        if (textView3 == null) {
            String resourceName5 = view.getResources().getResourceName(R.id.messageReadStatus_tv);
            NullPointerException nullPointerException5 = new NullPointerException("Missing required view with ID: ".concat(resourceName5));
            AppMethodBeat.o(2860);
            throw nullPointerException5;
        }
        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
        if (imageView3 == null) {
            String resourceName6 = view.getResources().getResourceName(R.id.messageStatus_icon);
            NullPointerException nullPointerException6 = new NullPointerException("Missing required view with ID: ".concat(resourceName6));
            AppMethodBeat.o(2860);
            throw nullPointerException6;
        }
        // The statusLayout field is bound from the ID statusLayout_layout.
        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
        if (linearLayout3 == null) {
            String resourceName7 = view.getResources().getResourceName(R.id.statusLayout_layout);
            NullPointerException nullPointerException7 = new NullPointerException("Missing required view with ID: ".concat(resourceName7));
            AppMethodBeat.o(2860);
            throw nullPointerException7;
        }
        // The constructor argument order must match the field order; the two TextViews and the two
        // ImageViews are easy to swap without any compile error.
        EbkChatViewChatItemLocationSelfBinding ebkChatViewChatItemLocationSelfBinding = new EbkChatViewChatItemLocationSelfBinding((LinearLayout) view, linearLayout2, progressBar, imageView2, textView2, textView3, imageView3, linearLayout3);
        AppMethodBeat.o(2860);
        return ebkChatViewChatItemLocationSelfBinding;
    }

    @NonNull
    public static EbkChatViewChatItemLocationSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 489, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2841);
        EbkChatViewChatItemLocationSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2841);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemLocationSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 490, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2848);
        // Inflated with attachToRoot false; attaching depends on attachToParent alone and needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_location_self, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemLocationSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2848);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the patch result if present, else the LinearLayout root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 492, new Class[0]);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
