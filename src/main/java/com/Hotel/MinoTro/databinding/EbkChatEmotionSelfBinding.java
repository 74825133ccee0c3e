/*
 * Binds a layout whose root is a LinearLayout containing one ImageView with id img. Its flow
 * matches EbkChatEmotionOtherBinding, but it inflates R.layout.ebk_chat_emotion_self. Either
 * inflate overload ends in bind, which resolves the image or throws a NullPointerException naming
 * the resource. Each public method first offers its call to PatchProxy through the static
 * changeQuickRedirect. When PatchProxy reports support, the method returns that result and skips
 * its body and AppMethodBeat tracing.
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

public final class EbkChatEmotionSelfBinding implements ViewBinding {
    /**
     * Static, so a single patch hook applies to every call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout rootLayout;

    private EbkChatEmotionSelfBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image) {
        this.rootLayout = rootLayout;
        this.image = image;
    }

    @NonNull
    public static EbkChatEmotionSelfBinding bind(@NonNull View rootView) {
        Object[] objects = new Object[]{rootView};
        // Static call: a null target, a true flag, and the argument types in a Class array so the
        // patch can match this overload.
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 335, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatEmotionSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2746);
        // Only one child is needed, so this lookup result alone decides between throwing and
        // building the binding.
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.img);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(R.id.img);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(2746);
            throw e;
        } else {
            // The cast requires the layout's root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            EbkChatEmotionSelfBinding ebkChatEmotionSelfBinding = new EbkChatEmotionSelfBinding((LinearLayout) rootView, image);
            AppMethodBeat.o(2746);
            return ebkChatEmotionSelfBinding;
        }
    }

    @NonNull
    public static EbkChatEmotionSelfBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objects = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 333, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatEmotionSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2724);
        // Delegates with a null parent and false, so the result is unattached and has no parent
        // LayoutParams.
        EbkChatEmotionSelfBinding ebkChatEmotionSelfBinding = EbkChatEmotionSelfBinding.inflate(inflater, null, false);
        AppMethodBeat.o(2724);
        return ebkChatEmotionSelfBinding;
    }

    @NonNull
    public static EbkChatEmotionSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as Byte 1 or 0 for the patch argument array.
        Object[] objects = new Object[]{inflater, parent, attachToParent ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 334, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatEmotionSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2735);
        // attachToRoot is false so the layout root is returned directly; attaching happens below
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.ebk_chat_emotion_self, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatEmotionSelfBinding binding = EbkChatEmotionSelfBinding.bind(root);
        AppMethodBeat.o(2735);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objects = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 336, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returns the same object as getRootLayout; only this override goes through PatchProxy.
        return this.getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
