/*
 * Binds the ebk_chat_item_custom_comment_dynamic layout, whose FrameLayout root contains an
 * AppCompatTextView with ID comment_reply_title and a LinearLayout with ID llScoreContainer.
 * inflate without a parent calls the three-argument inflate, which inflates the layout, attaches
 * it if asked, and passes the root to bind. bind resolves both children in order and either builds
 * the binding or throws a NullPointerException naming the first ID it could not find. Each public
 * method gives PatchProxy.proxy the first chance to supply the result, and the remaining body is
 * framed by matching AppMethodBeat.i and o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatItemCustomCommentDynamicBinding implements ViewBinding {
    // Hot-patch hook; when a patch is installed, PatchProxy may redirect the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView commentReplyTitle;

    @NonNull
    public final LinearLayout llScoreContainer;

    private EbkChatItemCustomCommentDynamicBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView commentReplyTitle, @NonNull LinearLayout llScoreContainer) {
        this.rootView = rootView;
        this.commentReplyTitle = commentReplyTitle;
        this.llScoreContainer = llScoreContainer;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 345, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding) proxyResult.result;
        }
        AppMethodBeat.i(2727);
        // Delegates with no parent and no attach, so the returned root carries no parent layout
        // params.
        com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding ebkChatItemCustomCommentDynamicBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2727);
        return ebkChatItemCustomCommentDynamicBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent reaches PatchProxy boxed as a Byte, 1 for true and 0 for false, while its
        // entry in the type array is Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 346, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding) proxyResult.result;
        }
        AppMethodBeat.i(2737);
        // attachToRoot false keeps the returned view as the layout root, which bind casts to
        // FrameLayout; inflating with true would return parent instead.
        View root = inflater.inflate(R.layout.ebk_chat_item_custom_comment_dynamic, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must then be non-null.
            parent.addView(root);
        }
        com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding ebkChatItemCustomCommentDynamicBinding = bind(root);
        AppMethodBeat.o(2737);
        return ebkChatItemCustomCommentDynamicBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 347, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding) proxyResult.result;
        }
        AppMethodBeat.i(2745);
        // id always holds the ID being looked up, so after a failed lookup it names the missing
        // view in the exception below.
        int id = R.id.comment_reply_title;

        AppCompatTextView commentReplyTitle = ViewBindings.findChildViewById(rootView, id);
        if (commentReplyTitle != null) {
            // The second lookup runs only after the first succeeds; the nested ifs fall through to
            // the throw at the first null.
            id = R.id.llScoreContainer;

            LinearLayout llScoreContainer = ViewBindings.findChildViewById(rootView, id);
            if (llScoreContainer != null) {
                // The cast to FrameLayout throws ClassCastException when bind gets a root of
                // another type.
                com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding ebkChatItemCustomCommentDynamicBinding = new com.Hotel.MinoTro.databinding.EbkChatItemCustomCommentDynamicBinding((FrameLayout) rootView, commentReplyTitle, llScoreContainer);
                AppMethodBeat.o(2745);
                return ebkChatItemCustomCommentDynamicBinding;
            }
        }

        // Worked case: comment_reply_title is found but llScoreContainer is not, so id equals
        // R.id.llScoreContainer and the message ends with the resource name ending in
        // id/llScoreContainer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // AppMethodBeat.o runs before the throw so the pair opened at the top of bind still
        // closes.
        AppMethodBeat.o(2745);
        throw nullPointerException;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 348, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returns the same FrameLayout as getRootView, typed as View for the ViewBinding
        // interface.
        return getRootView();
    }
}
