/*
 * Binds the ebk_chat_video_self layout: a LinearLayout root with nine required children. Five of
 * them are the same video ids as the other video layout, plus a ProgressBar, a read-status
 * TextView, a status ImageView and a status LinearLayout. inflate creates the view tree and passes
 * it to bind. bind fetches each child by id in a fixed order and builds the binding only when all
 * nine are present; the first missing one ends the chain with a NullPointerException naming its
 * id. Each public method first lets the patch proxy answer when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.chat.widget.RadiusImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatVideoSelfBinding implements ViewBinding {
    /**
     * Shared by the five PatchProxy.proxy calls in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatus;
    @NonNull
    public final ImageView messageStatusIcon;
    /**
     * Declared among the public fields but private. It is the view returned by getRootLayout and,
     * without a patch, by getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final RadiusImageView videoBackground;
    @NonNull
    public final RelativeLayout videoContent;
    @NonNull
    public final ImageView videoPlay;
    @NonNull
    public final TextView videoSize;
    /**
     * Typed as AppCompatTextView, not TextView as in the other video binding, so bind casts the
     * im_video_time view to that type.
     */
    @NonNull
    public final AppCompatTextView videoTime;

    private EbkChatVideoSelfBinding(@NonNull LinearLayout root, @NonNull RadiusImageView videoBackground,
            @NonNull RelativeLayout videoContent, @NonNull ImageView videoPlay, @NonNull TextView videoSize,
            @NonNull AppCompatTextView videoTime, @NonNull ProgressBar loadingBar,
            @NonNull TextView messageReadStatus, @NonNull ImageView messageStatusIcon,
            @NonNull LinearLayout statusLayout) {
        this.rootLayout = root;
        this.videoBackground = videoBackground;
        this.videoContent = videoContent;
        this.videoPlay = videoPlay;
        this.videoSize = videoSize;
        this.videoTime = videoTime;
        this.loadingBar = loadingBar;
        this.messageReadStatus = messageReadStatus;
        this.messageStatusIcon = messageStatusIcon;
        this.statusLayout = statusLayout;
    }

    /**
     * Performs nine lookups in order: im_video_bg, im_video_content, im_video_play, im_video_size,
     * im_video_time, loading_bar, messageReadStatus_tv, messageStatus_icon, statusLayout_layout.
     * Each lookup runs only if the previous one succeeded.
     */
    @NonNull
    public static EbkChatVideoSelfBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = EbkChatVideoSelfBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 407, new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatVideoSelfBinding) result.result;
        }
        AppMethodBeat.i(2818);
        // i tracks the id currently being looked up, so after the nest falls through it holds the
        // first missing id. For example, if the first seven views are found but messageStatus_icon
        // is absent, i is R.id.messageStatus_icon and only that name appears in the message.
        int i = R.id.im_video_bg;
        RadiusImageView videoBackgroundView = (RadiusImageView) ViewBindings.findChildViewById(view, R.id.im_video_bg);
        if (videoBackgroundView != null) {
            i = R.id.im_video_content;
            RelativeLayout videoContentView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.im_video_content);
            if (videoContentView != null) {
                i = R.id.im_video_play;
                ImageView videoPlayView = (ImageView) ViewBindings.findChildViewById(view, R.id.im_video_play);
                if (videoPlayView != null) {
                    i = R.id.im_video_size;
                    TextView videoSizeView = (TextView) ViewBindings.findChildViewById(view, R.id.im_video_size);
                    if (videoSizeView != null) {
                        i = R.id.im_video_time;
                        // The view at im_video_time must be an AppCompatTextView or a subclass;
                        // otherwise this cast throws ClassCastException instead of the
                        // missing-view NullPointerException.
                        AppCompatTextView videoTimeView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.im_video_time);
                        if (videoTimeView != null) {
                            i = R.id.loading_bar;
                            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
                            if (loading != null) {
                                i = R.id.messageReadStatus_tv;
                                TextView messageReadStatusView = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
                                if (messageReadStatusView != null) {
                                    i = R.id.messageStatus_icon;
                                    ImageView messageStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                                    if (messageStatus != null) {
                                        i = R.id.statusLayout_layout;
                                        LinearLayout status = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                                        if (status != null) {
                                            // Arguments follow the constructor's parameter order,
                                            // which is not the field declaration order. Any
                                            // reordering has to change both the call and the
                                            // constructor. The root must be a LinearLayout for the
                                            // cast to succeed.
                                            EbkChatVideoSelfBinding ebkChatVideoSelfBinding = new EbkChatVideoSelfBinding((LinearLayout) view, videoBackgroundView, videoContentView, videoPlayView, videoSizeView, videoTimeView, loading, messageReadStatusView, messageStatus, status);
                                            AppMethodBeat.o(2818);
                                            return ebkChatVideoSelfBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names only the first missing id, even if later ids are also absent.
        // AppMethodBeat.o runs before the throw so the trace bracket closes.
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(2818);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatVideoSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = EbkChatVideoSelfBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 405, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatVideoSelfBinding) result.result;
        }
        // Delegates with a null parent and attachToParent false.
        AppMethodBeat.i(2782);
        EbkChatVideoSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2782);
        return inflate;
    }

    @NonNull
    public static EbkChatVideoSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = EbkChatVideoSelfBinding.changeQuickRedirect;
        // The Byte boxing of attachToParent matches the Boolean.TYPE entry the patch proxy receives for this
        // signature.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 406, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkChatVideoSelfBinding) result.result;
        }
        AppMethodBeat.i(2790);
        // attachToRoot is false so inflate returns the new root, not viewGroup. viewGroup still
        // supplies layout params, and the optional addView follows.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_video_self, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatVideoSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2790);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Unless a patch returns a view, this is the same LinearLayout held in rootLayout.
        ChangeQuickRedirect changeQuickRedirect = EbkChatVideoSelfBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 408, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
