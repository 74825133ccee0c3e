/*
 * Binds the ebk_chat_rich_more_cell_item layout, a LinearLayout root with an ImageButton and a
 * TextView, and gives callers typed access to both. Creation runs through inflate into bind, which
 * fails fast with a NullPointerException naming the first required child it cannot find. Each
 * static method and getRoot lets a Robust patch held in changeQuickRedirect answer first.
 * Otherwise it runs its body between AppMethodBeat.i and AppMethodBeat.o trace marks.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public final class EbkChatRichMoreCellItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept private and typed as LinearLayout. getRootView returns it with that type, while getRoot
     * returns it as a plain View for the ViewBinding interface.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonImg;

    @NonNull
    public final TextView buttonText;

    private EbkChatRichMoreCellItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonImg,
                                           @NonNull TextView buttonText) {
        this.rootView = rootView;
        this.buttonImg = buttonImg;
        this.buttonText = buttonText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static EbkChatRichMoreCellItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 377, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatRichMoreCellItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2753);
        EbkChatRichMoreCellItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2753);
        return inflate;
    }

    @NonNull
    public static EbkChatRichMoreCellItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed into a Byte, 1 for true and 0 for false, because the patch proxy
        // takes its arguments as an Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 378, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatRichMoreCellItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2761);
        View root = inflater.inflate(R.layout.ebk_chat_rich_more_cell_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatRichMoreCellItemBinding bind = bind(root);
        AppMethodBeat.o(2761);
        return bind;
    }

    @NonNull
    public static EbkChatRichMoreCellItemBinding bind(@NonNull View rootView) {
        int id;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 379, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatRichMoreCellItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2767);
        // buttonImg must be found before buttonText is searched. If button_img is absent, the
        // message names button_img; if only button_text is absent, it names button_text.
        id = R.id.button_img;
        ImageButton buttonImg = ViewBindings.findChildViewById(rootView, id);
        if (buttonImg != null) {
            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText != null) {
                // Both children were found, so the binding is built. The cast assumes the layout
                // root is a LinearLayout and throws ClassCastException otherwise.
                EbkChatRichMoreCellItemBinding ebkChatRichMoreCellItemBinding = new EbkChatRichMoreCellItemBinding((LinearLayout) rootView, buttonImg, buttonText);
                AppMethodBeat.o(2767);
                return ebkChatRichMoreCellItemBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2767);
        throw nullPointerException;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When no patch handles getRoot, this falls through to getRootView, so both return the
        // same root object.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 380, new Class[0]);
        return proxyResult.isSupported ? (View) proxyResult.result : getRootView();
    }
}
