/*
 * Wraps the ebk_chat_invoice_self layout, a LinearLayout root holding one ImageView with ID img,
 * and gives typed access to both. The one-argument inflate calls the three-argument inflate, which
 * inflates the layout and hands its root to bind. bind looks up the child and builds the instance
 * through the private constructor. Each public method first asks PatchProxy.proxy, and when the
 * result reports isSupported it returns that result instead of running its own body. The rest of
 * each body sits between AppMethodBeat.i and AppMethodBeat.o with the same number, and every
 * return or throw calls o first so the pair closes.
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

public final class EbkChatInvoiceSelfBinding implements ViewBinding {
    // Hot-patch hook; when a patch is installed, PatchProxy may redirect the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    private EbkChatInvoiceSelfBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding inflate(@NonNull LayoutInflater inflater) {
        // The arguments and their types go to PatchProxy as parallel arrays; null fills the
        // instance slot here, where getRoot passes this.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 341, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2730);
        // A null parent with false means the root gets no layout params from a parent and is not
        // attached, so the caller must place it in a view tree.
        com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding ebkChatInvoiceSelfBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2730);
        return ebkChatInvoiceSelfBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 342, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2743);
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which bind needs for its cast; a non-null parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.ebk_chat_invoice_self, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding ebkChatInvoiceSelfBinding = bind(root);
        AppMethodBeat.o(2743);
        return ebkChatInvoiceSelfBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 343, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2752);
        int id = R.id.img;
        // findChildViewById searches rootView's subtree for the ID; null means the inflated view
        // tree has no such image view.
        ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
        if (img == null) {
            // getResourceName turns the numeric ID into its resource name, so the message is
            // "Missing required view with ID: " followed by a name ending in id/img.
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(2752);
            throw nullPointerException;
        }

        // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
        com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding ebkChatInvoiceSelfBinding = new com.Hotel.MinoTro.databinding.EbkChatInvoiceSelfBinding((LinearLayout) rootView, img);
        AppMethodBeat.o(2752);
        return ebkChatInvoiceSelfBinding;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 344, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Satisfies ViewBinding by returning the same root, typed as a plain View.
        return getRootView();
    }
}
