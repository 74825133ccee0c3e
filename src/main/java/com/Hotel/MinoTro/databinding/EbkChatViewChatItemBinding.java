package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Binding for the generic chat row holding avatars on both sides, nicknames and the message
 * container.
 */
public final class EbkChatViewChatItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EbkRoundImageView iconLeft;
    @NonNull
    public final FrameLayout iconLeftFl;
    @NonNull
    public final EbkRoundImageView iconRight;
    @NonNull
    public final FrameLayout iconRightFl;
    @NonNull
    public final LinearLayout chatItemLayout;
    @NonNull
    public final LinearLayout messageContainerLayout;
    @NonNull
    public final RelativeLayout nickNameLayout;
    @NonNull
    public final TextView nickNameLeftTv;
    @NonNull
    public final TextView nickNameRightTv;

    private EbkChatViewChatItemBinding(@NonNull LinearLayout linearLayout, @NonNull EbkRoundImageView ebkRoundImageView, @NonNull FrameLayout frameLayout, @NonNull EbkRoundImageView ebkRoundImageView2, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.iconLeft = ebkRoundImageView;
        this.iconLeftFl = frameLayout;
        this.iconRight = ebkRoundImageView2;
        this.iconRightFl = frameLayout2;
        this.chatItemLayout = linearLayout2;
        this.messageContainerLayout = linearLayout3;
        this.nickNameLayout = relativeLayout;
        this.nickNameLeftTv = textView;
        this.nickNameRightTv = textView2;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A registered patch result, when supported, is returned in place of the root view.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 420, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static EbkChatViewChatItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 417, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemBinding) proxy.result;
        }
        AppMethodBeat.i(2778);
        // Delegates with no parent and no attach, so the root keeps no layout params from a
        // container.
        EbkChatViewChatItemBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2778);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 418, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemBinding) proxy.result;
        }
        AppMethodBeat.i(2786);
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null; attaching happens after inflation with
        // attachToRoot false.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemBinding bind = bind(inflate);
        AppMethodBeat.o(2786);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 419, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemBinding) proxy.result;
        }
        AppMethodBeat.i(2795);
        // Children are checked in a fixed order; the first one missing decides the ID reported in
        // the exception.
        int i = R.id.icon_left;
        EbkRoundImageView ebkRoundImageView = (EbkRoundImageView) ViewBindings.findChildViewById(view, R.id.icon_left);
        if (ebkRoundImageView != null) {
            i = R.id.icon_left_fl;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_left_fl);
            if (frameLayout != null) {
                i = R.id.icon_right;
                EbkRoundImageView ebkRoundImageView2 = (EbkRoundImageView) ViewBindings.findChildViewById(view, R.id.icon_right);
                if (ebkRoundImageView2 != null) {
                    i = R.id.icon_right_fl;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_right_fl);
                    if (frameLayout2 != null) {
                        // The root view is also exposed as its own field
                        LinearLayout linearLayout = (LinearLayout) view;
                        i = R.id.messageContainer_layout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.messageContainer_layout);
                        if (linearLayout2 != null) {
                            i = R.id.nickName_layout;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.nickName_layout);
                            if (relativeLayout != null) {
                                i = R.id.nickNameLeft_tv;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.nickNameLeft_tv);
                                if (textView != null) {
                                    i = R.id.nickNameRight_tv;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.nickNameRight_tv);
                                    if (textView2 != null) {
                                        // linearLayout is passed twice, so rootView and
                                        // chatItemLayout are the same object; changing one changes
                                        // the other.
                                        EbkChatViewChatItemBinding ebkChatViewChatItemBinding = new EbkChatViewChatItemBinding(linearLayout, ebkRoundImageView, frameLayout, ebkRoundImageView2, frameLayout2, linearLayout, linearLayout2, relativeLayout, textView, textView2);
                                        AppMethodBeat.o(2795);
                                        return ebkChatViewChatItemBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i then names that missing child.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace before throwing so the begin marker at the start stays paired.
        AppMethodBeat.o(2795);
        throw nullPointerException;
    }
}
