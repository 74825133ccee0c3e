/*
 * Binds the ebk_chat_video_other layout into final fields: a LinearLayout root holding a
 * RadiusImageView, a RelativeLayout, an ImageView and two TextViews. inflate builds the view tree
 * and hands it to bind. bind looks up each child by id and creates the binding only when all five
 * are found; otherwise it throws with the missing id's name. Each public method first consults the
 * patch proxy and returns its result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.chat.widget.RadiusImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatVideoOtherBinding implements ViewBinding {
    /**
     * Passed to every PatchProxy.proxy call here; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RadiusImageView videoBackground;
    @NonNull
    public final RelativeLayout videoContent;
    @NonNull
    public final ImageView videoPlay;
    @NonNull
    public final TextView videoSize;
    @NonNull
    public final TextView videoTime;
    /**
     * Kept private and reached through getRootLayout or getRoot. The public child fields are all
     * non-null once bind has returned.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private EbkChatVideoOtherBinding(@NonNull LinearLayout root, @NonNull RadiusImageView videoBackground,
            @NonNull RelativeLayout videoContent, @NonNull ImageView videoPlay,
            @NonNull TextView videoSize, @NonNull TextView videoTime) {
        this.rootLayout = root;
        this.videoBackground = videoBackground;
        this.videoContent = videoContent;
        this.videoPlay = videoPlay;
        this.videoSize = videoSize;
        this.videoTime = videoTime;
    }

    /**
     * Looks up the children in a fixed order (im_video_bg, im_video_content, im_video_play,
     * im_video_size, im_video_time) and stops at the first lookup that returns null.
     */
    @NonNull
    public static EbkChatVideoOtherBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = EbkChatVideoOtherBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 403, new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatVideoOtherBinding) result.result;
        }
        AppMethodBeat.i(2789);
        // i is set to each id just before it is looked up. When a nested check fails, i therefore
        // names the first missing view. For example, if bg and content are found but im_video_play
        // is not, i is R.id.im_video_play and the message ends with that id's resource name.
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
                        TextView videoTimeView = (TextView) ViewBindings.findChildViewById(view, R.id.im_video_time);
                        if (videoTimeView != null) {
                            // The root itself must be a LinearLayout, or the cast throws
                            // ClassCastException even when all five children exist.
                            EbkChatVideoOtherBinding ebkChatVideoOtherBinding = new EbkChatVideoOtherBinding((LinearLayout) view, videoBackgroundView, videoContentView, videoPlayView, videoSizeView, videoTimeView);
                            AppMethodBeat.o(2789);
                            return ebkChatVideoOtherBinding;
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry form for the message. The
        // trace bracket is closed before the throw so it stays balanced.
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(2789);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatVideoOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = EbkChatVideoOtherBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 401, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatVideoOtherBinding) result.result;
        }
        // Same as calling the three-argument overload with no parent and no attach.
        AppMethodBeat.i(2770);
        EbkChatVideoOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2770);
        return inflate;
    }

    @NonNull
    public static EbkChatVideoOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = EbkChatVideoOtherBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 402, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkChatVideoOtherBinding) result.result;
        }
        AppMethodBeat.i(2777);
        // viewGroup only supplies layout params here because attachToRoot is false. The manual
        // addView below keeps the value passed to bind equal to the inflated root.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_video_other, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException here, before bind runs.
            viewGroup.addView(inflate);
        }
        EbkChatVideoOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2777);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Falls back to getRootLayout, which returns the LinearLayout given to the constructor,
        // unless a patch supplies the view.
        ChangeQuickRedirect changeQuickRedirect = EbkChatVideoOtherBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 404, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
