/*
 * Binds the ebk_chat_loading_progress layout, a FrameLayout root holding a ProgressBar with ID
 * load_progress and a TextView with ID message_txt, and exposes them as loadProgress and
 * messageText. Callers either inflate, which creates the view tree and passes its root to bind, or
 * call bind on a tree they already have. bind checks the ProgressBar first and the TextView
 * second, and throws a NullPointerException naming the first missing ID. Each public method lets
 * PatchProxy.proxy answer first, and its own body is wrapped in matching AppMethodBeat.i and o
 * calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class EbkChatLoadingProgressBinding implements ViewBinding {
    // Hot-patch hook; when a patch is installed, PatchProxy may redirect the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar loadProgress;

    /**
     * Bound from the ID message_txt, so the field name and the ID differ.
     */
    @NonNull
    public final TextView messageText;

    private EbkChatLoadingProgressBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar loadProgress, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.loadProgress = loadProgress;
        this.messageText = messageText;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 353, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding) proxyResult.result;
        }
        AppMethodBeat.i(2736);
        // Delegates with a null parent and false, so the root is neither attached nor given parent
        // layout params.
        com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding ebkChatLoadingProgressBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2736);
        return ebkChatLoadingProgressBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is packed as Byte 1 or 0 in the argument array, matched by Boolean.TYPE in
        // the type array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 354, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding) proxyResult.result;
        }
        AppMethodBeat.i(2747);
        // With false, inflate returns the layout root itself, which bind needs because it casts
        // that root to FrameLayout.
        View root = inflater.inflate(R.layout.ebk_chat_loading_progress, parent, false);
        // addView on parent runs only here, so a null parent is allowed only when attachToParent
        // is false.
        if (attachToParent) {
            parent.addView(root);
        }
        com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding ebkChatLoadingProgressBinding = bind(root);
        AppMethodBeat.o(2747);
        return ebkChatLoadingProgressBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 355, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding) proxyResult.result;
        }
        AppMethodBeat.i(2756);
        // id is updated before each lookup so the error path reports whichever view failed.
        int id = R.id.load_progress;

        ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
        if (loadProgress != null) {
            // Reached only when load_progress was found; the field messageText is looked up under
            // message_txt.
            id = R.id.message_txt;

            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                // The cast throws ClassCastException if the root given to bind is not a
                // FrameLayout.
                com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding ebkChatLoadingProgressBinding = new com.Hotel.MinoTro.databinding.EbkChatLoadingProgressBinding((FrameLayout) rootView, loadProgress, messageText);
                AppMethodBeat.o(2756);
                return ebkChatLoadingProgressBinding;
            }
        }

        // If load_progress is present but message_txt is not, the message ends with the resource
        // name ending in id/message_txt.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2756);
        throw nullPointerException;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // On the non-proxied path this returns the FrameLayout from getRootView as a View.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 356, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }
}
