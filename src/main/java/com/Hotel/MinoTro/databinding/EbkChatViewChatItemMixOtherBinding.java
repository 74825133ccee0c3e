/*
 * Binds the views of the ebk_chat_view_chat_item_mix_other layout to typed fields so callers can
 * use them without repeated id lookups. Both inflate overloads end in bind, which looks up six
 * views under the root and builds the binding only if every one is found; otherwise it throws,
 * naming the first id that is absent. Each public entry point first asks PatchProxy.proxy whether
 * an installed patch supplies the result, and runs its own body only when it does not.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class EbkChatViewChatItemMixOtherBinding implements ViewBinding {
    /**
     * Static handle passed to every PatchProxy.proxy call in this class; all four public methods
     * consult it before running their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final TextView messageImageText;

    @NonNull
    public final TextView messageDesc;

    @NonNull
    public final FrameLayout messageFrame;

    @NonNull
    public final TextView messageTitle;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after every
     * lookup returned a non-null view.
     */
    private EbkChatViewChatItemMixOtherBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
            @NonNull RelativeLayout containerLayout, @NonNull ImageView messageImage,
            @NonNull TextView messageImageText, @NonNull TextView messageDesc, @NonNull FrameLayout messageFrame,
            @NonNull TextView messageTitle) {
        this.rootView = rootView;
        this.content = content;
        this.containerLayout = containerLayout;
        this.messageImage = messageImage;
        this.messageImageText = messageImageText;
        this.messageDesc = messageDesc;
        this.messageFrame = messageFrame;
        this.messageTitle = messageTitle;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        // Returns the root directly with its concrete RelativeLayout type; unlike getRoot it skips
        // the patch check.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When a patch reports isSupported, its result is returned in place of the root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 496, new Class[0]);
        return (View) (proxyResult.isSupported ? proxyResult.result : getRootLayout());
    }

    @NonNull
    public static EbkChatViewChatItemMixOtherBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 493, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemMixOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2835);
        // Delegates with no parent and no attaching, so the root gets no LayoutParams from a
        // parent until the caller adds it to one.
        EbkChatViewChatItemMixOtherBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2835);
        return binding;
    }

    @NonNull
    public static EbkChatViewChatItemMixOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 494, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemMixOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2843);
        // Always inflates with attach set to false, then attaches by hand below, so that bind
        // receives the inflated root rather than the parent. If attachToParent is true, parent
        // must not be null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_mix_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatViewChatItemMixOtherBinding bind = bind(root);
        AppMethodBeat.o(2843);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemMixOtherBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 495, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemMixOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2857);
        // id always holds the id of the latest lookup, so the exception thrown at the end names
        // the view that was missing.
        int id = R.id.chat_message_miximage;
        ImageView messageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (messageImage != null) {
            // The root must itself be a RelativeLayout, or this cast throws a ClassCastException
            // before the remaining lookups run.
            RelativeLayout containerLayout = (RelativeLayout) rootView;
            id = R.id.chat_message_miximage_text;
            TextView messageImageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageImageText != null) {
                id = R.id.chat_mix_msg_desc;
                TextView messageDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (messageDesc != null) {
                    id = R.id.chat_mix_msg_fr;
                    FrameLayout messageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (messageFrame != null) {
                        id = R.id.chat_mix_msg_title;
                        TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (messageTitle != null) {
                            id = R.id.content;
                            RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (content != null) {
                                EbkChatViewChatItemMixOtherBinding binding = new EbkChatViewChatItemMixOtherBinding(containerLayout, content,
                                        containerLayout, messageImage, messageImageText, messageDesc,
                                        messageFrame, messageTitle);
                                AppMethodBeat.o(2857);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The nested checks stop at the first miss, so if
        // chat_mix_msg_desc is absent, the message names that id and the frame, title and content
        // views are never searched.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Closes the trace bracket opened at entry before throwing, so the exit call also runs on
        // the failure path.
        AppMethodBeat.o(2857);
        throw npe;
    }
}
