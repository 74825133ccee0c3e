/*
 * Binds the ebk_chat_view_chat_item_audio_other layout, whose root is a RelativeLayout, to five
 * required children: a ProgressBar, two ImageViews and two LinearLayouts. inflate builds the tree
 * and passes it to bind. bind looks each child up by id and constructs the binding only when none
 * is missing; otherwise it throws naming the first missing id. Every public method first gives the
 * patch proxy the chance to return a result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatViewChatItemAudioOtherBinding implements ViewBinding {
    /**
     * Used by each PatchProxy.proxy call in this class and never assigned within it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final ImageView recorderAnimImage;
    @NonNull
    public final LinearLayout recorderLayout;
    /**
     * Unlike the other bindings here, the root is a RelativeLayout. Both getRootLayout and the
     * cast in bind depend on that type.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;

    private EbkChatViewChatItemAudioOtherBinding(@NonNull RelativeLayout root, @NonNull ProgressBar loadingBar,
            @NonNull ImageView messageStatusIcon, @NonNull ImageView recorderAnimImage,
            @NonNull LinearLayout recorderLayout, @NonNull LinearLayout status) {
        this.rootLayout = root;
        this.loadingBar = loadingBar;
        this.messageStatusIcon = messageStatusIcon;
        this.recorderAnimImage = recorderAnimImage;
        this.recorderLayout = recorderLayout;
        this.statusLayout = status;
    }

    /**
     * Checks loading_bar, messageStatus_icon, recorder_anim_img, recorder_layout and
     * statusLayout_layout in that order. A later lookup runs only if the earlier ones returned a
     * view.
     */
    @NonNull
    public static EbkChatViewChatItemAudioOtherBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = EbkChatViewChatItemAudioOtherBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 411, new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemAudioOtherBinding) result.result;
        }
        AppMethodBeat.i(2809);
        // i always holds the id of the lookup in progress. When the chain stops, it identifies the
        // missing view. For example, if loading_bar and messageStatus_icon are found but
        // recorder_anim_img is not, the exception message names recorder_anim_img.
        int i = R.id.loading_bar;
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
        if (loading != null) {
            i = R.id.messageStatus_icon;
            ImageView messageStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
            if (messageStatus != null) {
                i = R.id.recorder_anim_img;
                ImageView recorderAnim = (ImageView) ViewBindings.findChildViewById(view, R.id.recorder_anim_img);
                if (recorderAnim != null) {
                    i = R.id.recorder_layout;
                    LinearLayout recorder = (LinearLayout) ViewBindings.findChildViewById(view, R.id.recorder_layout);
                    if (recorder != null) {
                        i = R.id.statusLayout_layout;
                        LinearLayout status = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                        if (status != null) {
                            // The root must be a RelativeLayout; a LinearLayout root would throw
                            // ClassCastException here even though all children were found.
                            EbkChatViewChatItemAudioOtherBinding ebkChatViewChatItemAudioOtherBinding = new EbkChatViewChatItemAudioOtherBinding((RelativeLayout) view, loading, messageStatus, recorderAnim, recorder, status);
                            AppMethodBeat.o(2809);
                            return ebkChatViewChatItemAudioOtherBinding;
                        }
                    }
                }
            }
        }
        // Resolves the int id to its full resource name for the message, then closes the trace
        // bracket before throwing.
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(2809);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatViewChatItemAudioOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = EbkChatViewChatItemAudioOtherBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 409, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemAudioOtherBinding) result.result;
        }
        // Same as inflating with no parent and without attaching.
        AppMethodBeat.i(2783);
        EbkChatViewChatItemAudioOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2783);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemAudioOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = EbkChatViewChatItemAudioOtherBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 410, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkChatViewChatItemAudioOtherBinding) result.result;
        }
        AppMethodBeat.i(2791);
        // attachToRoot is false so the inflater returns the new root while still taking layout
        // params from viewGroup. This keeps bind working on the inflated view.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_audio_other, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws NullPointerException.
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemAudioOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2791);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // When no patch answers, returns the RelativeLayout stored by the constructor via
        // getRootLayout.
        ChangeQuickRedirect changeQuickRedirect = EbkChatViewChatItemAudioOtherBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 412, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
