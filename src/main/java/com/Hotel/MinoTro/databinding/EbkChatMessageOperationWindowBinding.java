/*
 * Binds the ebk_chat_message_operation_window layout, whose LinearLayout root is the only view it
 * exposes; no children are looked up. inflate without a parent calls the three-argument inflate,
 * which inflates the layout, adds it to parent if asked, and passes the root to bind, where the
 * binding is built. Each public method first lets PatchProxy.proxy return a result, and otherwise
 * runs between AppMethodBeat.i and o with a shared number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatMessageOperationWindowBinding implements ViewBinding {
    // Hot-patch hook; when a patch is installed, PatchProxy may redirect the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    private EbkChatMessageOperationWindowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 361, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding) proxyResult.result;
        }
        AppMethodBeat.i(2740);
        // A null parent and false leave the root unattached and without parent layout params.
        com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding ebkChatMessageOperationWindowBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2740);
        return ebkChatMessageOperationWindowBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 or 0, for the argument array, and Boolean.TYPE
        // describes it in the type array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 362, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding) proxyResult.result;
        }
        AppMethodBeat.i(2748);
        // false keeps the returned view as the layout root rather than parent, which is what bind
        // wraps.
        View root = inflater.inflate(R.layout.ebk_chat_message_operation_window, parent, false);
        // parent is dereferenced only here, so it may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding ebkChatMessageOperationWindowBinding = bind(root);
        AppMethodBeat.o(2748);
        return ebkChatMessageOperationWindowBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 363, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding) proxyResult.result;
        }
        AppMethodBeat.i(2754);
        // With no child views to check, the only check in bind is that the root itself is
        // non-null; the exception message is just rootView.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            // o runs before the throw so the pair opened above still closes.
            AppMethodBeat.o(2754);
            throw nullPointerException;
        }

        // The cast throws ClassCastException for a root that is not a LinearLayout.
        com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding ebkChatMessageOperationWindowBinding = new com.Hotel.MinoTro.databinding.EbkChatMessageOperationWindowBinding((LinearLayout) rootView);
        AppMethodBeat.o(2754);
        return ebkChatMessageOperationWindowBinding;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 364, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returns the same root as getRootView, typed as View for ViewBinding.
        return getRootView();
    }
}
