/*
 * Binds the views of the ebk_chat_artificial_item layout, a LinearLayout root holding an
 * EbkI18nTextView and an ImageView, into one holder object. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or pass an already inflated
 * root straight to bind. Every static and instance method first offers the call to the Robust
 * PatchProxy and returns the patch's result when it reports support; otherwise the body runs
 * between AppMethodBeat.i and AppMethodBeat.o trace marks that share one id.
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
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatArtificialItemBinding implements ViewBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class so a loaded patch can
     * redirect these methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EbkI18nTextView artificialTv;
    @NonNull
    public final ImageView poiSelectImg;

    private EbkChatArtificialItemBinding(@NonNull LinearLayout rootLayout, @NonNull EbkI18nTextView artificialTv, @NonNull ImageView poiSelectImg) {
        this.rootLayout = rootLayout;
        this.artificialTv = artificialTv;
        this.poiSelectImg = poiSelectImg;
    }

    @NonNull
    public static EbkChatArtificialItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 293, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatArtificialItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2680);
        EbkChatArtificialItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2680);
        return inflate;
    }

    @NonNull
    public static EbkChatArtificialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 294, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatArtificialItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2694);
        // Inflates with attachToRoot false so root only supplies layout parameters; attaching is
        // done below by addView, which means passing attachToRoot true requires a non-null root.
        View view = inflater.inflate(R.layout.ebk_chat_artificial_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        EbkChatArtificialItemBinding bind = bind(view);
        AppMethodBeat.o(2694);
        return bind;
    }

    @NonNull
    public static EbkChatArtificialItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 295, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatArtificialItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2704);
        // id tracks the lookup in progress so the exception below names whichever required child
        // is missing, e.g. with artificial_tv present but poiSelect_img absent, id holds
        // poiSelect_img when the message is built.
        int id = R.id.artificial_tv;
        EbkI18nTextView artificialTv = (EbkI18nTextView) ViewBindings.findChildViewById(rootView, R.id.artificial_tv);
        if (artificialTv != null) {
            id = R.id.poiSelect_img;
            ImageView poiSelectImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.poiSelect_img);
            if (poiSelectImg != null) {
                // Reached only when both children were found; the cast requires the root view to
                // be a LinearLayout.
                EbkChatArtificialItemBinding bind = new EbkChatArtificialItemBinding((LinearLayout) rootView, artificialTv, poiSelectImg);
                AppMethodBeat.o(2704);
                return bind;
            }
        }
        // The o mark is recorded before throwing so entry and exit trace marks stay paired on the
        // failure path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2704);
        throw nullPointerException;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Unless a patch supplies the result, returns the same LinearLayout as getRootLayout,
        // widened to View for the ViewBinding interface.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
