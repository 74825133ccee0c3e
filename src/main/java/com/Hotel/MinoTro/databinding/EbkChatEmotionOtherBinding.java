/*
 * Binds a layout whose root is a LinearLayout containing one ImageView with id img, offering
 * inflate and bind entry points that end in the same private constructor. The short inflate
 * forwards to the three-argument form, which inflates the layout and passes the root to bind. bind
 * looks up the single child and throws a NullPointerException naming it if it is not found. Each
 * public method first lets PatchProxy, keyed by the static changeQuickRedirect, return a
 * substitute result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatEmotionOtherBinding implements ViewBinding {
    /**
     * Shared patch hook; every PatchProxy.proxy call in this class passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout rootLayout;

    private EbkChatEmotionOtherBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image) {
        this.rootLayout = rootLayout;
        this.image = image;
    }

    @NonNull
    public static EbkChatEmotionOtherBinding bind(@NonNull View rootView) {
        Object[] objects = new Object[]{rootView};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 331, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatEmotionOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2738);
        // With only one required child, the failure path can use R.id.img directly instead of
        // tracking the last id looked up.
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.img);
        if (image == null) {
            // The exception is built and o is called before throw, keeping the trace entry and
            // exit paired.
            String missingId = rootView.getResources().getResourceName(R.id.img);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(2738);
            throw e;
        } else {
            // Throws ClassCastException if the inflated root is not a LinearLayout.
            EbkChatEmotionOtherBinding ebkChatEmotionOtherBinding = new EbkChatEmotionOtherBinding((LinearLayout) rootView, image);
            AppMethodBeat.o(2738);
            return ebkChatEmotionOtherBinding;
        }
    }

    @NonNull
    public static EbkChatEmotionOtherBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objects = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 329, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatEmotionOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2718);
        // Null parent and false: the view stays detached and gets no parent LayoutParams.
        EbkChatEmotionOtherBinding binding = EbkChatEmotionOtherBinding.inflate(inflater, null, false);
        AppMethodBeat.o(2718);
        return binding;
    }

    @NonNull
    public static EbkChatEmotionOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objects = new Object[]{inflater, parent, attachToParent ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 330, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatEmotionOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2728);
        // Inflates without attaching so inflate returns the layout root; parent must be non-null
        // when attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.ebk_chat_emotion_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatEmotionOtherBinding binding = EbkChatEmotionOtherBinding.bind(root);
        AppMethodBeat.o(2728);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance form of the patch call: this as the target and false for the static flag.
        Object[] objects = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 332, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return this.getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
