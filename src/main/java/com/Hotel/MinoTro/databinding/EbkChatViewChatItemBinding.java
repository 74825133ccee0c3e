/*
 * Gives typed access to the views of the ebk_chat_view_chat_item layout, whose root is a
 * LinearLayout. The views are left and right round images, each inside a FrameLayout, plus a
 * message container, a nickname layout and two nickname text views. bind finds eight of these by
 * ID in a fixed order and throws on the first that is missing. It fills chatItemLayout with the
 * root itself rather than with a looked-up child. Every public method first defers to PatchProxy
 * when that reports the call as supported. Otherwise the normal body runs between AppMethodBeat.i
 * and AppMethodBeat.o calls that share one number.
 */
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

public final class EbkChatViewChatItemBinding implements ViewBinding {
    /**
     * Static hook passed to each PatchProxy.proxy call; it is not assigned anywhere in this class.
     */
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
    /**
     * Not looked up by ID. bind fills it with the root view, so it is the same object as rootView.
     */
    @NonNull
    public final LinearLayout chatItemLayout;
    @NonNull
    public final LinearLayout messageContainerLayout;
    /**
     * Holds both nickname text views declared below.
     */
    @NonNull
    public final RelativeLayout nickNameLayout;
    @NonNull
    public final TextView nickNameLeftTv;
    @NonNull
    public final TextView nickNameRightTv;

    /**
     * Private, so bind is the only creator here. The constructor stores each argument as given,
     * and it receives the root in both the first and sixth positions.
     */
    private EbkChatViewChatItemBinding(@NonNull LinearLayout root, @NonNull EbkRoundImageView iconLeftView, @NonNull FrameLayout iconLeftFrame, @NonNull EbkRoundImageView iconRightView, @NonNull FrameLayout iconRightFrame, @NonNull LinearLayout chatItem, @NonNull LinearLayout messageContainer, @NonNull RelativeLayout nickName, @NonNull TextView nickNameLeft, @NonNull TextView nickNameRight) {
        this.rootView = root;
        this.iconLeft = iconLeftView;
        this.iconLeftFl = iconLeftFrame;
        this.iconRight = iconRightView;
        this.iconRightFl = iconRightFrame;
        this.chatItemLayout = chatItem;
        this.messageContainerLayout = messageContainer;
        this.nickNameLayout = nickName;
        this.nickNameLeftTv = nickNameLeft;
        this.nickNameRightTv = nickNameRight;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The instance call passes this and false; the static methods pass null and true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 420, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Without a patch, this returns the LinearLayout root typed as View, as ViewBinding
        // requires.
        return getRootView();
    }

    @NonNull
    public static EbkChatViewChatItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 417, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemBinding) proxy.result;
        }
        AppMethodBeat.i(2778);
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // parent.
        EbkChatViewChatItemBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2778);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels boxed as a Byte of 1 or 0, while Boolean.TYPE stands in the type
        // array.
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
        // With attachToParent true, the view is already in viewGroup if bind then throws for a
        // missing ID.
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
        // i tracks the ID of the current lookup, so the error names the first one that returned
        // null. For example, a missing icon_right_fl leaves i equal to R.id.icon_right_fl.
        int i = R.id.icon_left;
        EbkRoundImageView iconLeftView = (EbkRoundImageView) ViewBindings.findChildViewById(view, R.id.icon_left);
        if (iconLeftView != null) {
            i = R.id.icon_left_fl;
            FrameLayout iconLeftFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_left_fl);
            if (iconLeftFrame != null) {
                i = R.id.icon_right;
                EbkRoundImageView iconRightView = (EbkRoundImageView) ViewBindings.findChildViewById(view, R.id.icon_right);
                if (iconRightView != null) {
                    i = R.id.icon_right_fl;
                    FrameLayout iconRightFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_right_fl);
                    if (iconRightFrame != null) {
                        // The root view is also exposed as its own field
                        LinearLayout root = (LinearLayout) view;
                        // The cast just above runs before the last four lookups. A root that isn't
                        // a LinearLayout therefore fails with ClassCastException there, even when
                        // a later ID is also missing.
                        i = R.id.messageContainer_layout;
                        LinearLayout messageContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.messageContainer_layout);
                        if (messageContainer != null) {
                            i = R.id.nickName_layout;
                            RelativeLayout nickName = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.nickName_layout);
                            if (nickName != null) {
                                i = R.id.nickNameLeft_tv;
                                TextView nickNameLeft = (TextView) ViewBindings.findChildViewById(view, R.id.nickNameLeft_tv);
                                if (nickNameLeft != null) {
                                    i = R.id.nickNameRight_tv;
                                    TextView nickNameRight = (TextView) ViewBindings.findChildViewById(view, R.id.nickNameRight_tv);
                                    // This is the last lookup; only when all eight succeed is the
                                    // binding built.
                                    if (nickNameRight != null) {
                                        // root is passed twice, so rootView and
                                        // chatItemLayout are the same object; changing one changes
                                        // the other.
                                        EbkChatViewChatItemBinding ebkChatViewChatItemBinding = new EbkChatViewChatItemBinding(root, iconLeftView, iconLeftFrame, iconRightView, iconRightFrame, root, messageContainer, nickName, nickNameLeft, nickNameRight);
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
        // Reached only when a lookup returned null; the resource name of the ID in i goes into the
        // message.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call precedes the throw, so the trace exit is recorded on the failure path too.
        AppMethodBeat.o(2795);
        throw nullPointerException;
    }
}
