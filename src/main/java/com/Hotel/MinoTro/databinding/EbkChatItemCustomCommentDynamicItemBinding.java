/*
 * Binds the ebk_chat_item_custom_comment_dynamic_item layout: a LinearLayout root with an
 * ImageView with ID ivScore and an EbkI18nTextView with ID tvScore. The root is exposed twice, as
 * the private rootView and as the public itemContainer. The inflate overloads lead into bind,
 * which finds ivScore, then tvScore, and builds the binding only when both exist. A missing child
 * produces a NullPointerException carrying the resource name of the ID that failed. Every public
 * method defers to PatchProxy.proxy when it reports isSupported, and the rest runs between
 * AppMethodBeat.i and o with a shared number.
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

public final class EbkChatItemCustomCommentDynamicItemBinding implements ViewBinding {
    // Hot-patch hook; when a patch is installed, PatchProxy may redirect the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivScore;

    /**
     * Refers to the root view itself, not to a child; bind assigns it from the same cast as
     * rootView.
     */
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final EbkI18nTextView tvScore;

    private EbkChatItemCustomCommentDynamicItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivScore, @NonNull LinearLayout itemContainer,
            @NonNull EbkI18nTextView tvScore) {
        this.rootView = rootView;
        this.ivScore = ivScore;
        this.itemContainer = itemContainer;
        this.tvScore = tvScore;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 349, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2734);
        // No parent and no attach, so placing the returned root in a view tree is left to the
        // caller.
        com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding ebkChatItemCustomCommentDynamicItemBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2734);
        return ebkChatItemCustomCommentDynamicItemBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 350, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2744);
        // Passing parent lets inflate build matching layout params, while false keeps the root
        // unattached; attaching is done by hand below, and only then must parent be non-null.
        View root = inflater.inflate(R.layout.ebk_chat_item_custom_comment_dynamic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding ebkChatItemCustomCommentDynamicItemBinding = bind(root);
        AppMethodBeat.o(2744);
        return ebkChatItemCustomCommentDynamicItemBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 351, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2755);
        // id tracks the current lookup so the error path can name the view that was missing.
        int id = R.id.ivScore;

        ImageView ivScore = ViewBindings.findChildViewById(rootView, id);
        if (ivScore != null) {
            // The root is cast only after ivScore is found; if it is not a LinearLayout this
            // throws ClassCastException rather than the missing-view exception.
            LinearLayout itemContainer = (LinearLayout) rootView;

            id = R.id.tvScore;

            // If tvScore is absent, id is R.id.tvScore and control falls through to the throw
            // below.
            EbkI18nTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore != null) {
                // itemContainer and rootView are the same object, passed twice to the constructor.
                com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding ebkChatItemCustomCommentDynamicItemBinding = new com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicItemBinding((LinearLayout) rootView, ivScore, itemContainer, tvScore);
                AppMethodBeat.o(2755);
                return ebkChatItemCustomCommentDynamicItemBinding;
            }
        }

        // Example: with ivScore missing, id stays R.id.ivScore, the message ends with the name
        // ending in id/ivScore, and tvScore is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the AppMethodBeat pair before throwing.
        AppMethodBeat.o(2755);
        throw nullPointerException;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 352, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Same object as getRootView, returned as a View for ViewBinding callers.
        return getRootView();
    }
}
